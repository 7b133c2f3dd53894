/*
 * Binds the sports layout by finding the root LinearLayout, a TabLayout and a
 * PullToRefreshScrollView in the inflated tree and handing the last two to FragSportsBinding.
 * Pending rebinds are tracked in one dirty-flag word. The constructor maps the views, clears the
 * root's tag, then calls invalidateAll so a first rebind is scheduled. executeBindings only clears
 * the flags; no values are written to the views.
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.R;

public class FragSportsBindingImpl extends FragSportsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 are the places these views take in the mapped array. Slot 0 is the root,
        // which is why mapBindings is asked for 3 slots.
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.lv_home, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragSportsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragSportsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is passed before bindings[1] because the super constructor's parameter order
        // differs from the slot order.
        super(bindingComponent, root, 0
            , (com.melrador.util.PullToRefreshScrollView) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
