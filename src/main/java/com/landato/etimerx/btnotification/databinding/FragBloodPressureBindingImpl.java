/*
 * Connects the frag_blood_pressure view tree to its binding. A static table gives the included
 * up_and_down layout and seven id'd views fixed slots. The constructor walks the inflated tree
 * into an array of that size and passes each slot to the superclass. After that, one dirty-flag
 * word decides whether a rebind is pending. The include is the only observed field: its changes
 * set bit 0x1 and a full invalidation sets 0x2. executeBindings clears the word and forwards to
 * the include, which also receives this binding's lifecycle owner and invalidations.
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.BR;
import com.landato.etimerx.btnotification.R;

/**
 * Binding for frag_blood_pressure with no variables; only the included layout takes part in change tracking.
 */
public class FragBloodPressureBindingImpl extends FragBloodPressureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the includes hang directly under it.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include is placed in slot 1 under the root in slot 0; the 9 above must equal the
        // array size passed to mapBindings.
        sIncludes.setIncludes(0
            , new String[] {"up_and_down"}
            , new int[] {1}
            , new int[] {R.layout.up_and_down});
        // Views with ids take slots 2 to 8, after the include, and each number must match the cast
        // that reads it back in the private constructor, or the wrong view reaches a field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_weather, 2);
        sViewsWithIds.put(R.id.tv_diastolic, 3);
        sViewsWithIds.put(R.id.tv_measure, 4);
        sViewsWithIds.put(R.id.tv_pressure, 5);
        sViewsWithIds.put(R.id.tv_pulse, 6);
        sViewsWithIds.put(R.id.tv_shrink, 7);
        sViewsWithIds.put(R.id.view_progress, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragBloodPressureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots = root (slot 0) + include (slot 1) + seven id'd views (slots 2 to 8).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragBloodPressureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which is the include, known to
        // onFieldChange as local field 0.
        super(bindingComponent, root, 1
            , (com.landato.etimerx.btnotification.databinding.UpAndDownBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.melrador.view.CustomCircleProgressBar) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag now that slot 0 is mapped; setRootTag then links the root
        // to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last because it touches layoutHead, which must already be stored, and it queues the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full invalidation and bit 0x1 belongs to include changes.
                // Assigning instead of OR-ing drops 0x1, but executeBindings does not look at
                // which bits are set.
                mDirtyFlags = 0x2L;
        }
        layoutHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a rebind is pending;
            // otherwise the include decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any id as set and stores nothing, since no variable exists to receive it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the include's own observers follow this lifecycle.
        layoutHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the include registered by setContainedBinding. Any other id
                // falls through to false and queues no rebind.
                return onChangeLayoutHead((com.landato.etimerx.btnotification.databinding.UpAndDownBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutHead(com.landato.etimerx.btnotification.databinding.UpAndDownBinding LayoutHead, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    // OR keeps a pending 0x2 bit; returning true asks for a rebind.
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
            // Clearing before delegating means a change raised while the include rebinds sets a
            // new bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Running the include's pending bindings is the only work, as no view here takes a bound
        // value.
        executeBindingsOn(layoutHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
