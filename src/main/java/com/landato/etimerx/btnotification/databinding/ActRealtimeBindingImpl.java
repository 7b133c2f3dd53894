/*
 * Builds the act_realtime binding from an inflated tree: a static table assigns the six id'd views
 * to slots 2 through 7, and one include entry puts the realtime_top binding in slot 1 inside the
 * root at slot 0. mapBindings fills the 8-slot array and the private constructor casts each slot
 * into the parent's fields. The layout binds nothing of its own, so rebinding only clears a dirty
 * mask and forwards to layoutTop. Bit 0 of the mask tracks layoutTop and bit 1 marks a full
 * invalidation.
 */
package com.landato.etimerx.btnotification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.amap.api.maps.MapView;
import com.landato.etimerx.btnotification.BR;
import com.landato.etimerx.btnotification.R;

public class ActRealtimeBindingImpl extends ActRealtimeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Slot 0 is the root RelativeLayout; the included realtime_top sits directly inside it and
        // its binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"realtime_top"},
            new int[] {1},
            new int[] {R.layout.realtime_top});
        // Each id maps to the slot the constructor reads, for example R.id.gd_map to 3, which
        // becomes gdMap through bindings[3].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.google_map, 2);
        sViewsWithIds.put(R.id.gd_map, 3);
        sViewsWithIds.put(R.id.iv_gps, 4);
        sViewsWithIds.put(R.id.iv_switch, 5);
        sViewsWithIds.put(R.id.iv_zoom, 6);
        sViewsWithIds.put(R.id.iv_quit, 7);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActRealtimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActRealtimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching onFieldChange's single case 0 for
        // layoutTop.
        super(bindingComponent, root, 1
            , (MapView) bindings[3]
            , (com.google.android.gms.maps.MapView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (com.landato.etimerx.btnotification.databinding.RealtimeTopBinding) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag used to locate the root during mapping, leaving the tag unset after
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the initial dirty state and schedules the first pass, which also runs layoutTop's
        // pending work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any earlier bit with 0x2, the full-invalidation bit, keeping
                // the mask non-zero until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        layoutTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the included top bar also counts, since this parent executes it.
        if (layoutTop.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0 (layoutTop) is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTop((com.landato.etimerx.btnotification.databinding.RealtimeTopBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTop(com.landato.etimerx.btnotification.databinding.RealtimeTopBinding LayoutTop, int fieldId) {
        // Only a BR._all change marks bit 0x1 dirty; any other field id is ignored and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared under the lock before layoutTop runs, so a change during that pass raises a new
        // bit and is picked up next time.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTop);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTop
        flag 1 (0x2L): null
    flag mapping end*/
}
