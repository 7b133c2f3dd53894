/*
 * Maps the app's layout resource ids to their binding classes for the data binding library. A
 * layout id is first turned into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP.
 * getDataBinder then switches on that constant, checks the root view's tag against the exact
 * string for that layout and constructs the matching binding. getLayoutId runs the reverse path,
 * from a tag string to a layout id, through InnerLayoutIdLookup, and convertBrIdToString reads
 * InnerBrLookup. The constants, the lookup table, the switch cases and the tag map all list the
 * same 28 layouts with the same tag strings, and they must stay in step or a lookup on one side
 * will miss.
 */
package com.landato.etimerx.btnotification;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landato.etimerx.btnotification.databinding.ActAboutBindingImpl;
import com.landato.etimerx.btnotification.databinding.ActCountDownBindingImpl;
import com.landato.etimerx.btnotification.databinding.ActHelpBindingImpl;
import com.landato.etimerx.btnotification.databinding.ActLinkBleBindingImpl;
import com.landato.etimerx.btnotification.databinding.ActMainBindingImpl;
import com.landato.etimerx.btnotification.databinding.ActMotionSettingBindingImpl;
import com.landato.etimerx.btnotification.databinding.ActNewWaterMakBindingImpl;
import com.landato.etimerx.btnotification.databinding.ActPresentationBindingImpl;
import com.landato.etimerx.btnotification.databinding.ActRealtimeBindingImpl;
import com.landato.etimerx.btnotification.databinding.ActSportsDetailBindingImpl;
import com.landato.etimerx.btnotification.databinding.ActSportsHistoryBindingImpl;
import com.landato.etimerx.btnotification.databinding.ActSportsHistoryDetailBindingImpl;
import com.landato.etimerx.btnotification.databinding.ActWelcomeBindingImpl;
import com.landato.etimerx.btnotification.databinding.BarBottomBindingImpl;
import com.landato.etimerx.btnotification.databinding.FragBloodPressureBindingImpl;
import com.landato.etimerx.btnotification.databinding.FragDeviceBindingImpl;
import com.landato.etimerx.btnotification.databinding.FragHeartrateBindingImpl;
import com.landato.etimerx.btnotification.databinding.FragHomeBindingImpl;
import com.landato.etimerx.btnotification.databinding.FragMyBindingImpl;
import com.landato.etimerx.btnotification.databinding.FragOxygenBindingImpl;
import com.landato.etimerx.btnotification.databinding.FragSleepBindingImpl;
import com.landato.etimerx.btnotification.databinding.FragSportsBindingImpl;
import com.landato.etimerx.btnotification.databinding.FragSportsRunOutdoorBindingImpl;
import com.landato.etimerx.btnotification.databinding.FragSportsWalkingBindingImpl;
import com.landato.etimerx.btnotification.databinding.FragStepBindingImpl;
import com.landato.etimerx.btnotification.databinding.ItemSleepBindingImpl;
import com.landato.etimerx.btnotification.databinding.RealtimeTopBindingImpl;
import com.landato.etimerx.btnotification.databinding.UpAndDownBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the library's DataBinderMapper with no instance state; every table is static and
 * filled once, so one instance or many behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Local ids run from 1 to 28 with no gaps. 0 is kept out of the range because SparseIntArray.get
   * returns 0 for a missing key, which getDataBinder reads as a layout not handled here. A new
   * layout takes the next number and also needs a put below, a switch case and a tag entry in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTABOUT = 1;

  private static final int LAYOUT_ACTCOUNTDOWN = 2;

  private static final int LAYOUT_ACTHELP = 3;

  private static final int LAYOUT_ACTLINKBLE = 4;

  private static final int LAYOUT_ACTMAIN = 5;

  private static final int LAYOUT_ACTMOTIONSETTING = 6;

  private static final int LAYOUT_ACTNEWWATERMAK = 7;

  private static final int LAYOUT_ACTPRESENTATION = 8;

  private static final int LAYOUT_ACTREALTIME = 9;

  private static final int LAYOUT_ACTSPORTSDETAIL = 10;

  private static final int LAYOUT_ACTSPORTSHISTORY = 11;

  private static final int LAYOUT_ACTSPORTSHISTORYDETAIL = 12;

  private static final int LAYOUT_ACTWELCOME = 13;

  private static final int LAYOUT_BARBOTTOM = 14;

  private static final int LAYOUT_FRAGBLOODPRESSURE = 15;

  private static final int LAYOUT_FRAGDEVICE = 16;

  private static final int LAYOUT_FRAGHEARTRATE = 17;

  private static final int LAYOUT_FRAGHOME = 18;

  private static final int LAYOUT_FRAGMY = 19;

  private static final int LAYOUT_FRAGOXYGEN = 20;

  private static final int LAYOUT_FRAGSLEEP = 21;

  private static final int LAYOUT_FRAGSPORTS = 22;

  private static final int LAYOUT_FRAGSPORTSRUNOUTDOOR = 23;

  private static final int LAYOUT_FRAGSPORTSWALKING = 24;

  private static final int LAYOUT_FRAGSTEP = 25;

  private static final int LAYOUT_ITEMSLEEP = 26;

  private static final int LAYOUT_REALTIMETOP = 27;

  private static final int LAYOUT_UPANDDOWN = 28;

  /**
   * Keyed by R.layout resource id and valued by the local constants above; 28 is only the starting
   * capacity, so adding entries still works.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Filled once during class initialization, before any getDataBinder call can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_about, LAYOUT_ACTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_count_down, LAYOUT_ACTCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_help, LAYOUT_ACTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_link_ble, LAYOUT_ACTLINKBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_main, LAYOUT_ACTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_motion_setting, LAYOUT_ACTMOTIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_new_water_mak, LAYOUT_ACTNEWWATERMAK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_presentation, LAYOUT_ACTPRESENTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_realtime, LAYOUT_ACTREALTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_sports_detail, LAYOUT_ACTSPORTSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_sports_history, LAYOUT_ACTSPORTSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_sports_history_detail, LAYOUT_ACTSPORTSHISTORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_welcome, LAYOUT_ACTWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bar_bottom, LAYOUT_BARBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_blood_pressure, LAYOUT_FRAGBLOODPRESSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_device, LAYOUT_FRAGDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_heartrate, LAYOUT_FRAGHEARTRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_home, LAYOUT_FRAGHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_my, LAYOUT_FRAGMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_oxygen, LAYOUT_FRAGOXYGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_sleep, LAYOUT_FRAGSLEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_sports, LAYOUT_FRAGSPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_sports_run_outdoor, LAYOUT_FRAGSPORTSRUNOUTDOOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_sports_walking, LAYOUT_FRAGSPORTSWALKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_step, LAYOUT_FRAGSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sleep, LAYOUT_ITEMSLEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.realtime_top, LAYOUT_REALTIMETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.up_and_down, LAYOUT_UPANDDOWN);
  }

  /**
   * Builds the binding for a single inflated root view. Example: layoutId R.layout.frag_home maps
   * to 18, case LAYOUT_FRAGHOME checks that the tag is exactly layout/frag_home_0, and a new
   * FragHomeBindingImpl is returned. A layoutId missing from the table yields 0, and the method
   * returns null without touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views from other layouts never need to carry
      // one.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked, so it fails with a
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with String.equals, so the tag must match character for character; a
      // tag that is not a String never matches and reaches the throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTABOUT: {
          if ("layout/act_about_0".equals(tag)) {
            return new ActAboutBindingImpl(component, view);
          }
          // Reached when the id is known but the tag names another layout or form; the message
          // quotes the received tag so the mismatch shows in the log.
          throw new IllegalArgumentException("The tag for act_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTCOUNTDOWN: {
          if ("layout/act_count_down_0".equals(tag)) {
            return new ActCountDownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_count_down is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTHELP: {
          if ("layout/act_help_0".equals(tag)) {
            return new ActHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLINKBLE: {
          if ("layout/act_link_ble_0".equals(tag)) {
            return new ActLinkBleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_link_ble is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTMAIN: {
          if ("layout/act_main_0".equals(tag)) {
            return new ActMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTMOTIONSETTING: {
          if ("layout/act_motion_setting_0".equals(tag)) {
            return new ActMotionSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_motion_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTNEWWATERMAK: {
          if ("layout/act_new_water_mak_0".equals(tag)) {
            return new ActNewWaterMakBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_new_water_mak is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPRESENTATION: {
          if ("layout/act_presentation_0".equals(tag)) {
            return new ActPresentationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_presentation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTREALTIME: {
          if ("layout/act_realtime_0".equals(tag)) {
            return new ActRealtimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_realtime is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSPORTSDETAIL: {
          if ("layout/act_sports_detail_0".equals(tag)) {
            return new ActSportsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_sports_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSPORTSHISTORY: {
          if ("layout/act_sports_history_0".equals(tag)) {
            return new ActSportsHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_sports_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSPORTSHISTORYDETAIL: {
          if ("layout/act_sports_history_detail_0".equals(tag)) {
            return new ActSportsHistoryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_sports_history_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTWELCOME: {
          if ("layout/act_welcome_0".equals(tag)) {
            return new ActWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_BARBOTTOM: {
          if ("layout/bar_bottom_0".equals(tag)) {
            return new BarBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bar_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGBLOODPRESSURE: {
          if ("layout/frag_blood_pressure_0".equals(tag)) {
            return new FragBloodPressureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_blood_pressure is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGDEVICE: {
          if ("layout/frag_device_0".equals(tag)) {
            return new FragDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGHEARTRATE: {
          if ("layout/frag_heartrate_0".equals(tag)) {
            return new FragHeartrateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_heartrate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGHOME: {
          if ("layout/frag_home_0".equals(tag)) {
            return new FragHomeBindingImpl(component, view);
          }
          // For example, R.layout.frag_home with a root tagged layout/frag_my_0 ends here with a
          // message ending in Received: layout/frag_my_0.
          throw new IllegalArgumentException("The tag for frag_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMY: {
          if ("layout/frag_my_0".equals(tag)) {
            return new FragMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGOXYGEN: {
          if ("layout/frag_oxygen_0".equals(tag)) {
            return new FragOxygenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_oxygen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGSLEEP: {
          if ("layout/frag_sleep_0".equals(tag)) {
            return new FragSleepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_sleep is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGSPORTS: {
          if ("layout/frag_sports_0".equals(tag)) {
            return new FragSportsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_sports is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGSPORTSRUNOUTDOOR: {
          if ("layout/frag_sports_run_outdoor_0".equals(tag)) {
            return new FragSportsRunOutdoorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_sports_run_outdoor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGSPORTSWALKING: {
          if ("layout/frag_sports_walking_0".equals(tag)) {
            return new FragSportsWalkingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_sports_walking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGSTEP: {
          if ("layout/frag_step_0".equals(tag)) {
            return new FragStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_step is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSLEEP: {
          if ("layout/item_sleep_0".equals(tag)) {
            return new ItemSleepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sleep is invalid. Received: " + tag);
        }
        case  LAYOUT_REALTIMETOP: {
          if ("layout/realtime_top_0".equals(tag)) {
            return new RealtimeTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for realtime_top is invalid. Received: " + tag);
        }
        case  LAYOUT_UPANDDOWN: {
          if ("layout/up_and_down_0".equals(tag)) {
            return new UpAndDownBindingImpl(component, view);
          }
          // Last case; every local constant from 1 to 28 has its own case, so no known id falls
          // past the switch.
          throw new IllegalArgumentException("The tag for up_and_down is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every known id
    // either returns a binding or throws above.
    return null;
  }

  /**
   * Form for a layout whose content is given as several root views; the tag is taken from the
   * first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so indexing views[0] below cannot go
    // out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view form; an unknown layout id returns null without reading any
    // tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag still throws for a known layout, exactly as in the single-view form.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so a known layout whose first view has a tag falls through to the null
      // return below; none of the 28 layouts is built through this form.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a root tag string into its layout resource
   * id. Example: layout/act_main_0 gives R.layout.act_main, while null or an unlisted tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Answering null here returns 0 without reading InnerLayoutIdLookup, so a null query does not
    // initialize that holder class.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing tag; that null is turned into 0 before unboxing,
    // since unboxing null would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding variable id, or null for any id other than 0, because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers to consult alongside this one: a single instance of the library's base
   * adapters mapper, created anew on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because this class has the same simple name,
    // DataBinderMapperImpl, as the library's mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the variable-id names; as a nested class, its static block runs only on first
   * access to sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry and is named _all.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId, loaded lazily on first access like
   * InnerBrLookup. Its keys must be the same strings that the switch in getDataBinder compares
   * against, or getLayoutId and getDataBinder will disagree about a layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Every key has the form layout/ followed by the layout name and _0, matching the tag that
      // the corresponding case checks.
      sKeys.put("layout/act_about_0", R.layout.act_about);
      sKeys.put("layout/act_count_down_0", R.layout.act_count_down);
      sKeys.put("layout/act_help_0", R.layout.act_help);
      sKeys.put("layout/act_link_ble_0", R.layout.act_link_ble);
      sKeys.put("layout/act_main_0", R.layout.act_main);
      sKeys.put("layout/act_motion_setting_0", R.layout.act_motion_setting);
      sKeys.put("layout/act_new_water_mak_0", R.layout.act_new_water_mak);
      sKeys.put("layout/act_presentation_0", R.layout.act_presentation);
      sKeys.put("layout/act_realtime_0", R.layout.act_realtime);
      sKeys.put("layout/act_sports_detail_0", R.layout.act_sports_detail);
      sKeys.put("layout/act_sports_history_0", R.layout.act_sports_history);
      sKeys.put("layout/act_sports_history_detail_0", R.layout.act_sports_history_detail);
      sKeys.put("layout/act_welcome_0", R.layout.act_welcome);
      sKeys.put("layout/bar_bottom_0", R.layout.bar_bottom);
      sKeys.put("layout/frag_blood_pressure_0", R.layout.frag_blood_pressure);
      sKeys.put("layout/frag_device_0", R.layout.frag_device);
      sKeys.put("layout/frag_heartrate_0", R.layout.frag_heartrate);
      sKeys.put("layout/frag_home_0", R.layout.frag_home);
      sKeys.put("layout/frag_my_0", R.layout.frag_my);
      sKeys.put("layout/frag_oxygen_0", R.layout.frag_oxygen);
      sKeys.put("layout/frag_sleep_0", R.layout.frag_sleep);
      sKeys.put("layout/frag_sports_0", R.layout.frag_sports);
      sKeys.put("layout/frag_sports_run_outdoor_0", R.layout.frag_sports_run_outdoor);
      sKeys.put("layout/frag_sports_walking_0", R.layout.frag_sports_walking);
      sKeys.put("layout/frag_step_0", R.layout.frag_step);
      sKeys.put("layout/item_sleep_0", R.layout.item_sleep);
      sKeys.put("layout/realtime_top_0", R.layout.realtime_top);
      sKeys.put("layout/up_and_down_0", R.layout.up_and_down);
    }
  }
}
