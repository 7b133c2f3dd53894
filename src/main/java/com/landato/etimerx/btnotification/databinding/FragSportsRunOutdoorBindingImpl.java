/*
 * Builds the outdoor run binding by walking an inflated tree once. It collects seventeen id-tagged
 * views plus the root into an 18-slot array and passes them to FragSportsRunOutdoorBinding. Dirty
 * state lives in a single long guarded by the instance lock: invalidateAll sets it and asks for a
 * rebind, hasPendingBindings reports it, and executeBindings clears it. No views are written
 * during a rebind, and no observable fields or variables are tracked.
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.R;

public class FragSportsRunOutdoorBindingImpl extends FragSportsRunOutdoorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id is paired with its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root LinearLayout, so the ids take slots 1 to 17 and the array needs 18 entries.
        sViewsWithIds.put(R.id.tv_title_walking, 1);
        sViewsWithIds.put(R.id.tv_distance, 2);
        sViewsWithIds.put(R.id.tv_distance_unit, 3);
        sViewsWithIds.put(R.id.tv_pace, 4);
        sViewsWithIds.put(R.id.tv_pace_text, 5);
        sViewsWithIds.put(R.id.tv_pace_unit, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(R.id.tv_time_text, 8);
        sViewsWithIds.put(R.id.tv_kal, 9);
        sViewsWithIds.put(R.id.tv_kal_text, 10);
        sViewsWithIds.put(R.id.tv_kal_unit, 11);
        sViewsWithIds.put(R.id.tv_altitude, 12);
        sViewsWithIds.put(R.id.tv_altitude_text, 13);
        sViewsWithIds.put(R.id.tv_altitude_unit, 14);
        sViewsWithIds.put(R.id.ib_run, 15);
        sViewsWithIds.put(R.id.ib_history, 16);
        sViewsWithIds.put(R.id.ib_motion_settings, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragSportsRunOutdoorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragSportsRunOutdoorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's field order, not slot order. For example, ibHistory is
        // bindings[16] because R.id.ib_history maps to 16, and tvTitleWalking, in slot 1, comes
        // last. Each cast throws ClassCastException if the layout holds a different view type
        // under that id.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[15]
            , (com.melrador.view.DIN1451EF_EngNeuTypefaceTextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.melrador.view.DIN1451EF_EngNeuTypefaceTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.melrador.view.DIN1451EF_EngNeuTypefaceTextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.melrador.view.DIN1451EF_EngNeuTypefaceTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.melrador.view.DIN1451EF_EngNeuTypefaceTextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Storing the binding on the root lets a later bind call on the same view find it instead
        // of mapping the tree again.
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
