package com.melrador.bluetoothgyl;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;

import com.melrador.base.BaseApplication;
import com.melrador.bluetoothtool.StepData;
import com.melrador.data.greendao.Bloodpressure;
import com.melrador.data.greendao.HearData;
import com.melrador.data.greendao.Oxygen;
import com.melrador.data.greendao.SleepData;
import com.melrador.service.MainService;
import com.melrador.util.Log;
import com.melrador.util.MessageEvent;
import com.melrador.util.SharedPreUtil;
import com.melrador.util.UTIL;
import com.melrador.util.Utils;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The requests to the watch (each an L2 packet written through MainService.writeToDevice) and the
 * decoding of the watch's frames.
 * <p>
 * Sync: the request is catalog 10, key 0xA0, data [tag, year-2000, month, day, hour, minute,
 * second]; tag 1 sleep, 2 heart rate, 3 sport, 4 blood pressure, 5 blood oxygen. The watch answers
 * under the same catalog and key with data [tag, count, count records]; all numbers big endian, a
 * time is 5 bytes [year-2000, month, day, hour, minute]:
 * <ul>
 * <li>sport (20 bytes): year-2000, month, day, hour; steps, distance (m), calorie (kcal), active
 * time (s), 4 bytes each; the answer to a day's request holds all its hours, and the hour and day
 * rows store the distance in km;</li>
 * <li>sleep (15 bytes): start time, end time, type (1 deep, 2 light), deep and light minutes, 2
 * bytes each;</li>
 * <li>heart rate (9 bytes): time, rate, max, min, average;</li>
 * <li>blood pressure (7 bytes): time, systolic, diastolic;</li>
 * <li>blood oxygen (8 bytes): time, SpO2, max, min.</li>
 * </ul>
 * A sync started by syncRun goes through sport, sleep, heart rate, blood pressure and oxygen:
 * ACTION_SYNFINSH "step" 1 to 5 as each kind is stored, then "6"; ACTION_SYNNOTDATA when the watch
 * had nothing.
 */
public class BluetoothMtkChat {

    private static final String TAG = "BluetoothMtkChat";

    public static final byte CATALOG_INFO = 0x01;
    public static final byte KEY_WATCH_INFO = 0x11;
    public static final byte CATALOG_SET = 0x02;
    public static final byte KEY_TIME = 0x20;
    public static final byte KEY_LANGUAGE = 0x21;
    public static final byte KEY_UNIT = 0x23;
    public static final byte KEY_APK_STATE = 0x24;
    public static final byte CATALOG_PUSH = 0x04;
    public static final byte KEY_WEATHER = 0x48;
    public static final byte CATALOG_CONTROL = 0x05;
    public static final byte KEY_FIND_WATCH = 0x50;
    public static final byte KEY_FIND_PHONE = 0x52;
    public static final byte KEY_CLOSE_CAMERA = 0x54;
    public static final byte CATALOG_CALIBRATION = 0x10;
    public static final byte KEY_CALIBRATION_REQUEST = 0x03;
    public static final byte CATALOG_SYNC = 10;
    public static final byte KEY_SYNC = (byte) 0xA0;

    public static final int TAG_SLEEP = 1;
    public static final int TAG_HEART = 2;
    public static final int TAG_SPORT = 3;
    public static final int TAG_BLOOD_PRESSURE = 4;
    public static final int TAG_OXYGEN = 5;
    /** The kinds in the order of a full sync; a kind's ACTION_SYNFINSH step is its place + 1. */
    private static final int[] SYNC_ORDER = {TAG_SPORT, TAG_SLEEP, TAG_HEART, TAG_BLOOD_PRESSURE, TAG_OXYGEN};
    private static final int[] RECORD_LENGTH = {0, 15, 9, 20, 7, 8};

    private static BluetoothMtkChat instance;

    private boolean syncAll;
    private int syncIndex;
    private boolean syncGotData;

    public static synchronized BluetoothMtkChat getInstance() {
        if (instance == null) {
            instance = new BluetoothMtkChat();
        }
        return instance;
    }

    private void send(byte catalog, byte key, byte[] data) {
        MainService.getInstance().writeToDevice(new L2Bean().L2Pack(catalog, key, data), true);
    }

