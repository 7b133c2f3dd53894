package com.melrador.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utils {

    /** The app's version name, such as "1.0.0"; "" when it can't be read. */
    public static String getVersionShortName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
