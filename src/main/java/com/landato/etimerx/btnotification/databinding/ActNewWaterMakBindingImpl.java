/*
 * Concrete binding for act_new_water_mak. ViewDataBinding.mapBindings collects the root and the 27
 * views with ids into a 28-slot array, placing each view by the index given in sViewsWithIds. The
 * constructor then passes those slots to the parent in its parameter order. No variables or
 * observables are bound, so the only state is the dirty flag. invalidateAll sets it and requests a
 * rebind, and executeBindings clears it without touching any view. After that pass,
 * hasPendingBindings returns false until the binding is invalidated again.
 */
package com.landato.etimerx.btnotification.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.R;

public class ActNewWaterMakBindingImpl extends ActNewWaterMakBinding {

    /**
     * Null because this layout has no included layouts needing separate bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 1 to 27 by view id. Slot 0 is reserved for the root ScrollView, so no id
        // entry uses it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.shareall_tone, 2);
        sViewsWithIds.put(R.id.iv_photo, 3);
        sViewsWithIds.put(R.id.rl_newphoto, 4);
        sViewsWithIds.put(R.id.tv_key1, 5);
        sViewsWithIds.put(R.id.tv_value1, 6);
        sViewsWithIds.put(R.id.RelativeLayout_two, 7);
        sViewsWithIds.put(R.id.tv_key2, 8);
        sViewsWithIds.put(R.id.tv_value2, 9);
        sViewsWithIds.put(R.id.RelativeLayout_there, 10);
        sViewsWithIds.put(R.id.tv_key3, 11);
        sViewsWithIds.put(R.id.tv_value3, 12);
        sViewsWithIds.put(R.id.tv_key4, 13);
        sViewsWithIds.put(R.id.tv_value4, 14);
        sViewsWithIds.put(R.id.tv_key5, 15);
        sViewsWithIds.put(R.id.tv_value5, 16);
        sViewsWithIds.put(R.id.RelativeLayout_bottom, 17);
        sViewsWithIds.put(R.id.share_location, 18);
        sViewsWithIds.put(R.id.hs_photo, 19);
        sViewsWithIds.put(R.id.id_gallery, 20);
        sViewsWithIds.put(R.id.bt_cancel, 21);
        sViewsWithIds.put(R.id.bt_share, 22);
        sViewsWithIds.put(R.id.bt_save, 23);
        sViewsWithIds.put(R.id.share_tishi, 24);
        sViewsWithIds.put(R.id.shareall_shareto, 25);
        sViewsWithIds.put(R.id.activity_share, 26);
        sViewsWithIds.put(R.id.share_test_vpager, 27);
    }
    /**
     * Root ScrollView from slot 0. The abstract class exposes no field for it, so only this class
     * holds the reference.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActNewWaterMakBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the largest index in sViewsWithIds plus the root slot. A view added with index 28
        // would need this count raised to 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActNewWaterMakBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not the slot order. For
        // example, btSave reads slot 23 while the following btShare reads slot 22, so the indices
        // must be matched to parameters one by one when the layout changes.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[22]
            , (android.widget.HorizontalScrollView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (com.melrador.view.CustomerViewPager) bindings[27]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Removes the tag used to find the root during mapping. setRootTag then attaches this
        // binding to the root view so a later bind on it can reuse the binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the initial bindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag defined, and it means a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a pass was requested and executeBindings has not yet cleared
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept; any id and value yield true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes never trigger a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags completes the pass, since no expressions are bound to views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
