/*
 * Concrete binding for act_main, which watches one field: the included barBottom binding.
 * mDirtyFlags holds two bits. invalidateAll sets 0x2, and onChangeBarBottom sets 0x1 when the
 * child reports a change. executeBindings clears both bits and then runs the child's pending
 * bindings through executeBindingsOn. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * pass through to barBottom, so the bar is refreshed and observed together with this layout.
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.BR;
import com.landato.etimerx.btnotification.R;

/**
 * Binding for act_main with no variables; only the included layout takes part in change tracking.
 */
public class ActMainBindingImpl extends ActMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the includes hang directly under it.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Under slot 0 the include tagged bar_bottom goes into slot 1 and is bound as
        // R.layout.bar_bottom; the 3 given to IncludedLayouts matches the three binding slots.
        sIncludes.setIncludes(0
            , new String[] {"bar_bottom"}
            , new int[] {1}
            , new int[] {R.layout.bar_bottom});
        // These views are found by id rather than by tag; container lands in slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, covering barBottom, which onFieldChange sees as field 0.
        super(bindingComponent, root, 1
            , (com.landato.etimerx.btnotification.databinding.BarBottomBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        barBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change pending only in the included bar still counts as pending for this layout.
        if (barBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        barBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, barBottom, is observed; any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeBarBottom((com.landato.etimerx.btnotification.databinding.BarBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBarBottom(com.landato.etimerx.btnotification.databinding.BarBottomBinding BarBottom, int fieldId) {
        switch (fieldId) {
            // When barBottom reports BR._all, bit 0x1 is set (flags 0x0 become 0x1), and returning
            // true asks for a rebind.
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
            mDirtyFlags = 0;
        }
        // Runs the bar's own bindings after this layout's flags are cleared.
        executeBindingsOn(barBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
