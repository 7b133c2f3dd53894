/*
 * Concrete binding for act_motion_setting. Its public constructor calls
 * ViewDataBinding.mapBindings, which walks the root view and fills a 21-slot array, placing each
 * view at the index that sViewsWithIds gives for its id. The array entries are then passed to the
 * superclass fields. The layout binds no variables or observables, so its only state is the dirty
 * flag. Construction sets one flag bit and requests a rebind. executeBindings only clears the
 * flags, so hasPendingBindings reports false after it runs.
 */
package com.landato.etimerx.btnotification.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.R;

public class ActMotionSettingBindingImpl extends ActMotionSettingBinding {

    /**
     * Null because the layout includes no other layouts that would need bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. The indices run from 1 to 20
        // because slot 0 holds the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.ll_yuyin, 2);
        sViewsWithIds.put(R.id.cb_vibration, 3);
        sViewsWithIds.put(R.id.tv_vibration_setting, 4);
        sViewsWithIds.put(R.id.tv_vibration_status, 5);
        sViewsWithIds.put(R.id.cb_screen_on, 6);
        sViewsWithIds.put(R.id.tv_screen_on_setting, 7);
        sViewsWithIds.put(R.id.tv_screen_on, 8);
        sViewsWithIds.put(R.id.cb_auto_pause, 9);
        sViewsWithIds.put(R.id.tv_auto_pause_setting, 10);
        sViewsWithIds.put(R.id.tv_auto_pause, 11);
        sViewsWithIds.put(R.id.cb_auto_stop, 12);
        sViewsWithIds.put(R.id.tv_auto_stop_setting, 13);
        sViewsWithIds.put(R.id.tv_auto_stop, 14);
        sViewsWithIds.put(R.id.layout_motion_goal, 15);
        sViewsWithIds.put(R.id.tv_motion_goal, 16);
        sViewsWithIds.put(R.id.layout_reciprocal, 17);
        sViewsWithIds.put(R.id.tv_motion_reciprocal, 18);
        sViewsWithIds.put(R.id.layout_mapsetting, 19);
        sViewsWithIds.put(R.id.tv_motion_mapsetting, 20);
    }
    /**
     * Root LinearLayout, taken from slot 0. It is kept here because the abstract class has no
     * public field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActMotionSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the highest index in sViewsWithIds plus one slot for the root. If a view is given
        // a new index, this count must grow to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActMotionSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed. Each cast reads the slot assigned
        // above; for example, cbAutoPause comes from slot 9, which is where R.id.cb_auto_pause was
        // mapped.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (com.melrador.view.AlwaysMarqueeTextView) bindings[7]
            , (com.melrador.view.AlwaysMarqueeTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that located the root during mapping. setRootTag then stores this binding
        // on the root, so a later bind call on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first bindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in the mapping, and it stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; the method returns true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because the layout binds no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
