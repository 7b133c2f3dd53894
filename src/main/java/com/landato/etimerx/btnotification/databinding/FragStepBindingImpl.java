/*
 * Binds frag_step, whose root holds an included up_and_down layout and fifteen views with ids, and
 * keeps the included binding in step with this one. The constructor maps the inflated tree into 17
 * slots, hands slots 1 to 16 to the base constructor, then marks everything dirty. mDirtyFlags,
 * guarded by synchronized(this), records pending work: bit 0x1 when the included binding reports a
 * change, bit 0x2 after invalidateAll. executeBindings clears the flags and rebinds the included
 * layout. hasPendingBindings also asks the included binding.
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.BR;
import com.landato.etimerx.btnotification.R;

/**
 * Binding for frag_step with no variables; only the included layout takes part in change tracking.
 */
public class FragStepBindingImpl extends FragStepBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the includes hang directly under it.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The include hangs under slot 0 (the root), takes slot 1 and is inflated from
        // up_and_down. Slot 1 is the entry the constructor casts to UpAndDownBinding.
        sIncludes.setIncludes(0
            , new String[] {"up_and_down"}
            , new int[] {1}
            , new int[] {R.layout.up_and_down});
        // The slot numbers 2 to 16 here must match the bindings[] indices cast in the constructor,
        // or a view is cast to the wrong type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ib_step_target, 2);
        sViewsWithIds.put(R.id.layout_progress, 3);
        sViewsWithIds.put(R.id.text_weather, 4);
        sViewsWithIds.put(R.id.tv_calorie, 5);
        sViewsWithIds.put(R.id.tv_calorie_unit, 6);
        sViewsWithIds.put(R.id.tv_mile_unit, 7);
        sViewsWithIds.put(R.id.tv_mileage, 8);
        sViewsWithIds.put(R.id.tv_motion_goal, 9);
        sViewsWithIds.put(R.id.tv_percent, 10);
        sViewsWithIds.put(R.id.tv_step, 11);
        sViewsWithIds.put(R.id.tv_time_hour, 12);
        sViewsWithIds.put(R.id.tv_time_hour_unit, 13);
        sViewsWithIds.put(R.id.tv_time_min, 14);
        sViewsWithIds.put(R.id.tv_time_min_unit, 15);
        sViewsWithIds.put(R.id.view_progress, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragStepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: observer slot 0 watches the included binding, which
        // onFieldChange receives as localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[2]
            , (com.landato.etimerx.btnotification.databinding.UpAndDownBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.melrador.view.CustomCircleProgressBar) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included layout too, so a full rebind here also reaches it.
        layoutDate.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding counts as pending here even when this binding's own
        // flags are 0.
        if (layoutDate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any variableId and stores nothing, since this binding has no
            // variables.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutDate.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutDate((com.landato.etimerx.btnotification.databinding.UpAndDownBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0x1. For example, with flags at 0x2 such a
     * change leaves them at 0x3. Any other fieldId returns false.
     */
    private boolean onChangeLayoutDate(com.landato.etimerx.btnotification.databinding.UpAndDownBinding LayoutDate, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock before the included layout is bound, so a change
        // reported during that bind sets a fresh bit instead of being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutDate);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
