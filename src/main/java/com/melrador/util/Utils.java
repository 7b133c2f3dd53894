package com.melrador.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import com.melrador.data.WatchInfoData;
import com.melrador.data.greendao.dao.WatchInfoDataDao;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /** The app's version name, such as "1.0.0"; "" when it can't be read. */
    public static String getVersionShortName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Stores the local watch capability row once (all capabilities "0" until the watch reports
     * its own) and marks USER/LOCAL_WATCHINFO so the service does not store it again.
     */
    public static void setWatchInfoData(Context context, DBHelper db) {
        WatchInfoDataDao dao = db.getWatchInfoDao();
        if (dao.count() == 0) {
            WatchInfoData info = new WatchInfoData();
            info.setUpdate_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
            dao.insert(info);
        }
        SharedPreUtil.setParam(context, "USER", "LOCAL_WATCHINFO", true);
    }

    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long lastClickTime;

    public static SimpleDateFormat setSimpleDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH);
    }

    /** A Bluetooth address in the form BluetoothAdapter takes: upper case, colon separated. */
    public static String toBluetoothAddress(String mac) {
        if (mac == null) {
            return "";
        }
        String s = mac.trim().toUpperCase(Locale.ENGLISH);
        if (s.length() == 12 && s.indexOf(':') < 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 12; i += 2) {
                if (i > 0) {
                    sb.append(':');
                }
                sb.append(s, i, i + 2);
            }
            s = sb.toString();
        }
        return s;
    }

    /** The number in s; 0 when s is empty or not a number. */
    public static long tolong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** The number in s (decimals dropped); 0 when s is empty or not a number. */
    public static int toint(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** d rounded half up to scale decimals, as text. */
    public static String decimalTo2(double d, int scale) {
        return new BigDecimal(Double.toString(d)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String setformat(int scale, float f) {
        return decimalTo2(f, scale);
    }

    /** The number in s with scale decimals; s itself when it is not a number. */
    public static String setformat(int scale, String s) {
        try {
            return decimalTo2(Double.parseDouble(s.trim()), scale);
        } catch (Exception e) {
            return s;
        }
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The phone's language code, such as "zh", "en" or "de". */
    public static String getLanguage() {
        String language = Locale.getDefault().getLanguage();
        return language == null ? "" : language;
    }

    public static boolean isDe() {
        return "de".equals(getLanguage());
    }

    /** "yyyy-MM-dd" and "dd-MM-yyyy" into each other. */
    public static String dateInversion(String date) {
        String[] parts = date.split("-");
        StringBuilder sb = new StringBuilder();
        for (int i = parts.length - 1; i >= 0; i--) {
            sb.append(parts[i]);
            if (i > 0) {
                sb.append('-');
            }
        }
        return sb.toString();
    }

    /** Kilometres in miles. */
    public static double getUnit_km(double km) {
        return km * 0.621371;
    }

    /** Kilocalories in kilojoules. */
    public static double getUnit_kal(double kcal) {
        return kcal * 4.184;
    }

    /** Metres in feet. */
    public static double getUnit_mile(double metre) {
        return metre * 3.28084;
    }

    /** A pace in seconds per kilometre as seconds per mile. */
    public static int getUnit_pace(int secondsPerKm) {
        return (int) Math.round(secondsPerKm * 1.609344);
    }

    /** True when this click counts: at least a second after the last one that counted. */
    public static synchronized boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean isNumeric(String s) {
        return s != null && s.trim().matches("-?\\d+(\\.\\d+)?");
    }

    public static boolean isGpsEnabled(LocationManager locationManager) {
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isMIUIRom() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Whether the app may show its find-phone dialog over other apps. */
    public static boolean isMiuiFloatWindowOpAllowed(Context context) {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    /** Opens the screen where the user lets the app draw over other apps. */
    public static void openMiuiPermissionActivity(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("Utils", "no permission screen: " + e);
        }
    }
}
