package com.melrador.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;

import com.jalrarel.app.notification.IgnoreList;

import java.util.HashSet;
import java.util.List;

/**
 * Fills the notification ignore list on first start: the system's own packages and this app are
 * ignored, the user's apps are not. Marks USER/IGNORELIST when done.
 */
public class LoadPackageTask extends AsyncTask<Void, Void, Void> {

    private final Context context;

    public LoadPackageTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected Void doInBackground(Void... params) {
        HashSet<String> ignore = IgnoreList.getInstance().getIgnoreList();
        List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo app : apps) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                ignore.add(app.packageName);
            }
        }
        ignore.add(context.getPackageName());
        IgnoreList.getInstance().saveIgnoreList(ignore);
        SharedPreUtil.setParam(context, "USER", "IGNORELIST", true);
        return null;
    }
}
