/*
 * Implements the heart-rate binding: mapBindings walks the inflated tree into a 13-slot array
 * using two static tables, and the constructor casts each slot into the base class fields. Slot 0
 * is the root LinearLayout, slot 1 the binding for the included up_and_down layout, and slots 2 to
 * 12 the views with ids. The layout binds no variable, so a bind pass only clears the dirty flags
 * and runs the nested binding. A change reported by the nested binding sets a dirty bit, which
 * keeps hasPendingBindings true until executeBindings clears it.
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landato.etimerx.btnotification.BR;
import com.landato.etimerx.btnotification.R;

public class FragHeartrateBindingImpl extends FragHeartrateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 13 slots; the include entry says the root at slot 0 holds an up_and_down
        // include whose binding goes to slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0
            , new String[] {"up_and_down"}
            , new int[] {1}
            , new int[] {R.layout.up_and_down});
        // Maps each view id to its slot, e.g. R.id.view_progress goes to slot 4, which the
        // constructor casts to CustomCircleProgressBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_weather, 2);
        sViewsWithIds.put(R.id.layout_progress, 3);
        sViewsWithIds.put(R.id.view_progress, 4);
        sViewsWithIds.put(R.id.tv_heart_num, 5);
        sViewsWithIds.put(R.id.layout_time, 6);
        sViewsWithIds.put(R.id.tv_measure_title, 7);
        sViewsWithIds.put(R.id.tv_measure, 8);
        sViewsWithIds.put(R.id.lineryout_id, 9);
        sViewsWithIds.put(R.id.tv_avg_rate, 10);
        sViewsWithIds.put(R.id.tv_max_rate, 11);
        sViewsWithIds.put(R.id.tv_min_rate, 12);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    
    /**
     * Bit 0x1 marks a change in layoutDate and 0x2 a full invalidation; the all-ones start is
     * replaced when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragHeartrateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    
    private FragHeartrateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root,
            @NonNull java.lang.Object[] bindings) {
        // The local field count of 1 covers layoutDate as field 0, the id onFieldChange switches
        // on; the casts follow the parameter order, not the slot order.
        super(bindingComponent, root, 1
            , (com.landato.etimerx.btnotification.databinding.UpAndDownBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (com.melrador.view.CustomCircleProgressBar) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The nested binding keeps its own flags, so it must be invalidated separately.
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
        if (layoutDate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing the value, since the layout declares no
        // variables.
        return true;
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
    private boolean onChangeLayoutDate(com.landato.etimerx.btnotification.databinding.UpAndDownBinding LayoutDate, int fieldId) {
        switch (fieldId) {
            // A whole-object change sets bit 0x1 and returns true so the base class schedules a
            // rebind; any other field id is ignored.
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
        synchronized(this) {
            // Flags are cleared before the work, so a change arriving during the pass marks the
            // binding dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutDate);
    }

}
