/*
 * Fills FragDeviceBinding from an inflated frag_device tree. A static table assigns the fourteen
 * id'd views to slots 1 to 14. The constructor walks the tree into a 15-slot array, casts each
 * slot into the superclass constructor and keeps the root LinearLayout itself. There are no
 * variables or observed fields, so the dirty-flag word only records that a first or forced rebind
 * is due. executeBindings clears it without touching any view.
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.R;

/**
 * Binding for frag_device with no variables.
 */
public class FragDeviceBindingImpl extends FragDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the superclass constructor's argument order; slot 0 stays reserved
        // for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_scan, 1);
        sViewsWithIds.put(R.id.iv_call, 2);
        sViewsWithIds.put(R.id.iv_camera, 3);
        sViewsWithIds.put(R.id.iv_search, 4);
        sViewsWithIds.put(R.id.iv_search_go, 5);
        sViewsWithIds.put(R.id.iv_sms, 6);
        sViewsWithIds.put(R.id.layout_about, 7);
        sViewsWithIds.put(R.id.layout_assist_input, 8);
        sViewsWithIds.put(R.id.layout_call, 9);
        sViewsWithIds.put(R.id.layout_camera, 10);
        sViewsWithIds.put(R.id.layout_help, 11);
        sViewsWithIds.put(R.id.layout_search, 12);
        sViewsWithIds.put(R.id.layout_sms, 13);
        sViewsWithIds.put(R.id.lv_ble_connect, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots = root in slot 0 + fourteen id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which matches onFieldChange returning false for every input.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.baoyz.swipemenulistview.SwipeMenuListView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first rebind once all slots are stored.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; any non-zero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The all-ones starting value also reads as pending until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable can be set; any id reports true and nothing is stored.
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
            // Resetting the flags is the whole rebind, since no view here takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