    /** Tells the watch the app is running. */
    public void sendApkState() {
        send(CATALOG_SET, KEY_APK_STATE, new byte[]{1});
    }

    /**
     * Asks the watch for its information: the answer holds its capabilities (4 bytes, the bits of
     * MainService.setWatchInfo), then its firmware code in ASCII, and gives ACTION_GETWATCH and
     * "update_view".
     */
    public void getWathchData() {
        send(CATALOG_INFO, KEY_WATCH_INFO, null);
    }

    /** Starts a full sync: sport first, then each other kind as the previous one is answered. */
    public synchronized void syncRun() {
        startSync(true, TAG_SPORT);
    }

    public synchronized void syncSleep() {
        startSync(false, TAG_SLEEP);
    }

    public synchronized void syncHeartRate() {
        startSync(false, TAG_HEART);
    }

    public synchronized void syncBlood_pressure() {
        startSync(false, TAG_BLOOD_PRESSURE);
    }

    public synchronized void syncBlood_oxygen() {
        startSync(false, TAG_OXYGEN);
    }

    private void startSync(boolean all, int tag) {
        syncAll = all;
        syncIndex = 0;
        syncGotData = false;
        requestSync(tag);
    }

    private void requestSync(int tag) {
        Calendar c = Calendar.getInstance();
        send(CATALOG_SYNC, KEY_SYNC, new byte[]{(byte) tag, (byte) (c.get(Calendar.YEAR) - 2000),
                (byte) (c.get(Calendar.MONTH) + 1), (byte) c.get(Calendar.DAY_OF_MONTH),
                (byte) c.get(Calendar.HOUR_OF_DAY), (byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND)});
    }

    /** The phone's time: year-2000, month, day, hour, minute, second, 1 for a 24-hour clock. */
    public void synTime(Context context) {
        Calendar c = Calendar.getInstance();
        send(CATALOG_SET, KEY_TIME, new byte[]{(byte) (c.get(Calendar.YEAR) - 2000),
                (byte) (c.get(Calendar.MONTH) + 1), (byte) c.get(Calendar.DAY_OF_MONTH),
                (byte) c.get(Calendar.HOUR_OF_DAY), (byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND),
                (byte) (DateFormat.is24HourFormat(context) ? 1 : 0)});
    }

    /** The phone's language code, such as "en", in ASCII. */
    public void synLanguage() {
        send(CATALOG_SET, KEY_LANGUAGE, Utils.getLanguage().getBytes(StandardCharsets.US_ASCII));
    }

    /** unit is "distance,temperature", each "0" (metric, Celsius) or "1". */
    public void synUnit(String unit) {
        String[] parts = unit.split(",");
        send(CATALOG_SET, KEY_UNIT, new byte[]{(byte) Utils.toint(parts[0]), (byte) Utils.toint(parts[1])});
    }

    /**
     * The "weather" prefs, when weatherParse has filled them: code, low and high of today, tomorrow
     * and the day after (one signed byte each), then the city in UTF-8.
     */
    public void synWeather() {
        Context context = BaseApplication.getInstance();
        if (UTIL.readPre(context, "weather", "date").isEmpty()) {
            return;
        }
        String[] keys = {"code", "low", "high", "nextcode", "nextlow", "nexthigh", "thirdcode", "thirdlow", "thirdhigh"};
        byte[] values = new byte[keys.length];
        for (int i = 0; i < keys.length; i++) {
            values[i] = (byte) Utils.toint(UTIL.readPre(context, "weather", keys[i]));
        }
        byte[] city = UTIL.readPre(context, "weather", "city").getBytes(StandardCharsets.UTF_8);
        send(CATALOG_PUSH, KEY_WEATHER, UtilsLX.arraycat(values, city));
    }

    /** Makes the watch ring. */
    public void sendFindWatchOn() {
        send(CATALOG_CONTROL, KEY_FIND_WATCH, new byte[]{1});
    }

    /** Tells the watch the phone's camera screen has closed. */
    public void sendCloseCramer() {
        send(CATALOG_CONTROL, KEY_CLOSE_CAMERA, null);
    }

