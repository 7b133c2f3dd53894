/*
 * Concrete binding for act_sports_history_detail: eleven view ids map to slots 1 to 11, and the
 * root RelativeLayout sits in slot 0. The private constructor casts the slots into base-class
 * fields. With no variables or expressions, the rest of the class only maintains a dirty flag
 * under synchronized(this). invalidateAll at the end of construction sets the flag and requests a
 * rebind, and executeBindings clears it.
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.R;

public class ActSportsHistoryDetailBindingImpl extends ActSportsHistoryDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id's slot number picks its index in the mapBindings array; all must be below 12.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.rb_trajectory, 2);
        sViewsWithIds.put(R.id.rb_detail, 3);
        sViewsWithIds.put(R.id.rb_chart, 4);
        sViewsWithIds.put(R.id.iv_bottom1, 5);
        sViewsWithIds.put(R.id.iv_bottom2, 6);
        sViewsWithIds.put(R.id.iv_bottom3, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.back, 9);
        sViewsWithIds.put(R.id.ib_share, 10);
        sViewsWithIds.put(R.id.ib_photo, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActSportsHistoryDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is root slot 0 plus eleven id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActSportsHistoryDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The radio buttons come in reverse slot order: rbChart is slot 4 and rbTrajectory is slot
        // 2, matching the table entries for R.id.rb_chart and R.id.rb_trajectory.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        // The root here is a RelativeLayout, so this cast differs from the other screens'
        // LinearLayout roots.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first pass; hasPendingBindings stays true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag the mapping defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the starting all-ones value, means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is reported for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the only work done; no view is changed.
            mDirtyFlags = 0;
        }
    }
    // dirty flag

    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
