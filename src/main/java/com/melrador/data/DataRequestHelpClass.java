/*
 * Static helpers with no state besides the logging tag. The three permission methods build a
 * permission list, ask RxPermissions for it on a live FragmentActivity and pass its single Boolean
 * result to a RequestCallBack. CheckVersion sends the installed version to the update server over
 * NoHttp and parses the JSON reply into an AppUpdateModel. When the reply flags an update, it
 * shows a two-button dialog whose confirm button downloads the APK through the appupdate
 * DownloadManager.
 */
package com.melrador.data;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.landato.etimerx.btnotification.R;
import com.melrador.api.NoHttpCallServer;
import com.melrador.initcallback.RequestCallBack;
import com.melrador.map.dialog.AlertDialog;
import com.melrador.model.AppUpdateModel;
import com.melrador.net.NetWorkUtils;
import com.melrador.util.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import io.reactivex.functions.Consumer;

import java.util.Locale;

public class DataRequestHelpClass {

    private static final String TAG = DataRequestHelpClass.class.getName();


    /**
     * Requests storage, phone-state, camera and both location permissions together. On API 23 and
     * up the callback gets RxPermissions' combined result, true only if every permission was
     * granted; below 23 it gets true at once, since those versions grant permissions at install.
     */
    public static void checkPermission(FragmentActivity activity, final RequestCallBack<Boolean> callBack) {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION

            };
            //验证是否许可权限
            if (activity == null || activity.isFinishing()) {
                // A null or finishing activity returns without ever calling the callback, so a
                // caller waiting on it gets no answer in that case.
                return;
            }
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions
                    .request(permissions)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            callBack.onResponse(aBoolean);
                        }
                    });
        } else {
            callBack.onResponse(true);
        }
    }
    /**
     * Asks only for background location, with no API-level branch, and reports the combined result
     * the same way as checkPermission.
     */
    public static void checkPermissionBackgound(FragmentActivity activity, final RequestCallBack<Boolean> callBack) {
            String[] permissions = {
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION

            };
            //验证是否许可权限
            if (activity == null || activity.isFinishing()) {
                return;
            }
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions
                    .request(permissions)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            callBack.onResponse(aBoolean);
                        }
                    });

    }


    /**
     * Same flow as checkPermission, limited to coarse and fine location, and likewise answers true
     * straight away below API 23.
     */
    public static void checkLocationPermission(FragmentActivity activity, final RequestCallBack<Boolean> callBack) {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
            //验证是否许可权限
            if (activity == null || activity.isFinishing()) {
                return;
            }
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions
                    .request(permissions)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            callBack.onResponse(aBoolean);
                        }
                    });
        } else {
            callBack.onResponse(true);
        }
    }

    /**
     * 检测版本
     */
    public static void CheckVersion(final Context context) {
        // With no network the user gets a toast and no request is sent, so no dialog can follow.
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.net_error_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        String currentVersion = Utils.getVersionShortName(context);

        // The server base comes from NoHttpCallServer. The check is a GET to its /system/updateApp
        // path carrying a fixed appName and the installed short version name.
        String url=NoHttpCallServer.getServer() + "/system/updateApp";

        Request<String> versionRequest = NoHttp.createStringRequest(url, RequestMethod.GET);
        // Skips NoHttp's cache so each check asks the server afresh.
        versionRequest.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        versionRequest.add("appName","TEK");
        versionRequest.add("version", currentVersion);

        // The value 4 is passed through and comes back to the listener as its what argument.
        NoHttpCallServer.getInstance().request(4, versionRequest, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.i(TAG, response.get());

                // Code and status are compared as strings. A reply with code "200", non-null data
                // and status "1" is the only path that shows the dialog; every other reply ends
                // after logging.
                AppUpdateModel appUpdateModel = JSON.parseObject(response.get(), AppUpdateModel.class);
                if ("200".equals(appUpdateModel.getCode())) {
                    if(appUpdateModel.getData()==null){
                        Log.e("获取版本信息","返回为null");
                        return;
                    }
                    if ("1".equals(appUpdateModel.getData().getStatus())) {
                        String messgae = "";
                        // Example: a default locale language of zh picks getDescribeCn(), while
                        // en, de or any other language picks getDescribeEn().
                        if (Locale.getDefault().getLanguage().equals("zh")) {
                            messgae = appUpdateModel.getData().getDescribeCn();
                        } else {
                            messgae = appUpdateModel.getData().getDescribeEn();
                        }

                        final AlertDialog dialog = new AlertDialog(context);
                        dialog.builder();
                        dialog.setTitle(context.getResources().getString(R.string.version_upgrade));
                        dialog.setMsg(messgae);
                        dialog.setCancelable(false);
                        dialog.setNegativeButton(context.getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setPositiveButton(context.getResources().getString(R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Releases any earlier DownloadManager instance before building a
                                // new one. An exception from that release is only printed, so the
                                // download still starts.
                                try {
                                    DownloadManager.getInstance().release();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The new manager is bound to this context and saves the URL from
                                // the server reply as tekwatch.apk. It shows a notification and
                                // then jumps to the install page.
                                DownloadManager manager = DownloadManager.getInstance(context);
                                UpdateConfiguration configuration = new UpdateConfiguration();
                                configuration.setJumpInstallPage(true);
                                configuration.setShowNotification(true);
                                manager.setApkName("tekwatch.apk")
                                        .setApkUrl(appUpdateModel.getData().getUrl())
                                        .setConfiguration(configuration)
                                        .setSmallIcon(com.darsh.multipleimageselect.R.mipmap.ic_launcher)
                                        .download();
                            }
                        });

                        dialog.show();
                    }
                }
            }
            @Override
            public void onFailed(int what,
                                 Response<String> response) {
                // A failed request goes only to the base listener, so the user sees no message.
                super.onFailed(what, response);
            }
        });
    }


}