    /** A frame from the watch: the L1 header, then the L2 packet. */
    public synchronized void parseData(byte[] frame) {
        int l2 = L1Bean.HEADER_LENGTH;
        if (frame.length < l2 + L2Bean.HEADER_LENGTH) {
            return;
        }
        byte catalog = frame[l2];
        byte key = frame[l2 + 2];
        int length = (frame[l2 + 3] & 0xFF) << 8 | frame[l2 + 4] & 0xFF;
        int start = l2 + L2Bean.HEADER_LENGTH;
        byte[] data = new byte[Math.min(length, frame.length - start)];
        System.arraycopy(frame, start, data, 0, data.length);
        Context context = BaseApplication.getInstance();
        if (catalog == CATALOG_SYNC && key == KEY_SYNC && data.length >= 2) {
            onSyncAnswer(data);
        } else if (catalog == CATALOG_INFO && key == KEY_WATCH_INFO && data.length >= 4) {
            MainService.setWatchInfo((int) u32(data, 0));
            SharedPreUtil.savePre(context, "FIRMEWAREINFO", "FIRMEWARECODE", new String(data, 4, data.length - 4, StandardCharsets.US_ASCII));
            context.sendBroadcast(new Intent(MainService.ACTION_GETWATCH));
            EventBus.getDefault().post(new MessageEvent("update_view"));
        } else if (catalog == CATALOG_CALIBRATION && key == KEY_CALIBRATION_REQUEST) {
            // the watch asks for hand calibration (1) or cancels it (0)
            boolean on = data.length > 0 && data[0] == 1;
            EventBus.getDefault().post(new MessageEvent(on ? "send_calibration" : "cancel_calibration"));
        } else if (catalog == CATALOG_CONTROL && key == KEY_FIND_PHONE) {
            boolean on = data.length > 0 && data[0] == 1;
            context.sendBroadcast(new Intent(on ? MainService.ACTION_FINDWATCHON : MainService.ACTION_FINDWATCHOFF));
        } else {
            Log.i(TAG, "unhandled frame " + UtilsLX.bytesToHexString(frame));
        }
    }

    private void onSyncAnswer(byte[] data) {
        int tag = data[0];
        int count = data[1] & 0xFF;
        if (tag < TAG_SLEEP || tag > TAG_OXYGEN) {
            endSync();
            return;
        }
        int size = RECORD_LENGTH[tag];
        count = Math.min(count, (data.length - 2) / size);
        if (count > 0) {
            store(tag, data, count, size);
            syncGotData = true;
            Intent intent = new Intent(MainService.ACTION_SYNFINSH);
            intent.putExtra("step", String.valueOf(stepOf(tag)));
            BaseApplication.getInstance().sendBroadcast(intent);
        }
        if (syncAll && syncIndex < SYNC_ORDER.length - 1 && SYNC_ORDER[syncIndex] == tag) {
            syncIndex++;
            requestSync(SYNC_ORDER[syncIndex]);
        } else {
            endSync();
        }
    }

