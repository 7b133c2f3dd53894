/*
 * Builds the act_presentation binding from an inflated tree: a static table gives each view id a
 * slot in a 43-element array, and two include entries place the item_sleep and up_and_down layouts
 * into slots 4 and 3. mapBindings fills that array, and the private constructor casts each slot
 * into the matching parent field. The layout binds no expressions of its own, so each rebind only
 * clears a long dirty mask and forwards pending work to the two nested bindings. Bit 0 of the mask
 * tracks reportDateChoose, bit 1 tracks itemSleep and bit 2 marks a full invalidation.
 */
package com.landato.etimerx.btnotification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.landato.etimerx.btnotification.BR;
import com.landato.etimerx.btnotification.R;
import com.melrador.view.AlwaysMarqueeTextView;
import com.melrador.view.DataReportSleepColumchartView;
import com.melrador.view.DataReportStepColumchartView;

import lecho.lib.hellocharts.view.LineChartView;

public class ActPresentationBindingImpl extends ActPresentationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 43 equals the slot count: slots 0 to 2 are id-less containers, 3 and 4 are the
        // includes, and 5 to 42 come from the id table.
        sIncludes = new ViewDataBinding.IncludedLayouts(43);
        // The first argument is the slot of the containing view: the container at slot 1 holds
        // item_sleep, whose binding is stored in slot 4, and that binding becomes itemSleep.
        sIncludes.setIncludes(1, 
            new String[] {"item_sleep"},
            new int[] {4},
            new int[] {R.layout.item_sleep});
        // The container at slot 2 holds up_and_down; its binding lands in slot 3 and becomes
        // reportDateChoose.
        sIncludes.setIncludes(2, 
            new String[] {"up_and_down"},
            new int[] {3},
            new int[] {R.layout.up_and_down});
        // Each id maps to the array slot the constructor reads back, for example R.id.chart_heart
        // to 28, which becomes chartHeart through bindings[28].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_head, 5);
        sViewsWithIds.put(R.id.tv_title_1, 6);
        sViewsWithIds.put(R.id.tv_title_2, 7);
        sViewsWithIds.put(R.id.tv_title_3, 8);
        sViewsWithIds.put(R.id.layout_main, 9);
        sViewsWithIds.put(R.id.layout_sport, 10);
        sViewsWithIds.put(R.id.report_step_string, 11);
        sViewsWithIds.put(R.id.tv_step, 12);
        sViewsWithIds.put(R.id.view_chart_step, 13);
        sViewsWithIds.put(R.id.tv_step_not_support, 14);
        sViewsWithIds.put(R.id.layout_sleep_rate, 15);
        sViewsWithIds.put(R.id.report_sleep_min_string, 16);
        sViewsWithIds.put(R.id.tv_sleep_min, 17);
        sViewsWithIds.put(R.id.report_sleep_hour_string, 18);
        sViewsWithIds.put(R.id.tv_sleep_hour, 19);
        sViewsWithIds.put(R.id.layout_chart_sleep, 20);
        sViewsWithIds.put(R.id.view_chart_sleep, 21);
        sViewsWithIds.put(R.id.tv_sleep_no_support, 22);
        sViewsWithIds.put(R.id.layout_heart_rate, 23);
        sViewsWithIds.put(R.id.report_hata_report, 24);
        sViewsWithIds.put(R.id.tv_heart_rate_low, 25);
        sViewsWithIds.put(R.id.tv_heart_rate_times, 26);
        sViewsWithIds.put(R.id.tv_heart_height, 27);
        sViewsWithIds.put(R.id.chart_heart, 28);
        sViewsWithIds.put(R.id.tv_heart_not_support, 29);
        sViewsWithIds.put(R.id.layout_oxy_rate, 30);
        sViewsWithIds.put(R.id.chart_oxy, 31);
        sViewsWithIds.put(R.id.tv_oxy_support, 32);
        sViewsWithIds.put(R.id.layout_pressure, 33);
        sViewsWithIds.put(R.id.tv_pressure, 34);
        sViewsWithIds.put(R.id.tv_systolic, 35);
        sViewsWithIds.put(R.id.tv_diastolic, 36);
        sViewsWithIds.put(R.id.chart_pressure, 37);
        sViewsWithIds.put(R.id.tv_pressure_no, 38);
        sViewsWithIds.put(R.id.lv_step_detail, 39);
        sViewsWithIds.put(R.id.lv_heart_detail, 40);
        sViewsWithIds.put(R.id.lv_pressure_detail, 41);
        sViewsWithIds.put(R.id.lv_oxygen_detail, 42);
    }
    /**
     * Slots 0 to 2 hold views that have no id, so they are kept privately here rather than exposed
     * as public fields; slot 0 is the root.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;

    /**
     * mapBindings walks root once using sIncludes and sViewsWithIds and returns the filled 43-slot
     * array that the private constructor consumes.
     */
    public ActPresentationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private ActPresentationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed as local field count covers the two nested bindings. Casts must match the
        // slot table; for example bindings[20] is layoutChartSleep because R.id.layout_chart_sleep
        // maps to 20.
        super(bindingComponent, root, 2
            , (LineChartView) bindings[28]
            , (LineChartView) bindings[31]
            , (LineChartView) bindings[37]
            , (com.landato.etimerx.btnotification.databinding.ItemSleepBinding) bindings[4]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[33]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[10]
            , (ListView) bindings[40]
            , (ListView) bindings[42]
            , (ListView) bindings[41]
            , (ListView) bindings[39]
            , (com.landato.etimerx.btnotification.databinding.UpAndDownBinding) bindings[3]
            , (TextView) bindings[24]
            , (TextView) bindings[18]
            , (TextView) bindings[16]
            , (TextView) bindings[11]
            , (TextView) bindings[36]
            , (TextView) bindings[27]
            , (TextView) bindings[29]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[32]
            , (TextView) bindings[34]
            , (TextView) bindings[38]
            , (TextView) bindings[19]
            , (TextView) bindings[17]
            , (TextView) bindings[22]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[35]
            , (AlwaysMarqueeTextView) bindings[6]
            , (AlwaysMarqueeTextView) bindings[7]
            , (AlwaysMarqueeTextView) bindings[8]
            , (DataReportSleepColumchartView) bindings[21]
            , (DataReportStepColumchartView) bindings[13]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag used to find this id-less view while mapping, leaving the view's tag
        // unset after binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so later lookups on the same root find this
        // instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass, so the nested bindings run
        // once without any outside trigger.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any earlier child bits are replaced by the full-invalidation
                // bit 0x4, which still keeps the mask non-zero.
                mDirtyFlags = 0x4L;
        }
        // The nested bindings are invalidated as well, because executeBindings runs their pending
        // work from this parent.
        reportDateChoose.invalidateAll();
        itemSleep.invalidateAll();
        // Schedules the pass; because the children are contained, this parent's schedule is what
        // drives them.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (reportDateChoose.hasPendingBindings()) {
            return true;
        }
        if (itemSleep.hasPendingBindings()) {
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
        reportDateChoose.setLifecycleOwner(lifecycleOwner);
        itemSleep.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReportDateChoose((com.landato.etimerx.btnotification.databinding.UpAndDownBinding) object, fieldId);
            case 1 :
                return onChangeItemSleep((com.landato.etimerx.btnotification.databinding.ItemSleepBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported as BR._all sets bit 0x1; any other field id returns false and leaves
     * the mask untouched.
     */
    private boolean onChangeReportDateChoose(com.landato.etimerx.btnotification.databinding.UpAndDownBinding ReportDateChoose, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Mirrors the date chooser handler with bit 0x2; only a BR._all change counts.
     */
    private boolean onChangeItemSleep(com.landato.etimerx.btnotification.databinding.ItemSleepBinding ItemSleep, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs a child's pending bindings only if it has any; date chooser
        // first, then the sleep item.
        executeBindingsOn(reportDateChoose);
        executeBindingsOn(itemSleep);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reportDateChoose
        flag 1 (0x2L): itemSleep
        flag 2 (0x4L): null
    flag mapping end*/
}
