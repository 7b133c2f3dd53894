/*
 * Fills FragMyBinding from an inflated frag_my tree. A static table assigns thirty-six id'd views
 * to slots 1 to 36. The constructor walks the view tree into a 37-slot array, casts every slot to
 * its view type and passes them in order to the superclass. There are no includes, variables or
 * observed fields, so the only state is one dirty-flag word. The all-ones starting value and
 * invalidateAll make a rebind pending, and executeBindings clears the word without writing to any
 * view.
 */
package com.landato.etimerx.btnotification.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.R;

/**
 * Binding for frag_my with no variables.
 */
public class FragMyBindingImpl extends FragMyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each slot number must stay in step with the cast in the private constructor that reads
        // it and with the superclass parameter it feeds. Changing one without the others hands a
        // field the wrong view or fails the cast at runtime.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_arrow, 1);
        sViewsWithIds.put(R.id.image_head, 2);
        sViewsWithIds.put(R.id.iv_distance, 3);
        sViewsWithIds.put(R.id.iv_go, 4);
        sViewsWithIds.put(R.id.iv_goal, 5);
        sViewsWithIds.put(R.id.iv_kal, 6);
        sViewsWithIds.put(R.id.iv_step, 7);
        sViewsWithIds.put(R.id.layout_avg, 8);
        sViewsWithIds.put(R.id.layout_best, 9);
        sViewsWithIds.put(R.id.layout_goal, 10);
        sViewsWithIds.put(R.id.layout_last_week, 11);
        sViewsWithIds.put(R.id.layout_view_paper, 12);
        sViewsWithIds.put(R.id.my_appbar, 13);
        sViewsWithIds.put(R.id.my_distance_tv, 14);
        sViewsWithIds.put(R.id.my_distance_tv_up, 15);
        sViewsWithIds.put(R.id.my_distance_withyesterday, 16);
        sViewsWithIds.put(R.id.my_distanceimage, 17);
        sViewsWithIds.put(R.id.my_kal_tv, 18);
        sViewsWithIds.put(R.id.my_kal_tv_up, 19);
        sViewsWithIds.put(R.id.my_kal_withyesterday, 20);
        sViewsWithIds.put(R.id.my_kalimage, 21);
        sViewsWithIds.put(R.id.my_step_tv, 22);
        sViewsWithIds.put(R.id.my_stepimage, 23);
        sViewsWithIds.put(R.id.my_toolbar, 24);
        sViewsWithIds.put(R.id.re_head, 25);
        sViewsWithIds.put(R.id.test_vp, 26);
        sViewsWithIds.put(R.id.text_name, 27);
        sViewsWithIds.put(R.id.text_nickname, 28);
        sViewsWithIds.put(R.id.toolbar_title, 29);
        sViewsWithIds.put(R.id.tv_distance_percent, 30);
        sViewsWithIds.put(R.id.tv_goal, 31);
        sViewsWithIds.put(R.id.tv_goal_title, 32);
        sViewsWithIds.put(R.id.tv_goal_title2, 33);
        sViewsWithIds.put(R.id.tv_kal_percent, 34);
        sViewsWithIds.put(R.id.tv_sign_out, 35);
        sViewsWithIds.put(R.id.tv_step_percent, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 slots = root in slot 0 + 36 mapped views (slots 1 to 36); mapBindings sizes its array
        // from this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields. Slots are cast to the view class the layout must
        // use: for example 13 to AppBarLayout, 24 to Toolbar, 26 to ViewPager and 35 to Button,
        // with 12, 16 and 20 as LinearLayout. A layout using another class there makes the cast
        // throw.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (androidx.appcompat.widget.Toolbar) bindings[24]
            , (android.widget.RelativeLayout) bindings[25]
            , (androidx.viewpager.widget.ViewPager) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.Button) bindings[35]
            , (android.widget.TextView) bindings[36]
            );
        // Slot 0 is the root found by mapBindings, held here as the LinearLayout it must be.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag; setRootTag below then links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after every slot is stored, so the first rebind is queued on a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing here tells one reason for a rebind from
                // another.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The all-ones starting value also counts as pending until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id reports success and no value is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so nothing observed here can queue a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are reset; no view in this layout receives a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
