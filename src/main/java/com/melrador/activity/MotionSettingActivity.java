/*
 * Each setting lives in a per-mode prefs file chosen by settingFile, so every sport mode keeps its
 * own set of values. onCreate resolves that file once and wires four checkbox switches through
 * initSwitch. It also opens single-choice dialogs for goal, countdown and map; every pick is
 * written straight to prefs, and then showChoices redraws the three summaries from prefs.
 * getCountdown is static, so other screens read the countdown from the same file, with the same
 * key and default.
 */
package com.melrador.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.landato.etimerx.btnotification.R;
import com.landato.etimerx.btnotification.databinding.ActMotionSettingBinding;
import com.melrador.base.BaseActivity;
import com.melrador.util.SharedPreUtil;
import com.melrador.util.StringUtils;

/**
 * The settings of the sport mode saved in STATUSFLAG/SPORTMODE: vibration, screen on, auto pause,
 * auto stop (switches), the distance goal, the countdown before the start and the map type. They
 * are kept in the prefs file MOTIONSETTING<mode>.
 */
public class MotionSettingActivity extends BaseActivity {

    /**
     * These key names are package-visible and shared by every reader of the same prefs file;
     * renaming one strands values already saved.
     */
    static final String VIBRATION = "VIBRATION";
    static final String SCREEN_ON = "SCREEN_ON";
    static final String AUTO_PAUSE = "AUTO_PAUSE";
    static final String AUTO_STOP = "AUTO_STOP";
    static final String GOAL = "GOAL";
    static final String COUNTDOWN = "COUNTDOWN";
    static final String MAP_TYPE = "MAP_TYPE";

    /**
     * Goal choices are in km, with 0 meaning no goal. The first entry of each array is the default
     * when nothing is stored.
     */
    private static final int[] GOALS = {0, 1, 3, 5, 10, 21, 42};
    private static final int[] COUNTDOWNS = {3, 5, 10};
    /**
     * The map type is stored as one of these strings, and any value other than the satellite one
     * reads as normal.
     */
    private static final String[] MAP_TYPES = {"MAP_TYPE_NORMAL", "MAP_TYPE_SATELLITE"};

    private ActMotionSettingBinding mDataBinding;
    private String file;

    /** The prefs file of the current sport mode. */
    static String settingFile(Context context) {
        String sportMode = SharedPreUtil.readPre(context, "STATUSFLAG", "SPORTMODE");
        // An empty mode falls back to mode 1: SPORTMODE "2" gives MOTIONSETTING2, and an empty
        // value gives MOTIONSETTING1.
        return "MOTIONSETTING" + (StringUtils.isEmpty(sportMode) ? "1" : sportMode);
    }

    /** Seconds counted down before the sport of the current mode starts. */
    public static int getCountdown(Context context) {
        // The result is cast to Integer, so COUNTDOWN must be stored as an int, as choose writes
        // it; the default is 3 from COUNTDOWNS[0].
        return (Integer) SharedPreUtil.getParam(context, settingFile(context), COUNTDOWN, COUNTDOWNS[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_motion_setting);
        // The file is fixed for the life of the screen, so a mode change made while it is open is
        // not picked up here.
        file = settingFile(this);
        mDataBinding.back.setOnClickListener(v -> finish());
        initSwitch(mDataBinding.cbVibration, mDataBinding.tvVibrationStatus, VIBRATION, true);
        initSwitch(mDataBinding.cbScreenOn, mDataBinding.tvScreenOn, SCREEN_ON, false);
        initSwitch(mDataBinding.cbAutoPause, mDataBinding.tvAutoPause, AUTO_PAUSE, false);
        initSwitch(mDataBinding.cbAutoStop, mDataBinding.tvAutoStop, AUTO_STOP, false);
        mDataBinding.layoutMotionGoal.setOnClickListener(v -> choose(R.string.sports_motion_goal, GOAL, GOALS));
        mDataBinding.layoutReciprocal.setOnClickListener(v -> choose(R.string.sports_countdown, COUNTDOWN, COUNTDOWNS));
        mDataBinding.layoutMapsetting.setOnClickListener(v -> chooseMap());
        showChoices();
    }

    private void initSwitch(CheckBox checkBox, final TextView status, final String key, boolean defaultValue) {
        // When nothing is saved yet, vibration defaults to on and the other three switches to off.
        boolean on = (Boolean) SharedPreUtil.getParam(this, file, key, defaultValue);
        checkBox.setChecked(on);
        status.setText(on ? R.string.sports_on : R.string.sports_off);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once, with no save step, so leaving the screen keeps
                // every change.
                SharedPreUtil.setParam(MotionSettingActivity.this, file, key, isChecked);
                status.setText(isChecked ? R.string.sports_on : R.string.sports_off);
            }
        });
    }

    private void choose(int title, final String key, final int[] values) {
        String[] items = new String[values.length];
        // If the stored value is not among values, checked stays 0 and the dialog preselects the
        // first choice.
        int checked = 0;
        // Example: with COUNTDOWN stored as 5, the loop marks index 1, and the items read 3, 5 and
        // 10 seconds with 5 selected.
        int current = (Integer) SharedPreUtil.getParam(this, file, key, values[0]);
        for (int i = 0; i < values.length; i++) {
            items[i] = text(key, values[i]);
            if (values[i] == current) {
                checked = i;
            }
        }
        new AlertDialog.Builder(this).setTitle(title)
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    // The tap saves the number values[which], not the index, and refreshes the
                    // summaries before closing.
                    SharedPreUtil.setParam(this, file, key, values[which]);
                    showChoices();
                    dialog.dismiss();
                }).setNegativeButton(R.string.cancel, null).show();
    }

    private void chooseMap() {
        String[] items = {getString(R.string.sports_map_normal), getString(R.string.sports_map_satellite)};
        // Only an exact MAP_TYPE_SATELLITE match preselects index 1.
        int checked = MAP_TYPES[1].equals(SharedPreUtil.getParam(this, file, MAP_TYPE, MAP_TYPES[0])) ? 1 : 0;
        new AlertDialog.Builder(this).setTitle(R.string.sports_map)
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    SharedPreUtil.setParam(this, file, MAP_TYPE, MAP_TYPES[which]);
                    showChoices();
                    dialog.dismiss();
                }).setNegativeButton(R.string.cancel, null).show();
    }

    private String text(String key, int value) {
        if (GOAL.equals(key)) {
            // A goal of 0 shows the no-goal text, and any other value shows that many kilometres;
            // every non-goal key is formatted as seconds.
            return value == 0 ? getString(R.string.sports_goal_none) : value + " " + getString(R.string.kilometer);
        }
        return value + " " + getString(R.string.second);
    }

    private void showChoices() {
        mDataBinding.tvMotionGoal.setText(text(GOAL, (Integer) SharedPreUtil.getParam(this, file, GOAL, GOALS[0])));
        mDataBinding.tvMotionReciprocal.setText(text(COUNTDOWN, getCountdown(this)));
        mDataBinding.tvMotionMapsetting.setText(MAP_TYPES[1].equals(SharedPreUtil.getParam(this, file, MAP_TYPE, MAP_TYPES[0]))
                ? R.string.sports_map_satellite : R.string.sports_map_normal);
    }
}
