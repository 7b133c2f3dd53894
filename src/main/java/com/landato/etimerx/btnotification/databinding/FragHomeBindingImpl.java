/*
 * Implements the home binding: mapBindings walks the inflated tree into a 13-slot array guided by
 * the id table, and the constructor casts each slot into the base fields. There is no include
 * table and no variables or observed fields are bound. The dirty flags therefore only track
 * whether a pass is pending, and executeBindings just clears them.
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landato.etimerx.btnotification.R;

public class FragHomeBindingImpl extends FragHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because frag_home includes no other layout.
        sIncludes = null;
        // Slots 1 to 12 come from these ids; slot 0 is left for the root, which becomes
        // layoutHome.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_head, 1);
        sViewsWithIds.put(R.id.layout_title_step, 2);
        sViewsWithIds.put(R.id.tv_title_step, 3);
        sViewsWithIds.put(R.id.layout_title_sleep, 4);
        sViewsWithIds.put(R.id.tv_title_sleep, 5);
        sViewsWithIds.put(R.id.layout_title_heart, 6);
        sViewsWithIds.put(R.id.tv_title_heart, 7);
        sViewsWithIds.put(R.id.layout_title_pressure, 8);
        sViewsWithIds.put(R.id.tv_title_pressure, 9);
        sViewsWithIds.put(R.id.layout_title_oxygen, 10);
        sViewsWithIds.put(R.id.tv_title_oxygen, 11);
        sViewsWithIds.put(R.id.lv_home, 12);
    }
    
    /**
     * Only bit 0x1 is ever set, by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    
    private FragHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root,
            @NonNull java.lang.Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which ignores every report.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.melrador.util.PullToRefreshScrollView) bindings[12]
            , (com.melrador.view.AlwaysMarqueeTextView) bindings[7]
            , (com.melrador.view.AlwaysMarqueeTextView) bindings[11]
            , (com.melrador.view.AlwaysMarqueeTextView) bindings[9]
            , (com.melrador.view.AlwaysMarqueeTextView) bindings[5]
            , (com.melrador.view.AlwaysMarqueeTextView) bindings[3]
            );
        // Clears the root's tag before setRootTag records this binding on it.
        this.layoutHome.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a pass pending; requestRebind schedules executeBindings, which resets the
                // flags to 0 so hasPendingBindings turns false.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and discards the value; the layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
