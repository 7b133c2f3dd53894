/*
 * Concrete binding for act_sports_detail: it finds each view once and passes them to the base
 * class, and because nothing is bound by expression its update cycle only tracks a dirty flag. The
 * static sViewsWithIds table gives each view id a slot in the array that mapBindings fills, with
 * slot 0 holding the root LinearLayout. The private constructor then casts every slot into the
 * matching base-class field. Construction ends with invalidateAll, which marks the binding dirty
 * and requests a rebind, and a later executeBindings clears the flag without touching any view.
 * Each method that reads or writes mDirtyFlags does so inside synchronized(this).
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.R;

public class ActSportsDetailBindingImpl extends ActSportsDetailBinding  {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has none to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 25 are contiguous and must stay below the 26 passed to mapBindings; slot 0 is
        // not listed because it is taken by the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ib_photo, 1);
        sViewsWithIds.put(R.id.iv_gps, 2);
        sViewsWithIds.put(R.id.tv_mode, 3);
        sViewsWithIds.put(R.id.tv_distance, 4);
        sViewsWithIds.put(R.id.tv_distance_unit, 5);
        sViewsWithIds.put(R.id.tv_pace, 6);
        sViewsWithIds.put(R.id.tv_pace_unit, 7);
        sViewsWithIds.put(R.id.tv_time, 8);
        sViewsWithIds.put(R.id.tv_kal, 9);
        sViewsWithIds.put(R.id.home_kal_text_tv, 10);
        sViewsWithIds.put(R.id.tv_kal_unit, 11);
        sViewsWithIds.put(R.id.tv_altitude, 12);
        sViewsWithIds.put(R.id.home_altitude_text_tv, 13);
        sViewsWithIds.put(R.id.tv_altitude_unit, 14);
        sViewsWithIds.put(R.id.layout_slider, 15);
        sViewsWithIds.put(R.id.slider, 16);
        sViewsWithIds.put(R.id.layout_bottom, 17);
        sViewsWithIds.put(R.id.ib_map, 18);
        sViewsWithIds.put(R.id.ib_lock, 19);
        sViewsWithIds.put(R.id.ib_setting, 20);
        sViewsWithIds.put(R.id.ib_suspend, 21);
        sViewsWithIds.put(R.id.layout_switch, 22);
        sViewsWithIds.put(R.id.ib_start, 23);
        sViewsWithIds.put(R.id.ib_stop, 24);
        sViewsWithIds.put(R.id.tv_tips, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActSportsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is root slot 0 plus 25 id slots; a new view needs a new slot and a matching increase
        // here, because an index of 26 or more falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActSportsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not in field order. For example, the first argument, homeAltitudeTextTv, comes
        // from slot 13, which the table gives to R.id.home_altitude_text_tv. Each cast must match
        // the view's class in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.ImageButton) bindings[24]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[22]
            , (com.melrador.view.SlideView) bindings[16]
            , (com.melrador.view.DIN1451EF_EngNeuTypefaceTextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (com.melrador.view.DIN1451EF_EngNeuTypefaceTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.melrador.view.DIN1451EF_EngNeuTypefaceTextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (com.melrador.view.DIN1451EF_EngNeuTypefaceTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.melrador.view.DIN1451EF_EngNeuTypefaceTextView) bindings[8]
            , (android.widget.TextView) bindings[25]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root layout's plain tag now that mapping has placed it in slot 0.
        this.rootLayout.setTag(null);
        // Stores this binding on root so it can be found again from the view.
        setRootTag(root);
        // The field initializer already marks the binding dirty, but only this call schedules the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag defined, as the flag mapping below records.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling never runs while this monitor is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This class keeps no variable fields, so the value is dropped; the method returns true
        // for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated here; resetting the flags to 0 is what makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag

    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