    private void endSync() {
        syncAll = false;
        BaseApplication.isSyncEnd = true;
        Intent intent;
        if (syncGotData) {
            intent = new Intent(MainService.ACTION_SYNFINSH);
            intent.putExtra("step", "6");
        } else {
            intent = new Intent(MainService.ACTION_SYNNOTDATA);
        }
        syncGotData = false;
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    private static int stepOf(int tag) {
        for (int i = 0; i < SYNC_ORDER.length; i++) {
            if (SYNC_ORDER[i] == tag) {
                return i + 1;
            }
        }
        return 0;
    }

    private void store(int tag, byte[] data, int count, int size) {
        MainService service = MainService.getInstance();
        String mac = SharedPreUtil.readPre(BaseApplication.getInstance(), "USER", "MAC");
        List<StepData> hours = new ArrayList<>();
        Map<String, long[]> days = new LinkedHashMap<>();
        List<HearData> hearts = new ArrayList<>();
        List<Bloodpressure> pressures = new ArrayList<>();
        List<Oxygen> oxygens = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int p = 2 + i * size;
            if (tag == TAG_SPORT) {
                Calendar c = time(data, p, 0);
                long steps = u32(data, p + 4), distance = u32(data, p + 8), calorie = u32(data, p + 12), active = u32(data, p + 16);
                hours.add(new StepData(String.valueOf(c.getTimeInMillis()), String.valueOf(steps),
                        String.valueOf(distance / 1000.0), String.valueOf(calorie), String.valueOf(active)));
                String day = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
                long[] sum = days.get(day);
                if (sum == null) {
                    sum = new long[4];
                    days.put(day, sum);
                }
                sum[0] += steps;
                sum[1] += distance;
                sum[2] += calorie;
                sum[3] += active;
            } else if (tag == TAG_SLEEP) {
                SleepData sleep = new SleepData();
                sleep.setMac(mac);
                sleep.setStarttimes(format(time(data, p, 5), "yyyy-MM-dd HH:mm:ss"));
                Calendar end = time(data, p + 5, 5);
                sleep.setEndTime(format(end, "yyyy-MM-dd HH:mm:ss"));
                sleep.setDate(format(end, "yyyy-MM-dd"));
                sleep.setSleeptype(String.valueOf(data[p + 10]));
                sleep.setDeepsleep(String.valueOf(u16(data, p + 11)));
                sleep.setLightsleep(String.valueOf(u16(data, p + 13)));
                service.sleepdataWrite(sleep);
            } else if (tag == TAG_HEART) {
                HearData heart = new HearData();
                heart.setBinTime(String.valueOf(time(data, p, 5).getTimeInMillis()));
                heart.setHeartbeat(String.valueOf(data[p + 5] & 0xFF));
                heart.setMaxhata(String.valueOf(data[p + 6] & 0xFF));
                heart.setMinhata(String.valueOf(data[p + 7] & 0xFF));
                heart.setAvghata(String.valueOf(data[p + 8] & 0xFF));
                heart.setMid("0");
                hearts.add(heart);
            } else if (tag == TAG_BLOOD_PRESSURE) {
                Calendar c = time(data, p, 5);
                Bloodpressure pressure = new Bloodpressure();
                pressure.setData(format(c, "yyyy-MM-dd"));
                pressure.setHour(format(c, "HH:mm"));
                pressure.setHeightBlood(String.valueOf(data[p + 5] & 0xFF));
                pressure.setMinBlood(String.valueOf(data[p + 6] & 0xFF));
                pressure.setConunt("1");
                pressures.add(pressure);
            } else {
                Calendar c = time(data, p, 5);
                Oxygen oxygen = new Oxygen();
                oxygen.setData(format(c, "yyyy-MM-dd"));
                oxygen.setHour(format(c, "HH:mm"));
                oxygen.setOxygen(String.valueOf(data[p + 5] & 0xFF));
                oxygen.setHeightOxygen(String.valueOf(data[p + 6] & 0xFF));
                oxygen.setMinOxygen(String.valueOf(data[p + 7] & 0xFF));
                oxygens.add(oxygen);
            }
        }
        if (tag == TAG_SPORT) {
            service.BTdataWrite(hours);
            List<StepData> totals = new ArrayList<>();
            for (Map.Entry<String, long[]> e : days.entrySet()) {
                long[] s = e.getValue();
                totals.add(new StepData(e.getKey(), String.valueOf(s[0]), String.valueOf(s[1] / 1000.0),
                        String.valueOf(s[2]), String.valueOf(s[3])));
            }
            service.updateRunDataArr(totals);
        } else if (tag == TAG_HEART) {
            service.heartdataWrite(hearts, false);
        } else if (tag == TAG_BLOOD_PRESSURE) {
            service.saveBloodpressure(pressures);
        } else if (tag == TAG_OXYGEN) {
            service.saveOxygen(oxygens);
        }
    }

    /** The time at p: year-2000, month, day, hour and, when length is 5, minute. */
    private static Calendar time(byte[] data, int p, int length) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2000 + (data[p] & 0xFF), (data[p + 1] & 0xFF) - 1, data[p + 2] & 0xFF,
                data[p + 3] & 0xFF, length == 5 ? data[p + 4] & 0xFF : 0, 0);
        return c;
    }

    private static String format(Calendar c, String pattern) {
        return new java.text.SimpleDateFormat(pattern, Locale.ENGLISH).format(c.getTime());
    }

    private static long u32(byte[] data, int p) {
        return (long) (data[p] & 0xFF) << 24 | (data[p + 1] & 0xFF) << 16 | (data[p + 2] & 0xFF) << 8 | data[p + 3] & 0xFF;
    }

    private static int u16(byte[] data, int p) {
        return (data[p] & 0xFF) << 8 | data[p + 1] & 0xFF;
    }
}
