/*
 * Runs as a sticky foreground service that keeps a wristband connection alive and turns the band's
 * traffic into local records and phone actions. The connection uses one of two stacks, chosen by
 * the saved service UUID: KCTBluetoothManager for three BleContants UUIDs, and WearableManager for
 * any other. Both stacks report back by posting EventBus MessageEvents ("connect_success",
 * "connect_fail", "auto_connect"), which onServiceEventMainThread handles on the main thread.
 * Reconnection is shared by autoConnectDevice, an AutoConnectThread parked on a condition, an LE
 * scan callback that hands it the found device, and a 17-second timeout runnable that ends in
 * STATE_NOCONNECT. deviceState is the shared connection state, and setState posts a "deviceState"
 * event on each change; synced step, sleep, heart, oxygen and pressure data are written through
 * DBHelper and announced with broadcasts.
 */
package com.melrador.service;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.kct.bluetooth.KCTBluetoothManager;
import com.kct.bluetooth.bean.BluetoothLeDevice;
import com.kct.bluetooth.callback.IConnectListener;
import com.landato.etimerx.btnotification.R;
import com.mediatek.camera.service.RemoteCameraController;
import com.mediatek.ctrl.fota.common.FotaOperator;
import com.mediatek.ctrl.map.MapController;
import com.mediatek.ctrl.music.RemoteMusicController;
import com.mediatek.ctrl.notification.NotificationController;
import com.mediatek.ctrl.sos.SOSController;
import com.mediatek.ctrl.sync.DataSyncController;
import com.mediatek.ctrl.yahooweather.YahooWeatherController;
import com.mediatek.leprofiles.LocalBluetoothLEManager;
import com.mediatek.leprofiles.bas.BatteryChangeListener;
import com.mediatek.wearable.VxpInstallController;
import com.mediatek.wearable.WearableListener;
import com.mediatek.wearable.WearableManager;
import com.jalrarel.app.bluetoothle.KCTDefaultAlerter;
import com.jalrarel.app.bluetoothle.LocalPxpFmpController;
import com.jalrarel.app.notification.AppList;
import com.jalrarel.app.notification.IgnoreList;
import com.jalrarel.app.notification.NotificationReceiver;
import com.jalrarel.app.notification.NotificationService;
import com.jalrarel.app.notification.SmsService;
import com.jalrarel.app.remotecamera.RemoteCameraService;
import com.jalrarel.app.thirdparty.EXCDController;
import com.jalrarel.app.thirdparty.MREEController;
import com.melrador.activity.LinkBleActivity;
import com.melrador.base.BaseApplication;
import com.melrador.bluetoothgyl.BleCmdBean;
import com.melrador.bluetoothgyl.BleContants;
import com.melrador.bluetoothgyl.BluetoothMtkChat;
import com.melrador.bluetoothgyl.L1Bean;
import com.melrador.bluetoothgyl.L2Send;
import com.melrador.bluetoothgyl.UtilsLX;
import com.melrador.bluetoothservice.RingService;
import com.melrador.bluetoothtool.StepData;
import com.melrador.data.greendao.Bloodpressure;
import com.melrador.data.greendao.HearData;
import com.melrador.data.greendao.Oxygen;
import com.melrador.data.greendao.RunData;
import com.melrador.data.greendao.SleepData;
import com.melrador.data.greendao.dao.RunDataDao;
import com.melrador.util.DBHelper;
import com.melrador.util.HidConncetUtil;
import com.melrador.util.LoadPackageTask;
import com.melrador.util.MessageEvent;
import com.melrador.util.SharedPreUtil;
import com.melrador.util.StringUtils;
import com.melrador.util.UTIL;
import com.melrador.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * btnotificatiom apk的所有操作类 与蓝牙的连接与读写操作
 */
public final class MainService extends Service {

    /**
     * Broadcast action names that this service sends, or that its receivers filter on. The string
     * values are the contract with other components, so changing one silently disconnects every
     * sender or receiver that still uses the old text.
     */
    public static final String ACTION_USERDATACHANGE = "com.landato.ACTION_USERDATACHANGE";// 用户数据改变
    public static final String ACTION_SYNARTBO = "com.landato.ACTION_SYNARTBO";// 同步数据完毕血氧广播
    public static final String ACTION_SYNARTBP = "com.landato.ACTION_SYNARTBP";// 同步数据完毕血压广播
    public static final String ACTION_SYNARTHEART = "com.landato.ACTION_SYNARTHEART";// 同步数据完毕心率广播
    public static final String ACTION_SYNSLEEP = "com.landato.ACTION_SYNSLEEP";// 同步数据完毕睡眠广播
    public static final String ACTION_SYNFINSH = "com.landato.ACTION_SYNFINSH";
    public static final String ACTION_SYNNOTDATA = "com.landato.ACTION_SYNNOTDATA";// 手环没有同步数据
    public static final String ACTION_SYNFINSH_SUCCESS = "com.landato.ACTION_SYNFINSH_SUCCESS";// 同步数据完毕
    public static final String ACTION_SYNFINSH_SPORTS = "com.landato.ACTION_SPORTSSYNFINSH";// 同步运动数据完毕
    public static final String ACTION_MACCHANGE = "com.landato.ACTION_MACCHANGE"; // mac地址改变
    public static final String ACTION_BLECONNECTHID = "com.landato.ACTION_BLECONNECTHID"; // 连接hid设备
    public static final String ACTION_AUTOCONNECT_DEVICE = "com.landato.autoconnect_device"; // 自动连接设备
    public static final String ACTION_BLECONNECTED = "com.landato.ACTION_BLECONNECTED";// 蓝牙连接成功广播
    public static final String ACTION_BLEDISCONNECTED = "com.landato.ACTION_BLEDISCONNECTED";// 蓝牙断开广播
    public static final String ACTION_UNABLECONNECT = "com.landato.ACTION_UNABLECONNECT";
    public static final String ACTION_GETWATCH = "com.landato.ACTION_GETWATCH"; // 获取手表信息
    public static final String ACTION_SYNC_BLECONNECT = "com.landato.ACTION_SYNC_BLECONNECT"; // 重连
    public static final String ACTION_NO_UNITS = "com.landato.ACTION_NO_UNITS";
    public static final String ACTION_FINDWATCHON = "com.landato.ACTION_FINDWATCHON"; // 查找手表打开
    public static final String ACTION_FINDWATCHOFF = "com.landato.ACTION_FINDWATCHOFF";// 查找手表关闭
    public static final String ACTION_WIFIINFO = "com.landato.ACTION_WIFIINFO";
    public static final String ACTION_BLEDISCONNECT = "com.landato.ACTION_BLEDISCONNECT";// 蓝牙断开
    public static final String ACTION_WIFI_STATE = "com.landato.ACTION_WIFI_STATE";
    public static final String ACTION_BKOTASUCCESS_RECON = "com.landato.ACTION_BKOTASUCCESS_RECON";
    public static final String ACTION_CHANGE_WATCH = "com.jalrarel.ACTION_CHANGE_WATCH";
    public static final String ACTION_GESTURE_ON = "com.landato.ACTION_GESTURE_ON";// 手势开启
    public static final String ACTION_GESTURE_OFF = "com.landato.ACTION_GESTURE_OFF"; // 手势关闭
    public static final String ACTION_BLETYPE = "com.landato.ACTION_BLETYPE";// 蓝牙类型
    public static final String ACTION_CLOCK_SKIN_MODEL_CHANGE = "ACTION_CLOCK_SKIN_MODEL_CHANGE";
    public static final String ACTION_SPORTMODE_AUTOPAUSE = "com.jalrarel.ACTION_SPORTMODE_AUTOPAUSE";
    public static final String ACTION_SPORTMODE_AUTOSTOP = "com.jalrarel.ACTION_SPORTMODE_AUTOSTOP";
    public static final String ACTION_SPORTMODE_HINT = "com.jalrarel.ACTION_SPORTMODE_HINT";
    public static final String ACTION_WEATHER = "android.intent.action.WEATHER";
    /**
     * HEART_DATA_FAILOVER (4), URL_CITYCODE (3), NEW_WEATHER (2) and WHAT_URL_ELEVATION (1) are
     * the what codes that mHandler switches on. They must stay distinct, or one case would swallow
     * another's messages.
     */
    public static final int HEART_DATA_FAILOVER = 4;
    public static final String COMMAND_APDU = "com.landato.COMMAND_APDU";
    public static final int URL_CITYCODE = 3;
    public static final int WHAT_URL_ELEVATION = 1;

    private static final String TAG = MainService.class.getSimpleName();
    public static int warchwifistate = -1;
    /**
     * Set in onCreate. It is static so that getInstance, the contact lookups and the receivers
     * reach the running service without a binding.
     */
    private static MainService sInstance = null;
    public static String dusbingdi = null;
    /**
     * Resolved once, when the class loads, from BaseApplication. The application object must
     * therefore exist before anything touches MainService. Preferences, broadcasts and database
     * access here go through this application context rather than the service itself.
     */
    private static final Context sContext = BaseApplication.getInstance().getApplicationContext();
    /**
     * True from onCreate until onDestroy. startSmsService reads it to decide whether it must start
     * the service first.
     */
    private static boolean mIsMainServiceActive = false;
    private static NotificationReceiver sNotificationReceiver = null;

    public static boolean Daring = true;

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter mBluetoothAdapter = null;
    private AlertDialog.Builder builder = null;
    private AlertDialog alert = null;
    private Vibrator vib;
    /**
     * Vibration pattern for find-phone. Vibrator.vibrate reads it as alternating off and on times:
     * 0 ms wait, 500 ms buzz, 1000 ms pause, 500 ms buzz. showDialog passes repeat index 0, so it
     * loops until cancel().
     */
    long pattern[] = new long[]{0, 500, 1000, 500};
    /**
     * Decides whether showDialog starts ringing. showDialog flips it whenever an earlier dialog
     * exists, the cancel button resets it to true, and FINDWATCHOFF sets it false.
     */
    private boolean findPhoneFlags = true;
    private ServiceBroadcast sBroadcast;
    public boolean ringerFlag = false;
    private boolean mIsSmsServiceActive = false;
    private boolean mIsCallServiceActive = false;
    private SmsService mSmsService = null;
    private RemoteCameraService mRemoteCameraService = null;
    private NotificationService mNotificationService = null;
    private DBHelper db = null;
    /**
     * reconnectTimer and myTimerTask are always cancelled and nulled together: on unBond, when a
     * scan hit matches the saved device, and when a scan result arrives while already connected.
     */
    private Timer reconnectTimer; // 重连定时器
    private MyTimerTask myTimerTask;
    /**
     * The single auto-connect worker; null means none is running. autoConnectDevice creates it. It
     * is cleared on connect success or by the timeout runnable, so the next autoConnectDevice
     * starts a fresh one.
     */
    private AutoConnectThread autoConnectThread;

    private static int sequenctId = 0;
    /**
     * Outgoing command queue. It is cleared on connect_fail and when heart sync fails over, so
     * queued commands do not carry over into a new connection or sync.
     */
    private Queue<BleCmdBean> nSendQueue = new LinkedList<BleCmdBean>();

    private ReturnData hd;
    private CloseDialog cd;
    /**
     * Cleared in stopSmsService when the SMS receiver is torn down.
     */
    private ArrayList<Oxygen> XIEYANGList = new ArrayList();// 血氧数据
    private String altitude;
    private SimpleDateFormat getDateFormat = Utils.setSimpleDateFormat("yyyy-MM-dd");
    public boolean isCallSend = false;
    public String phoneName = "";
    public String phoneNumber = "";
    public static boolean isDeviceSendExitCommand = false;

    String mytime = null;
    String myOxytime = null;
    String myOxytimexieyang = null;
    String musicArtistName, musicTrack;
    boolean musicplaying;
    private KCTDefaultAlerter kctDefaultAlerter;
    // 是否已经同步过手表固件信息
    public static boolean ISSYNWATCHINFO = false;
    // 以下为手表固件功能信息
    public static boolean FIRMWARE_SUPPORT = false; // 手表固件
    /**
     * setWatchInfo fills the flags from AUTO_HEART down, one bit each, and clearWatchInfo resets
     * them. Their declaration order, starting at FIRMWARE_SUPPORT, is the bit order documented on
     * setWatchInfo. Moving a flag here without changing its shift would break that documented
     * mapping.
     */
    public static boolean AUTO_HEART = false; // 自动心率
    public static boolean HEART = false; // 心率
    public static boolean BLOOD_PRESSURE = false; // 血压
    public static boolean BLOOD_OXYGEN = false; // 血氧
    public static boolean SPORT = false; // 运动
    public static boolean PRESSURE = false; // 心情
    public static boolean SLEEP = false; // 睡眠
    public static boolean SOS_CALL = false; // 电话
    public static boolean ASSISTANT_INPUT = false;
    public static boolean MESSAGE_PUSH = false; // 信息推送
    public static boolean CALL_NOTIFICATION = false; // 来电提醒
    public static boolean SMS_NOTIFICATION = false; // 信息提醒
    public static boolean SEDENTARY_CLOCK = false; // 久坐提醒
    public static boolean WATER_CLOCK = false; // 喝水
    public static boolean ALARM_CLOCK = false; // 用户闹钟
    public static boolean FAZE_MODE = false; // 免打扰
    public static boolean BT_CALL = false; // 蓝牙通话
    public static boolean GESTURE_CONTROL = false; // 手势
    public static boolean DIAL_PUSH = false; // 表盘推送
    public static boolean FIND_DEVICE = false; // 查找设备
    public static boolean ANTI_LOST = false; // 防丢
    public static boolean QR_CODE = false; // 二维码
    public static boolean WEATHER_PUSH = false; // 天气
    public static boolean REMIND_MODE = false;
    public static boolean UNIT = false; // 单位
    public static boolean POINTER_CALIBRATION = false; // 指针校准

    public static boolean isSendFile = false;// 推送文件
    public static boolean isShowToast = false;

    /**
     * Reset to 0 when heart sync fails over in mHandler.
     */
    public static int getSyncDataNumInService = 0;
    /**
     * Cleared on connect_fail so that cached heart records do not survive a disconnect.
     */
    private ArrayList<HearData> heartAllList = new ArrayList<>();

    /**
     * Holds one of the STATE_* values and starts as disconnected-and-unbound. Change it through
     * setState so observers get the "deviceState" event; assigning the field directly skips that
     * notification.
     */
    public int deviceState = STATE_DISCONNECTEDANDUNBIND;

    public static final String WEATHER_DATA = "WEATHER_DATA";
    public static final int NEW_WEATHER = 2;// 请求天气
    /**
     * Column positions in PHONES_PROJECTION: 0 is the display name and 1 is the number. They must
     * follow that array's order.
     */
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    private static final int PHONES_NUMBER_INDEX = 1;


    /**
     * Receives the contact name found by getPhoneContacts or getSIMContacts. getcall resets it to
     * "" first, which is how it tells whether the phone-contact lookup matched before trying the
     * SIM.
     */
    private String tellname = "";

    /**
     * Last device passed to connectDevice(). The HID receiver branch, close() and the KCT
     * disconnect handler act on it, and nothing here clears it on disconnect.
     */
    private BluetoothDevice connectDevice;

    /**
     * Puts ISSYNWATCHINFO and every capability flag back to false. This is the same state
     * setWatchInfo(0) leaves, except that setWatchInfo also marks the info as synced.
     */
    public static void clearWatchInfo() {
        ISSYNWATCHINFO = false;
        FIRMWARE_SUPPORT = false;
        AUTO_HEART = false;
        HEART = false;
        BLOOD_PRESSURE = false;
        BLOOD_OXYGEN = false;
        SPORT = false;
        PRESSURE = false;
        MESSAGE_PUSH = false;
        CALL_NOTIFICATION = false;
        SMS_NOTIFICATION = false;
        SEDENTARY_CLOCK = false;
        WATER_CLOCK = false;
        ALARM_CLOCK = false;
        FAZE_MODE = false;
        BT_CALL = false;
        GESTURE_CONTROL = false;
        DIAL_PUSH = false;
        FIND_DEVICE = false;
        ANTI_LOST = false;
        QR_CODE = false;
        WEATHER_PUSH = false;
        REMIND_MODE = false;
        UNIT = false;
        POINTER_CALIBRATION = false;
        SLEEP = false;
        SOS_CALL = false;
        ASSISTANT_INPUT = false;
    }

    /** The watch's capabilities: bit i is the i-th of the firmware flags above, in their order. */
    public static void setWatchInfo(int bits) {
        // Worked example: bits = 0x85 (133) has bits 0, 2 and 7 set, so FIRMWARE_SUPPORT, HEART
        // and SLEEP become true and every other flag false. Bits 27 and above are ignored.
        // ISSYNWATCHINFO becomes true even when bits is 0.
        ISSYNWATCHINFO = true;
        FIRMWARE_SUPPORT = (bits & 1 << 0) != 0;
        AUTO_HEART = (bits & 1 << 1) != 0;
        HEART = (bits & 1 << 2) != 0;
        BLOOD_PRESSURE = (bits & 1 << 3) != 0;
        BLOOD_OXYGEN = (bits & 1 << 4) != 0;
        SPORT = (bits & 1 << 5) != 0;
        PRESSURE = (bits & 1 << 6) != 0;
        SLEEP = (bits & 1 << 7) != 0;
        SOS_CALL = (bits & 1 << 8) != 0;
        ASSISTANT_INPUT = (bits & 1 << 9) != 0;
        MESSAGE_PUSH = (bits & 1 << 10) != 0;
        CALL_NOTIFICATION = (bits & 1 << 11) != 0;
        SMS_NOTIFICATION = (bits & 1 << 12) != 0;
        SEDENTARY_CLOCK = (bits & 1 << 13) != 0;
        WATER_CLOCK = (bits & 1 << 14) != 0;
        ALARM_CLOCK = (bits & 1 << 15) != 0;
        FAZE_MODE = (bits & 1 << 16) != 0;
        BT_CALL = (bits & 1 << 17) != 0;
        GESTURE_CONTROL = (bits & 1 << 18) != 0;
        DIAL_PUSH = (bits & 1 << 19) != 0;
        FIND_DEVICE = (bits & 1 << 20) != 0;
        ANTI_LOST = (bits & 1 << 21) != 0;
        QR_CODE = (bits & 1 << 22) != 0;
        WEATHER_PUSH = (bits & 1 << 23) != 0;
        REMIND_MODE = (bits & 1 << 24) != 0;
        UNIT = (bits & 1 << 25) != 0;
        POINTER_CALIBRATION = (bits & 1 << 26) != 0;
    }

    /**
     * 获取主服务，未启动时先启动
     *
     * @return
     */
    public static MainService getInstance() {

        // startService is asynchronous: onCreate runs later on the main thread. The first call can
        // therefore still return null, and callers that run before the service exists must cope
        // with that.
        if (sInstance == null) {
            startMainService();
        }

        return sInstance;
    }

    /**
     * 开启主服务
     */
    private static void startMainService() {
        Log.e(TAG, "MainService.java执行startMainService()");
        Intent intent = new Intent(sContext, MainService.class);
        sContext.startService(intent);
    }

    public int getState() {

        try {
            return deviceState;
        } catch (NullPointerException e) {
            return MainService.STATE_DISCONNECTEDANDUNBIND;
        }

    }

    /**
     * Every state change posts "deviceState" so UI observers can refresh. Setting the same value
     * twice still posts again.
     */
    public void setState(int state) {
        this.deviceState = state;
        EventBus.getDefault().post(new MessageEvent("deviceState"));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceEventMainThread(MessageEvent event) {
        // The connect_success branch saves the device as the future auto-connect target and clears
        // the user-stop and unbond markers. It then cancels the 17-second timeout, stops the LE
        // scan and ends the auto-connect worker, and finally runs the watch sync sequence.
        if (event.getMessage().equals("connect_success")) {
            settingNotification();
            // The event object is whatever the reporting stack returned. When it is null, the
            // previously stored MAC and name are kept.
            BluetoothDevice device= (BluetoothDevice) event.getObject();
            if (device!=null){
                SharedPreUtil.savePre(sContext, "USER", "MAC",device.getAddress());

                SharedPreUtil.savePre(sContext, "USER", "MACNAME",device.getName());
            }

            // Clearing BLE_CLICK_STOP re-enables auto-connect. autoConnectDevice and the
            // ACTION_AUTOCONNECT_DEVICE branch both return early while it is true.
            SharedPreUtil.setParam(sContext, "USER", "BLE_CLICK_STOP", false); // 执行
            SharedPreUtil.setParam(sContext, "USER", "UNBOND", false);
            EventBus.getDefault().post(new MessageEvent("deviceState"));
            Intent intent = new Intent();
            intent.setAction(ACTION_BLECONNECTED);
            sContext.sendBroadcast(intent);
            // Resetting isHandler and removing the pending runnable lets the next connection
            // attempt arm a fresh 17-second timeout instead of skipping it.
            isHandler = false;
            mHandler.removeCallbacks(runnable); // 关闭延迟执行
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            if (autoConnectThread != null) {
                autoConnectThread.cancel();
                autoConnectThread = null;
            }
            //连接成功以后同步手表数据信息
            BluetoothMtkChat.getInstance().sendApkState();
            // Sync order after connecting: app state first, then watch data, run data, time and
            // language, then units and weather below. Each step is a separate command to the band.
            BluetoothMtkChat.getInstance().getWathchData();
            BluetoothMtkChat.getInstance().syncRun();
            BluetoothMtkChat.getInstance().synTime(sContext);
            BluetoothMtkChat.getInstance().synLanguage();

            //同步单位到手环
            String units = "", units2 = "";
            // Unit string sent to the band: "0" when a preference is "YES", otherwise "1", metric
            // first and temperature second. For example, METRIC "YES" with UNIT_TEMPERATURE "NO"
            // gives "0,1", and missing preferences default to "YES", giving "0,0".
            String METRIC = (String) SharedPreUtil.getParam(sContext, "USER", "METRIC", "YES");
            if (METRIC.equals("YES")) {
                units = "0";
            } else {
                units = "1";
            }
            String UNIT_TEMPERATURE = (String) SharedPreUtil.getParam(sContext, "USER", "UNIT_TEMPERATURE", "YES");
            if (UNIT_TEMPERATURE.equals("YES")) {
                units2 = "0";
            } else {
                units2 = "1";
            }
            String unit = units + "," + units2;
            BluetoothMtkChat.getInstance().synUnit(unit);
            BluetoothMtkChat.getInstance().synWeather();


            // Marks a sync as in progress. The HEART_DATA_FAILOVER case in mHandler sets it back
            // to true.
            BaseApplication.isSyncEnd = false;
        } else if (event.getMessage().equals("connect_fail")) {
            // The connect_fail branch drops queued commands and cached heart records, then
            // refreshes the notification text from whatever deviceState is now.
            nSendQueue.clear();
            settingNotification();

            heartAllList.clear();
        } else if (event.getMessage().equals("auto_connect")) {
            // 自动连接
            autoConnectDevice();
        } else if (event.getMessage().equals("connect_state")) {
            // Persists STATE_CONNECTED under "WATCH" whatever number the event carries.
            SharedPreUtil.setParam(sContext, "USER", "WATCH", "" + MainService.STATE_CONNECTED);
        } else if (event.getMessage().equals("unBond")) {
            // The unBond branch stops the reconnect timer and scan, then disconnects through both
            // stacks, so the link drops whichever one opened it.
            if (reconnectTimer != null) {
                reconnectTimer.cancel();
                reconnectTimer = null;
            }
            if (myTimerTask != null) {
                myTimerTask.cancel();
                myTimerTask = null;
            }
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            WearableManager.getInstance().disconnect();
            KCTBluetoothManager.getInstance().disconnect();
        }
    }

    public static final int STATE_DISCONNECTEDANDUNBIND = 0;//手机蓝牙未开启
    public static final int STATE_DISCONNECTED = 1;//手机蓝牙已开启，device未连接
    public static final int STATE_CONNECTING = 2;//手机蓝牙已开启，device进行连接
    public static final int STATE_CONNECTED = 3;//手机蓝牙已开启，device已成功连接
    public static final String CONNECT_FAIL = "connect_fail";
    public static final String CONNECT_SUCCESS = "connect_success";
    public static final String CONNECT_STATE = "connect_state";
    public static final String AUTO_CONNECT = "auto_connect";
    public static final int STATE_NOCONNECT = 4; // 连接超时，认为找不到该设备

    public static final String GTE_PROFILES_SUCCESS = "com.landato.GTE_PROFILES_SUCCESS";

    /**
     * The guards run in order, and any one that fails returns without touching the worker. They
     * check for a user stop, an empty or invalid saved MAC, a state already connecting or
     * connected, and Bluetooth off. Otherwise the method starts the worker or wakes the existing
     * one for a fresh attempt.
     */
    private synchronized void autoConnectDevice() {
        Log.e(TAG, "[autoConnectDevice] begin");
        // Re-fetches the adapter on each call before its isEnabled check further down.
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if ((Boolean) SharedPreUtil.getParam(sContext, "USER", "BLE_CLICK_STOP", false)) {
            Log.e(TAG, "[autoConnectDevice] is ble_click_stop");
            return;
        }

        // 工作模式为0时切换模式
        if (WearableManager.getInstance().getWorkingMode() == 0) {
            WearableManager.getInstance().switchMode();
        }
        String address = SharedPreUtil.readPre(sContext, "USER", "MAC");
        // The saved MAC is normalised by Utils.toBluetoothAddress before validation.
        // BluetoothAdapter.checkBluetoothAddress only accepts the upper-case, colon-separated
        // six-byte form.
        String bluetoothAddress = Utils.toBluetoothAddress(address);
        Log.e(TAG, bluetoothAddress);
        if (TextUtils.isEmpty(bluetoothAddress)) {
            Log.e(TAG, "[autoConnectDevice] address is null");
            return;
        }
        if (!BluetoothAdapter.checkBluetoothAddress(bluetoothAddress)) {
            Log.e(TAG, "[autoConnectDevice] invalid BT address");
            return;
        }
        // While connecting, the running attempt is left to succeed, fail or hit the 17-second
        // timeout.
        if (deviceState == STATE_CONNECTING) {
            Log.e(TAG, "[autoConnectDevice] ble is connecting");
            return;
        }
        if (deviceState == STATE_CONNECTED) {
            Log.e(TAG, "[autoConnectDevice] ble is connected");
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) { // 蓝牙开关
            Log.e(TAG, "[autoConnectDevice] BT is off");
            return;
        }
        // A worker parked in await only makes another attempt when update() signals it.
        if (autoConnectThread == null) {
            autoConnectThread = new AutoConnectThread();
            autoConnectThread.start();
        } else {
            autoConnectThread.update();
        }
    }

    /**
     * Runs on its Timer's thread. Each run flips LE scanning on or off, and isScan records which
     * state it left.
     */
    class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            if (isScan) {
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
                isScan = false;
            } else {
                mBluetoothAdapter.startLeScan(mLeScanCallback);
                isScan = true;
            }

        }
    }

    private boolean isScan = false;

    /**
     * Reconnect loop: each pass makes one connection attempt for the saved device and then parks
     * until update() or cancel() signals it. Which stack it uses depends on the saved UUID, in the
     * same way as the scan callback's direct path.
     */
    private class AutoConnectThread extends Thread {
        /**
         * Volatile because cancel() and the timeout runnable write it from other threads while
         * run() reads it in its loop.
         */
        private volatile boolean mIsRun = true;
        private Lock mInnerLock = new ReentrantLock();
        private Condition mInnerCondition = mInnerLock.newCondition();

        /**
         * Target for the next pass. Null means it is resolved again from the saved MAC. The scan
         * callback sets it through setConnectDevice, and the pass that starts a scan resets it to
         * null.
         */
        private BluetoothDevice device;

        public AutoConnectThread() {
            mInnerLock.lock();
            mInnerCondition.signalAll();
            mInnerLock.unlock();
        }

        @Override
        public void run() {
            Log.e(TAG, "deviceState = " + deviceState);
            // Loop body for one attempt: resolve the target, wait 2 seconds, start a connection or
            // a scan, arm the timeout once, then wait for a signal.
            while (mIsRun) {
                if (deviceState != STATE_CONNECTED) {
                    String serviceUuid = (String) SharedPreUtil.getParam(sContext, "USER", "UUID", "");
                    // getRemoteDevice returns an object even for a device the adapter has never
                    // seen. The name check below decides whether to connect or to scan first.
                    if (device == null) {
                        String address = SharedPreUtil.readPre(sContext, "USER", "MAC");
                        String s = Utils.toBluetoothAddress(address);
                        device = mBluetoothAdapter.getRemoteDevice(s);
                    }
                    try {
                        // Each attempt starts at least 2 seconds after the worker starts or is
                        // woken. cancel() does not interrupt this sleep, so shutting the worker
                        // down can lag by up to 2 seconds.
                        Thread.sleep(2000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }

                    Log.e(TAG, "auto deviceName = " + device.getName() + " ;  deviceAddress = " + device.getAddress());
                    if (deviceState != STATE_CONNECTED) {
                        // A null name means the remote name cannot be retrieved, so the worker
                        // scans instead of connecting. The scan callback later hands the found
                        // device back through setConnectDevice and update(). Clearing device makes
                        // a pass woken without a new device resolve from the MAC again.
                        if (device.getName() == null) {
                            // 设置为等待设备连接状态，并扫描设备
                            setState(STATE_CONNECTING);
                            mBluetoothAdapter.startLeScan(mLeScanCallback);
                            device = null ;
                        } else if (serviceUuid.equals(BleContants.BLE_YDS_UUID.toString()) ||
                                serviceUuid.equals(BleContants.BLE_YDS_UUID_HUAJING.toString()) ||
                                serviceUuid.equals(BleContants.RX_SERVICE_872_UUID.toString())) {
                            // For RX_SERVICE_872_UUID an unbonded device is bonded first.
                            // ServiceBroadcast connects it once its bond state becomes BONDED. The
                            // other two UUIDs, and already-bonded 872 devices, connect straight
                            // through connectDevice.
                            if (device.getBondState() == BluetoothDevice.BOND_NONE && serviceUuid.equals(BleContants.RX_SERVICE_872_UUID.toString())) {
                                device.createBond();
                            } else {
                                getInstance().connectDevice(device);
                            }
                        } else {
                            // Any other saved UUID, including an empty one, goes through
                            // WearableManager.
                            WearableManager.getInstance().setRemoteDevice(device);
                            WearableManager.getInstance().connect();

                            // STATE_NOCONNECT and the adapter-off case are left alone, so a
                            // timed-out or Bluetooth-off state is not overwritten by CONNECTING.
                            if (deviceState != STATE_NOCONNECT && mBluetoothAdapter.isEnabled()) {
                                // 设置为等待设备连接状态
                                setState(STATE_CONNECTING);
                            }
                        }
                        // 17秒还连接不上则判定为连接超时
                        if (!isHandler && deviceState != STATE_NOCONNECT) {
                            // Armed at most once per cycle. isHandler stays true until a success
                            // or the runnable clears it, so later passes do not stack runnables,
                            // and once the state is STATE_NOCONNECT no new timeout is armed.
                            mHandler.postDelayed(runnable, 17000);
                            isHandler = true;
                        }
                    } else {
                        Log.e(TAG, "device is Connected");
                    }
                    // cancel() takes the same lock, so its signal cannot land between the mIsRun
                    // check and await. A worker already cancelled skips the wait rather than
                    // parking forever.
                    mInnerLock.lock();
                    try {
                        Log.d("AutoConnectThread", "waiting the connect.");
                        if (mIsRun) {
                            mInnerCondition.await();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Log.d("AutoConnectThread", "connect is fails.");
                    } finally {
                        mInnerLock.unlock();
                    }
                }
            }
        }

        /**
         * Wakes a worker parked in await for another attempt. If the worker is not waiting at that
         * moment, the signal is lost, and it will wait at its next await until another update()
         * arrives.
         */
        public void update() {
            mInnerLock.lock();
            mInnerCondition.signalAll();
            mInnerLock.unlock();
        }

        /**
         * Clears mIsRun and wakes the worker so run() leaves its loop the next time it checks the
         * flag.
         */
        public void cancel() {
            mInnerLock.lock();
            mIsRun = false;
            mInnerCondition.signalAll();
            mInnerLock.unlock();
            Log.d("AutoConnectThread", "connectThread is stop");
        }

        /**
         * Replaces the target that the next pass uses. The scan callback calls it just before
         * update().
         */
        public void setConnectDevice(BluetoothDevice device) {
            this.device = device;
        }
    }

    /**
     * Callbacks from KCTBluetoothManager. A reported state of 3 is treated as connected, 4 as
     * disconnected and 2 as connecting; other values are ignored.
     */
    private IConnectListener iConnectListener = new IConnectListener() {
        @Override
        public void onConnectState(int state) {
            // Posts connect_success with the manager's current device, so the shared handler saves
            // its MAC and runs the sync sequence.
            if (state == 3) {
                setState(STATE_CONNECTED);
                EventBus.getDefault().post(new MessageEvent("connect_state", 2));
                EventBus.getDefault().post(new MessageEvent("connect_success",
                        KCTBluetoothManager.getInstance().getConnectDevice()));
            } else if (state == 4) {
                // On disconnect, the state becomes DISCONNECTED unless it timed out or Bluetooth
                // is off. connect_fail then clears the queues, and auto_connect restarts
                // reconnection. Any HID link on connectDevice is also unpaired and dropped.
                Log.e(TAG, "deviceState = " + deviceState + "  ;  " + mBluetoothAdapter.isEnabled());
                if (deviceState != STATE_NOCONNECT && mBluetoothAdapter.isEnabled()) {
                    setState(STATE_DISCONNECTED);
                }
                EventBus.getDefault().post(new MessageEvent("connect_fail"));
                EventBus.getDefault().post(new MessageEvent("auto_connect"));
                if (mHidConncetUtil != null && connectDevice != null) {
                    mHidConncetUtil.unPair(connectDevice);
                    mHidConncetUtil.disConnect(connectDevice);
                }
            } else if (state == 2 && deviceState != STATE_NOCONNECT && mBluetoothAdapter.isEnabled()) {
                // A connecting report only changes state when the attempt has not timed out and
                // Bluetooth is on.
                setState(STATE_CONNECTING);
            }
        }

        @Override
        public void onCommand_d2a(byte[] bytes) {
            // Every incoming frame is passed whole to BluetoothMtkChat.parseData. A frame shorter
            // than L1Bean.HEADER_LENGTH makes the array size negative and throws
            // NegativeArraySizeException.
            byte[] payload = new byte[bytes.length - L1Bean.HEADER_LENGTH];
            System.arraycopy(bytes, L1Bean.HEADER_LENGTH, payload, 0, payload.length);
            BluetoothMtkChat.getInstance().parseData(bytes);
            // 判断是否是运动中的数据
            if (bytes[1] == 112 && (bytes[8] == -96 && bytes[10] == -91 || bytes[8] == 7 && bytes[10] == 113)) {
                // isReceiveSport is set or cleared by matching fixed byte values at offsets 1, 8
                // and 10, so any frame that reaches this check must be at least 11 bytes long.
                // Offsets 8 and 10 use the same pair of tests in both branches, and only byte 1
                // (112 versus 48) decides between setting and clearing.
                isReceiveSport = true;
            } else if (bytes[1] == 48 && (bytes[8] == -96 && bytes[10] == -91 || bytes[8] == 7 && bytes[10] == 113)) {
                isReceiveSport = false;
            }
        }

        @Override
        public void onConnectDevice(BluetoothDevice device) {
        }

        @Override
        public void onScanDevice(BluetoothLeDevice device) {
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the service, which is
     * the main thread. handleMessage, the timeout runnable and the posted dialog therefore all run
     * there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_URL_ELEVATION:
                    // Elevation reply: reads "status" and the first result's "elevation". The
                    // stored altitude is elevation times 10, rounded, so "12.34" becomes 123.4 and
                    // then "123". It is written to the "weather" preferences only when it differs
                    // from the stored value. A missing key throws JSONException, which the catch
                    // below logs.
                    String JsonStr = msg.obj.toString();
                    try {
                        JSONObject result = new JSONObject(JsonStr);
                        JSONArray results = result.getJSONArray("results");
                        String status = result.getString("status");
                        if (results != null && results.length() > 0) {
                            JSONObject singleResult = (JSONObject) results.get(0);
                            String elevation = singleResult.getString("elevation");
                            if (status.equals("OK")) {
                                double altitudeTwice = Double.parseDouble(elevation) * 10;
                                altitude = String.valueOf(Math.round(altitudeTwice));
                                String oldaltitude = UTIL.readPre(sContext, "weather", "altitude");
                                if (!oldaltitude.equals(altitude)) {
                                    UTIL.savePre(sContext, "weather", "altitude", altitude);
                                }
                            } else {
                                // A non-OK status with results only pauses this main-thread
                                // handler for 300 ms. Nothing is retried.
                                try {
                                    Thread.sleep(300);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case URL_CITYCODE:
                    final String obj = msg.obj.toString();
                    Log.e(TAG, "objDatas = " + obj);
                    break;
                // msg.obj carries the weather JSON text; weatherParse handles the "-1" case and
                // the parse failures.
                case NEW_WEATHER:
                    String weatherJson = msg.obj.toString();
                    weatherParse(weatherJson);
                    break;
                // Ends a heart sync: broadcasts ACTION_SYNFINSH with step "6", resets the sync
                // counter and marks the sync as finished.
                case HEART_DATA_FAILOVER:
                    Intent intent = new Intent();
                    intent.setAction(ACTION_SYNFINSH);
                    intent.putExtra("step", "6");
                    sContext.sendBroadcast(intent);
                    getSyncDataNumInService = 0;
                    BaseApplication.isSyncEnd = true;
                    String MAC = SharedPreUtil.readPre(BaseApplication.getInstance(), "USER", "MAC");
                    String result = SharedPreUtil.readPre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED");
                    // Writes the first-sync marker as "0#" plus the MAC when it is missing or
                    // starts with "0". A marker starting with any other character, such as
                    // "1#...", is left as it is.
                    if (StringUtils.isEmpty(result) || result.substring(0, 1).equals("0")) {

                        SharedPreUtil.savePre(BaseApplication.getInstance(), "ISFIRSTSYNCDATA", "SYNCED", "0" + "#" + MAC);

                    }

                    nSendQueue.clear();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The 17-second connection timeout armed by AutoConnectThread. If the device is still not
     * connected, it stops the worker and sets STATE_NOCONNECT. From then on the listeners stop
     * changing the state, until something such as Bluetooth turning on, or a scan hit on the
     * WearableManager path, calls setState directly.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            Log.e(TAG, "STATE_NOCONNECT");
            if (deviceState != STATE_CONNECTED) {
                if (autoConnectThread != null) {
                    // autoConnectThread is nulled so the next autoConnectDevice creates a fresh
                    // worker; the old one exits once it is signalled or wakes from its sleep.
                    autoConnectThread.mIsRun = false;
                    autoConnectThread.cancel();
                    autoConnectThread = null;
                }
                setState(STATE_NOCONNECT);
                isHandler = false;
                mHandler.removeCallbacks(runnable); // 关闭延迟执行
            }

        }
    };

    /**
     * Handles every LE scan result, both from the worker's scan and from MyTimerTask. Only results
     * that advertise service UUIDs and whose derived MAC equals the saved one lead to a
     * connection.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            String address = SharedPreUtil.readPre(sContext, "USER", "MAC");
            String serviceUuid = (String) SharedPreUtil.getParam(sContext, "USER", "UUID", "");
            // When already connected, the scan and timer are stopped, but this result is still
            // examined below.
            if (MainService.getInstance().getState() == MainService.STATE_CONNECTED) {
                if (reconnectTimer != null) {
                    reconnectTimer.cancel();
                    reconnectTimer = null;
                }
                if (myTimerTask != null) {
                    myTimerTask.cancel();
                    myTimerTask = null;
                }
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
            }

            // Results with no advertised service UUIDs are ignored entirely.
            List<UUID> uuids = LinkBleActivity.parseFromAdvertisementData(scanRecord);
            if (uuids != null && uuids.size() > 0) {
                // 通过广播包拿到设备的mac地址
                String currentDeviceMac = device.getAddress();
                // The default identity is device.getAddress(). Advertisers of RX_SERVICE_872_UUID
                // have their MAC read out of the scan record instead, and the last matching UUID
                // wins.
                for (UUID uuid : uuids) {
                    if (uuid.equals(BleContants.RX_SERVICE_872_UUID)) {
                        //把扫描到的设备数据包转为16进制字符串
                        String data16 = UtilsLX.bytesToHexString(scanRecord);
                        //拿到mac地址数据长度，再根据长度找到mac地址数据，找到mac地址索引
                        if (scanRecord.length <= 3 || data16 == null) {
                            // Records of 3 bytes or fewer, or with no hex form, keep the address
                            // from getAddress().
                            continue;
                        }
                        // The MAC starts at byte index scanRecord[3] + 8, read unsigned, and each
                        // byte is two hex characters. Example: scanRecord[3] = 2 gives macLen 10,
                        // so hex characters 20 to 31 (record bytes 10 to 15) become six
                        // colon-joined pairs. The & 0xff keeps a byte of 128 or more from turning
                        // negative.
                        int macLen = (scanRecord[3] & 0xff) + 8;
                        // Ensures the 12 hex characters exist, so a short record skips this UUID
                        // rather than throwing StringIndexOutOfBoundsException.
                        if (data16.length() < macLen * 2 + 12) {
                            continue;
                        }
                        currentDeviceMac = data16.substring(macLen * 2, macLen * 2 + 2)
                                + ":"
                                + data16.substring(macLen * 2 + 2, macLen * 2 + 4)
                                + ":"
                                + data16.substring(macLen * 2 + 4, macLen * 2 + 6)
                                + ":"
                                + data16.substring(macLen * 2 + 6, macLen * 2 + 8)
                                + ":"
                                + data16.substring(macLen * 2 + 8, macLen * 2 + 10)
                                + ":"
                                + data16.substring(macLen * 2 + 10, macLen * 2 + 12);
                    }
                }


                // 通过mac地址过滤出需要自动连接的设备
                Log.e(TAG, "Auto Address = " + address + ";   find = " + currentDeviceMac);
                // Exact string comparison with the saved MAC, so case and separators must match
                // the stored form. An empty saved UUID means no connection path is known, and the
                // match is ignored.
                if (currentDeviceMac.equals(address)) {
                    if (!TextUtils.isEmpty(serviceUuid)) {
                        if (reconnectTimer != null) {
                            reconnectTimer.cancel();
                            reconnectTimer = null;
                        }
                        if (myTimerTask != null) {
                            myTimerTask.cancel();
                            myTimerTask = null;
                        }
                        // Scanning stops as soon as the saved device is seen, before deciding who
                        // connects.
                        mBluetoothAdapter.stopLeScan(mLeScanCallback);

                        // With no worker (for example after the timeout cleared it), the callback
                        // connects by itself, using the same UUID rule as AutoConnectThread. With
                        // a worker, it hands the device over and wakes it, so only one path starts
                        // a connection.
                        if (autoConnectThread == null) {
                            if (serviceUuid.equals(BleContants.BLE_YDS_UUID.toString()) ||
                                    serviceUuid.equals(BleContants.BLE_YDS_UUID_HUAJING.toString()) ||
                                    serviceUuid.equals(BleContants.RX_SERVICE_872_UUID.toString())) {
                                // Bonding uses the scanned device object, while connecting uses a
                                // device looked up by the MAC derived above; for 872 advertisers
                                // these can differ.
                                if (device.getBondState() == BluetoothDevice.BOND_NONE && serviceUuid.equals(BleContants.RX_SERVICE_872_UUID.toString())) {
                                    device.createBond();
                                } else {
                                    getInstance().connectDevice(mBluetoothAdapter.getRemoteDevice(currentDeviceMac));
                                }
                            } else {
                                // 使用SDK的连接
                                WearableManager.getInstance().setRemoteDevice(mBluetoothAdapter.getRemoteDevice(currentDeviceMac));
                                // The WearableManager path also connects to the device looked up
                                // by the derived MAC.
                                WearableManager.getInstance().connect();
                                // Sets CONNECTING without the STATE_NOCONNECT check used
                                // elsewhere, so a later scan hit can move the state out of the
                                // timed-out state.
                                setState(MainService.STATE_CONNECTING);

                            }
                        } else {
                            autoConnectThread.setConnectDevice(device);
                            autoConnectThread.update();
                        }
                    }
                }

            }
        }
    };

    /**
     * Only logs the battery level and charging flag it receives.
     */
    private BatteryChangeListener mBatteryChangeListener = new BatteryChangeListener() {
        @Override
        public void onBatteryValueChanged(int value, boolean isCharging) {
            Log.i(TAG, "onBatteryValueChanged() value = " + value);
        }
    };

    /**
     * Callbacks from WearableManager that mirror iConnectListener for the other stack: they update
     * deviceState and post the same connect events.
     */
    private WearableListener mWearableListener = new WearableListener() {
        @Override
        public void onConnectChange(int oldState, int newState) {
            // On reaching connected: sets the state, posts connect_state with 3, broadcasts
            // ACTION_CHANGE_WATCH, then posts connect_success with the LE remote device, which
            // starts the shared sync.
            if (newState == WearableManager.STATE_CONNECTED) {
                Log.e(TAG, "oldState = " + oldState + ";  newState = " + newState);
                setState(STATE_CONNECTED);
                EventBus.getDefault().post(new MessageEvent("connect_state", 3));
                Intent intent = new Intent(ACTION_CHANGE_WATCH);
                BaseApplication.getInstance().sendBroadcast(intent);
                EventBus.getDefault().post(new MessageEvent("connect_success",
                        WearableManager.getInstance().getLERemoteDevice()));
            }
            // A drop from connected and a failed connecting attempt end the same way as a KCT
            // disconnect: DISCONNECTED unless timed out or Bluetooth is off, then connect_fail and
            // auto_connect.
            if (oldState == WearableManager.STATE_CONNECTED && newState != WearableManager.STATE_CONNECTED) {
                if (deviceState != STATE_NOCONNECT && mBluetoothAdapter.isEnabled()) {
                    setState(STATE_DISCONNECTED);
                }
                EventBus.getDefault().post(new MessageEvent("connect_fail"));
                EventBus.getDefault().post(new MessageEvent("auto_connect"));
            }
            if (oldState == WearableManager.STATE_CONNECTING && newState != WearableManager.STATE_CONNECTED) {
                if (deviceState != STATE_NOCONNECT && mBluetoothAdapter.isEnabled()) {
                    setState(STATE_DISCONNECTED);
                }
                EventBus.getDefault().post(new MessageEvent("connect_fail"));
                EventBus.getDefault().post(new MessageEvent("auto_connect"));
            }
        }

        @Override
        public void onModeSwitch(int newMode) {
            Log.d(TAG, "onModeSwitch newMode = " + newMode);
        }

        @Override
        public void onDeviceChange(BluetoothDevice device) {
        }

        @Override
        public void onDeviceScan(BluetoothDevice device) {
        }
    };

    /**
     * Written by onCommand_d2a from fixed byte matches in incoming frames.
     */
    private boolean isReceiveSport = false; // 判断是否是运动中的数据
    /**
     * True while a timeout runnable is pending, so only one is ever queued.
     */
    private boolean isHandler = false;

    /**
     * 查找手机：响铃并震动，弹出取消对话框
     */
    public void showDialog() {
        // The alert is a toggle. First call (no alert, flag true): it rings. Second call: the
        // alert exists, so it stops, the flag becomes false and nothing rings. Third call: it
        // stops again, the flag becomes true and it rings again. The cancel button nulls the alert
        // and sets the flag true, so the next call after it rings.
        final RingService ring = RingService.getRing();
        // Dropping the old builder means a show still posted from an earlier call finds null and
        // shows nothing, unless this call makes a new one.
        if (builder != null) {
            builder = null;
        }
        if (alert != null) {
            ring.stopRing();

            if (vib != null) {
                vib.cancel();
            }
            if (alert.isShowing()) {
                alert.cancel();
            }
            if (findPhoneFlags) {
                findPhoneFlags = false;
            } else {
                findPhoneFlags = true;
            }
        }
        if (findPhoneFlags) {
            ring.ring();
            if (null == vib) {
                vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            }
            // Repeat index 0 keeps the pattern looping until vib.cancel().
            vib.vibrate(pattern, 0);
            builder = new AlertDialog.Builder(this);
            // Not cancelable, so the dialog only closes through its button or through the code
            // paths that cancel it.
            builder.setTitle(R.string.cancel_the_bell_ring).setCancelable(false);
            builder.setPositiveButton(R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ring.stopRing();

                            if (vib != null) {
                                vib.cancel();
                            }

                            // Resetting the flag here makes the next showDialog ring, because
                            // alert becomes null and no flip happens.
                            findPhoneFlags = true;

                            builder = null;
                            L2Send.sendFindPhone();
                            if (alert != null) {
                                alert.dismiss();
                                alert = null;
                            } else if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
            // Shown from the main thread: a Looper thread per ring would never quit.
            mHandler.post(() -> {
                // Reads builder when the post runs, not when it was queued. If FINDWATCHOFF or
                // another showDialog cleared it in between, nothing is shown.
                AlertDialog.Builder currentBuilder = builder;
                if (currentBuilder != null) {
                    alert = currentBuilder.create();
                    // A service has no activity window, so the dialog needs an overlay window
                    // type: TYPE_APPLICATION_OVERLAY from API 26, TYPE_SYSTEM_ALERT before. Both
                    // need the draw-over-other-apps permission.
                    int type = Build.VERSION.SDK_INT >= 26
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                    alert.getWindow().setType(type);
                    alert.show();
                }
            });
        }
    }

    public void setFlag(boolean bFalg) {
        ringerFlag = bFalg;
    }

    /**
     * Binding is not supported. Other code reaches the service through getInstance().
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

        Log.e(TAG, "onCreate()");
        super.onCreate();
        EventBus.getDefault().register(this);

        // sInstance and mIsMainServiceActive are set before registerService, so startSmsService
        // inside it sees the service as active and does not start it again.
        sInstance = this;

        mIsMainServiceActive = true;

        Map<Object, Object> appList = AppList.getInstance().getAppList();
        // Seeds the app list with "MaxApp" mapped to 3 when it is empty.
        if (appList.size() == 0) {
            appList.put("MaxApp", 3);
            AppList.getInstance().saveAppList(appList);
        }

        HashSet<String> ignoreList = IgnoreList.getInstance().getIgnoreList();
        // The installed-package scan runs only when the ignore list is empty and the IGNORELIST
        // preference is still false.
        boolean ignoreListLoaded = (boolean) SharedPreUtil.getParam(sContext, "USER", "IGNORELIST", false);
        if (ignoreList.size() == 0 && ignoreListLoaded == false) {
            new LoadPackageTask(sContext).execute();
        }
        registerService();
        if (db == null) {
            db = DBHelper.getInstance(sContext);
        }


        bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        // showDialog and FINDWATCHOFF rely on RingService.getRing(), which this start provides.
        Intent mIntent = new Intent(this, RingService.class);
        startService(mIntent);
        sBroadcast = new ServiceBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WEATHER_DATA);
        // ServiceBroadcast takes weather JSON and bond-state changes. The bond-state change is how
        // the RX_SERVICE_872_UUID createBond path goes on to connect.
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        registerReceiver(sBroadcast, filter);
        vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);

        // Registered here and removed in onDestroy. Without it, KCT connection changes and
        // incoming frames would not reach this service.
        KCTBluetoothManager.getInstance().registerListener(iConnectListener);

        boolean isLocal = (boolean) SharedPreUtil.getParam(sContext, "USER", "LOCAL_WATCHINFO", false);
        if (!isLocal) {
            // Watch info is loaded into the database on a background thread, skipped once
            // LOCAL_WATCHINFO is true.
            new Thread(() -> Utils.setWatchInfoData(sContext, db)).start();
        }

        kctDefaultAlerter = new KCTDefaultAlerter(sContext);
        LocalBluetoothLEManager.getInstance().setCustomizedAlerter(kctDefaultAlerter);

    }

    /**
     * Each start refreshes the foreground notification and tries auto-connect. START_STICKY makes
     * the system recreate the service after it is killed, with a null intent, which runs this path
     * again.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        settingNotification();
        autoConnectDevice();
        return START_STICKY;
    }

    public boolean phonelingk = false;

    /**
     * Called on start, connect success and connect fail. It always uses id 1235, so each call
     * replaces the one notification. The text shows connected, connecting for CONNECTING or
     * DISCONNECTED, and not connected for any other state, including STATE_NOCONNECT.
     */
    private void settingNotification() {
        Notification.Builder builder = new Notification.Builder(getApplicationContext());
        builder.setContentTitle(getString(com.parry.zxing.R.string.app_name));
        builder.setSmallIcon(R.drawable.ic_launcher);
        if (null != getInstance() && getInstance().getState() == MainService.STATE_CONNECTED) {
            builder.setContentText(getString(R.string.connected));
            builder.setTicker(getString(R.string.connected));
        } else if (deviceState == MainService.STATE_CONNECTING || deviceState == STATE_DISCONNECTED) {
            builder.setContentText(getString(R.string.bluetooth_connecting));
            builder.setTicker(getString(R.string.bluetooth_connecting));
        } else {
            builder.setContentText(getString(R.string.ble_not_connected));
            builder.setTicker(getString(R.string.ble_not_connected));
        }
        builder.setAutoCancel(false); // 点击通知后不自动取消
        builder.setWhen(System.currentTimeMillis()); // 设置通知的时间

        builder.setOngoing(true); // 常驻通知

        Intent intent = new Intent();
        // PendingIntent needs FLAG_IMMUTABLE or FLAG_MUTABLE from API 31; FLAG_CANCEL_CURRENT
        // replaces the one from the previous call.
        builder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE)).setPriority(Notification.PRIORITY_HIGH);
        String CHANNEL_ONE_ID = "id_service_main";
        String CHANNEL_ONE_NAME = "service_main";
        // From API 26 a notification must name a channel. The channel is created below before
        // startForeground, and creating an existing channel again has no effect.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            builder.setChannelId(CHANNEL_ONE_ID);
        }
        Notification notification = builder.build(); // 获取Notification
        // 不可被清除的前台服务通知
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            NotificationManager mNotificationManager = (NotificationManager) this
                    .getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME,
                    NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        startForeground(1235, notification);
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy()");
        // Undoes the registrations made in onCreate and registerService. unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered, so this relies on
        // onCreate having completed.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mReceiver);
        unregisterReceiver(sBroadcast);
        mytime = null;
        myOxytime = null;
        myOxytimexieyang = null;
        mIsMainServiceActive = false;

        WearableManager manager = WearableManager.getInstance();
        manager.removeController(YahooWeatherController.getInstance(sContext));
        manager.removeController(RemoteCameraController.getInstance());
        manager.removeController(NotificationController.getInstance(sContext));
        manager.removeController(MapController.getInstance(sContext));
        manager.removeController(VxpInstallController.getInstance());
        manager.removeController(DataSyncController.getInstance(sContext));
        manager.removeController(RemoteMusicController.getInstance(sContext));
        manager.removeController(MREEController.getInstance());
        manager.removeController(EXCDController.getInstance());
        manager.removeController(SOSController.getInstance());
        manager.unregisterWearableListener(mWearableListener);
        LocalPxpFmpController.unregisterBatteryLevelListener();
        FotaOperator.getInstance(sContext).close();
        stopRemoteCameraService();
        stopNotificationService();
        stopSmsService();

        KCTBluetoothManager.getInstance().unregisterListener(iConnectListener);
    }

    /**
     * 判断主服务是否是激活状态
     *
     * @return 激活 / 非激活
     */
    public static boolean isMainServiceActive() {
        return mIsMainServiceActive;
    }

    /**
     * 注册蓝牙服务
     */
    private void registerService() {

        // mReceiver only sees actions listed in this filter. An action handled in onReceive but
        // missing here never arrives.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.music.metachanged");
        filter.addAction("com.android.music.queuechanged");
        filter.addAction("com.android.music.playbackcomplete");
        filter.addAction("com.android.music.playstatechanged");
        filter.addAction(Intent.ACTION_SCREEN_OFF);// 屏幕熄灭后
        filter.addAction(ACTION_FINDWATCHON);// 查找设备
        filter.addAction(ACTION_FINDWATCHOFF);// 停止查找设备
        filter.addAction(ACTION_BLEDISCONNECTED);// 蓝牙断开广播
        filter.addAction(ACTION_BLECONNECTED);// 蓝牙连接成功广播
        filter.addAction(ACTION_AUTOCONNECT_DEVICE); // 自动连接设备
        filter.addAction(ACTION_BLEDISCONNECT);// 蓝牙断开
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);// 电量
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);// 手机蓝牙开关
        filter.addAction(ACTION_BLECONNECTHID);// 连接HID设备
        registerReceiver(mReceiver, filter);

        // The SMS, camera and notification listeners are attached before their controllers are
        // added to WearableManager.
        startSmsService();

        startRemoteCameraService();
        startNotificationService();

        WearableManager manager = WearableManager.getInstance();
        manager.addController(YahooWeatherController.getInstance(sContext));
        manager.addController(RemoteCameraController.getInstance());
        manager.addController(NotificationController.getInstance(sContext));
        manager.addController(VxpInstallController.getInstance());
        manager.addController(DataSyncController.getInstance(sContext));
        manager.addController(RemoteMusicController.getInstance(sContext));
        manager.addController(MREEController.getInstance());
        manager.addController(EXCDController.getInstance());
        manager.addController(SOSController.getInstance());
        manager.registerWearableListener(mWearableListener);
        LocalPxpFmpController.registerBatteryLevelListener(mBatteryChangeListener);
        // Called for the side effect of creating the operator; onDestroy closes it.
        FotaOperator.getInstance(sContext);
    }

    /**
     * 开启远程相机服务
     */
    public void startRemoteCameraService() {
        Log.e(TAG, "startRemoteCameraService()");
        mRemoteCameraService = new RemoteCameraService(sContext);
        // The listener is static on RemoteCameraController, so the last call wins;
        // stopRemoteCameraService sets it back to null.
        RemoteCameraController.setListener(mRemoteCameraService);
    }

    /**
     * 关闭远程相机服务
     */
    public void stopRemoteCameraService() {

        Log.e(TAG, "stopRemoteCameraService()");
        RemoteCameraController.setListener(null);
        mRemoteCameraService = null;

    }

    /**
     * 开启通知服务
     */
    public void startNotificationService() {

        Log.e(TAG, "startNotificationService()");
        mNotificationService = new NotificationService();
        NotificationController.setListener(mNotificationService);

    }

    /**
     * 关闭通知服务
     */
    public void stopNotificationService() {

        Log.e(TAG, "stopNotificationService()");
        NotificationController.setListener(null);
        mNotificationService = null;

    }

    public boolean getSmsServiceStatus() {

        return mIsSmsServiceActive;

    }

    /**
     * 开启短信服务
     */
    public void startSmsService() {

        Log.e(TAG, "startSmsService()");
        // Lets this run before the service exists. mIsMainServiceActive only becomes true in
        // onCreate.
        if (!mIsMainServiceActive) {

            startMainService();

        }

        // One SmsService instance is reused, registered for the app's own SMS_RECEIVED action
        // rather than the system one.
        if (mSmsService == null) {
            mSmsService = new SmsService();
        }

        IntentFilter smsFilter = new IntentFilter(
                "com.jalrarel.btnotification.SMS_RECEIVED");
        registerReceiver(mSmsService, smsFilter);
        mIsSmsServiceActive = true;

    }

    /**
     * 关闭短信服务
     */
    public void stopSmsService() {
        Log.e(TAG, "stopSmsService()");
        // Unregisters only when an instance exists; otherwise only the active flag is cleared.
        if (mSmsService != null) {
            unregisterReceiver(mSmsService);
            if (XIEYANGList != null) {
                XIEYANGList.clear();
            }
            mSmsService = null;

        }

        mIsSmsServiceActive = false;

    }

    public boolean getCallServiceStatus() {
        return mIsCallServiceActive;
    }

    /**
     * @param receiver
     * @description 注册通知监听器
     */
    public static void setNotificationReceiver(NotificationReceiver receiver) {

        sNotificationReceiver = receiver;

    }

    /**
     * @description 注销通知监听器
     */
    public static void clearNotificationReceiver() {

        sNotificationReceiver = null;

    }

    /**
     * @description 判断通知监听器是否存在
     */
    public static boolean isNotificationReceiverActived() {

        return sNotificationReceiver != null;

    }

    public void sendMessage(String outMessage) {

    }

    /**
     * Takes the text between the first space and the first colon. For example, "yyyy-MM-dd
     * 07:15:00" gives "07". Input without a space throws ArrayIndexOutOfBoundsException.
     */
    private String getHour(String time) {
        String[] spl = time.split(" ");
        String[] split = spl[1].split(":");
        return split[0];
    }

    /**
     * @param runDatasArr
     * @description 将数据库中尚未保存的运动数据保存到运动数据表
     */
    private void saveRunDataArr(final ArrayList<RunData> runDatasArr) {

        // Runs on a new thread. Each record is saved only if no stored row for the current MAC
        // with a non-"0" step has the same binTime. Step "0" rows are the daily summaries that
        // updateRunDataArr writes, so they are left out of the comparison.
        new Thread(() -> {
                List<RunData> queryRawList = db.getRunDao().queryBuilder()
                        .where(RunDataDao.Properties.Mac.eq(SharedPreUtil.readPre(getApplicationContext(),
                                "USER", "MAC")))
                        .where(RunDataDao.Properties.Step.notEq("0")).build().list();
                for (int l = 0; l < runDatasArr.size(); l++) {
                    boolean flag = false;
                    for (int m = 0; m < queryRawList.size(); m++) {
                        String time = queryRawList.get(m).getBinTime();// binTime存入的是当时的系统时间，区分于hour.
                        if (runDatasArr.get(l).getBinTime().equals(time)) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        db.saveRunData(runDatasArr.get(l));
                    }
                }
        })
                .start();

    }

    /**
     * 写入运动数据
     *
     * @param stepDataList
     */
    public synchronized void BTdataWrite(List<StepData> stepDataList) {
        // Each StepData becomes one RunData row whose step, distance and calorie fields carry the
        // reading, while dayStep stays "0". The list must not be null, and an empty list writes
        // nothing.
        if (db == null) {
            db = DBHelper.getInstance(sContext);
        }
        if (stepDataList.size() == 0) {
            return;
        }
        ArrayList<RunData> runDataArr = new ArrayList<RunData>();
        Iterator<StepData> iterator = stepDataList.iterator();
        while (iterator.hasNext()) {
            StepData next = iterator.next();
            RunData runData = new RunData();

            // timestamp2Date must return "date time" text: the first 10 characters become the
            // date, and getHour reads the hour after the space.
            String day = StringUtils.timestamp2Date(next.getTime());
            runData.setBinTime(day);

            runData.setCalorie(next.getCalorie());// 卡路里
            runData.setDayCalorie(next.getCalorie());
            runData.setData(day + "|" + next.getCounts() + "|" + next.getDistance() + "|" + next.getCalorie());
            runData.setDate(day.substring(0, 10));
            // 距离
            runData.setDistance(next.getDistance());
            runData.setDayDistance(next.getDistance());
            runData.setHour(getHour(day));
            runData.setMac(SharedPreUtil.readPre(getApplicationContext(), "USER", "MAC"));
            runData.setStep(next.getCounts());
            runData.setDayStep("0");
            runData.setTimes("0");
            runData.setUpload("0");
            runData.setMid("0");

            runData.setActiveTime("0");
            runDataArr.add(runData);
            Log.e(day, next.getCounts() + "");
            // Saves, per MAC under "SPORT", the time of the latest non-zero step record in list
            // order. Step text that is not an integer throws NumberFormatException here.
            if (Integer.parseInt(runData.getStep()) != 0) {
                SharedPreUtil.savePre(this, "SPORT", SharedPreUtil.readPre(this, "USER", "MAC"),next.getTime());
            }

        }
        if (runDataArr.size() > 0) {
            this.saveRunDataArr(runDataArr);
        }

    }


    public void callback(String heartrate, String run, String sleep) {
        // Forwards each non-empty string to the ReturnData listener. Empty strings are skipped,
        // and nothing happens while hd is null.
        if (hd != null) {
            if (!("").equals(heartrate)) {
                hd.heartrateData(heartrate);
            }
            if (!("").equals(run)) {
                hd.runData(run);
            }
            if (!("").equals(sleep)) {
                hd.sleepData(sleep);
            }
        }
    }

    public void callbackSynchronousDialog() {

        if (cd != null) {
            cd.closeDialog();
        }

    }

    /**
     * @description 回调监听器接口
     */
    public interface ReturnData {
        void heartrateData(String data);

        void runData(String data);

        void sleepData(String data);
    }

    /**
     * @description 回调关闭dialog接口
     */
    public interface CloseDialog {
        void closeDialog();

    }

    /**
     * @return String
     * @description 获取当前 apk 的版本号
     */
    public String getVersionName() {
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        String versionName = "(unknown)";
        PackageInfo packageInfo;
        try {
            packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            versionName = packageInfo.versionName;
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /***********************
     * 新的天气数据处理
     *****************************/


    public void weatherParse(String json) {
        // The text "-1" means no location: it shows a toast and stores nothing. Otherwise "flag"
        // must be "Success", and data whose text contains "null" anywhere is dropped before any
        // field is saved.
        if (json.equals("-1")) {
            Toast.makeText(BaseApplication.getInstance(), getString(R.string.no_location), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject result = new JSONObject(json);
            String flag = result.getString("flag");
            if (flag.equals("Success")) {
                if (result.getString("data").contains("null")) {
                    Log.e(TAG, "weatherParse----天气数据包含null");
                    return;
                }
                JSONObject dataObj = result.getJSONObject("data");
                // Current conditions from "basic" go to the "weather" preferences. A missing key
                // throws JSONException, caught below, which leaves earlier saves in place.
                JSONObject basicObj = dataObj.getJSONObject("basic");
                String ziwaixian = basicObj.getString("ziwaixian");
                String qiya = basicObj.getString("qiya");
                String city = basicObj.getString("city");
                String wendu = basicObj.getString("wendu");
                UTIL.savePre(sContext, "weather", "ziwaixian", ziwaixian);
                UTIL.savePre(sContext, "weather", "qiya", qiya);
                UTIL.savePre(sContext, "weather", "city", city);
                UTIL.savePre(sContext, "weather", "wendu", wendu);

                final String mylist = dataObj.getString("list");
                JSONArray mjson = new JSONArray(mylist);


                // For every list entry, today, tomorrow and the third day are recomputed as
                // "yyyy-MM-dd". Calendar is lenient, so setting DATE past the month end rolls
                // over, for example the 31st plus one becomes the 1st of the next month. Matching
                // entries are saved under no prefix, "next" and "third"; entries with other dates
                // are ignored.
                for (int u = 0; u < mjson.length(); u++) {
                    JSONObject jsonObject = mjson.getJSONObject(u);
                    String data = jsonObject.getString("date");
                    Calendar calendar = Calendar.getInstance();
                    Date date = new Date();
                    calendar.setTime(date);
                    String todayDate = getDateFormat.format(calendar.getTime());
                    Calendar calendarMorrow = Calendar.getInstance();
                    int today = calendarMorrow.get(Calendar.DATE);
                    calendarMorrow.set(Calendar.DATE, today + 1);
                    String tomorrow = getDateFormat.format(calendarMorrow.getTime());
                    Calendar calendarThirdday = Calendar.getInstance();
                    calendarThirdday.set(Calendar.DATE, today + 2);
                    String thirdday = getDateFormat.format(calendarThirdday.getTime());


                    if (data.equals(todayDate)) {
                        String code = jsonObject.getString("code");
                        String min = jsonObject.getString("min");
                        String max = jsonObject.getString("max");

                        UTIL.savePre(sContext, "weather", "date", data);
                        UTIL.savePre(sContext, "weather", "code", code);
                        UTIL.savePre(sContext, "weather", "low", min);
                        UTIL.savePre(sContext, "weather", "high", max);
                    }
                    if (data.equals(tomorrow)) {
                        String code = jsonObject.getString("code");
                        String min = jsonObject.getString("min");
                        String max = jsonObject.getString("max");
                        UTIL.savePre(sContext, "weather", "nextdate", data);
                        UTIL.savePre(sContext, "weather", "nextcode", code);
                        UTIL.savePre(sContext, "weather", "nextlow", min);
                        UTIL.savePre(sContext, "weather", "nexthigh", max);
                    }
                    if (data.equals(thirdday)) {
                        String code = jsonObject.getString("code");
                        String min = jsonObject.getString("min");
                        String max = jsonObject.getString("max");
                        UTIL.savePre(sContext, "weather", "thirddate", data);
                        UTIL.savePre(sContext, "weather", "thirdcode", code);
                        UTIL.savePre(sContext, "weather", "thirdlow", min);
                        UTIL.savePre(sContext, "weather", "thirdhigh", max);
                    }

                }
                //天气信息
                sendReceiver();
            } else {
                Log.e(TAG, "weatherParse---json wrong weather");
                Toast.makeText(BaseApplication.getInstance(), getString(R.string.no_location), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Announces through ACTION_WEATHER that the "weather" preferences were updated.
     */
    private void sendReceiver() {
        Log.e("WeatherService ", " 服务 发送广播");
        Intent intent = new Intent();
        intent.setAction(ACTION_WEATHER);
        sendBroadcast(intent);
    }

    /*
     * 接收一个电话号码
     */
    public void getcall(String incoming_number) {
        // A null number returns early. Otherwise the name is looked up in phone contacts, then on
        // the SIM if still empty.
        if (incoming_number == null) {
            try {
                JSONObject json1 = new JSONObject();
                /**
                 * 表示电话结束
                 */
                json1.put("upordown", "down");
                /*
                 * 表示是挂断电话（yes） 还是打出电话 (no)
                 */
                json1.put("calllinking", "no");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        tellname = "";
        getPhoneContacts(incoming_number);
        if (tellname.equals("")) {
            getSIMContacts(incoming_number);
        }
        try {
            JSONObject json1 = new JSONObject();
            /*
             * 电话号码
             */
            json1.put("number", incoming_number);
            /*
             * 表示电话姓名
             */
            json1.put("name", tellname);
            /**
             * 表示是打入电话
             */
            json1.put("upordown", "up");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
     * 电话结束
     */
    public void callend() {
        try {
            JSONObject json1 = new JSONObject();
            /*
             * 表示电话结束
             */
            json1.put("upordown", "down");
            /*
             * 表示是挂断电话（yes） 还是打出电话 (no)
             */
            json1.put("calllinking", "yes");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private final String[] PHONES_PROJECTION = new String[]{
            Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID,
            Phone.CONTACT_ID};

    // 获取手机联系人
    private void getPhoneContacts(String incoming_number) {

        // Compares each stored number, with "-" and spaces removed, against the incoming number as
        // given. For example, stored "12-34 56" matches "123456" but not "+123456". Rows with
        // empty numbers are skipped, and a null cursor means no name.
        ContentResolver resolver = sInstance.getContentResolver();
        // 获取手机联系人
        Cursor phoneCursor = resolver.query(Phone.CONTENT_URI,
                PHONES_PROJECTION, null, null, null);
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) { // 得到手机号码
                String phoneNumber = phoneCursor
                        .getString(PHONES_NUMBER_INDEX);
                if (TextUtils.isEmpty(phoneNumber)) {
                    continue;
                }
                Log.e("phoneNumber", phoneNumber.replace("-", "") + "");
                if (phoneNumber.replace("-", "").replace(" ", "")
                        .equals(incoming_number)) {
                    // 得到联系人名称
                    tellname = phoneCursor
                            .getString(PHONES_DISPLAY_NAME_INDEX);

                    // The first matching contact wins.
                    break;
                }
            }
            phoneCursor.close();
        }
    }

    // 得到手机SIM卡联系人人信息
    private void getSIMContacts(String incoming_number) {
        ContentResolver resolver = sInstance.getContentResolver();
        // 获取Sims卡联系人

        Uri uri = Uri.parse("content://icc/adn");
        Cursor phoneCursor = resolver.query(uri, PHONES_PROJECTION, null, null,
                null);

        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                // 得到手机号码
                String phoneNumber = phoneCursor
                        .getString(PHONES_NUMBER_INDEX);
                // 当手机号码为空的或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber)) {
                    continue;
                }
                Log.e("phoneNumber", phoneNumber.replace("-", "") + "");
                if (phoneNumber.replace("-", "").replace(" ", "")
                        .equals(incoming_number)) {
                    // 得到联系人名称
                    tellname = phoneCursor
                            .getString(PHONES_DISPLAY_NAME_INDEX);

                    break;
                }
            }

            phoneCursor.close();
        }
    }
    /**
     * 加载广播接收器
     *
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread. The first if/else chain handles exactly one action; the
            // separate ifs after it are tested for every action.
            String action = intent.getAction();

            if (ACTION_BKOTASUCCESS_RECON.equals(action)) {
            } else if (action.equals("com.android.music.playstatechanged")) {
                // Music metadata is cached only while connected.
                if (MainService.getInstance().getState() == MainService.STATE_CONNECTED) {
                    try {
                        musicArtistName = intent.getStringExtra("artist");
                        musicTrack = intent.getStringExtra("track");
                        musicplaying = intent.getBooleanExtra("playing", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } else if (action.equals("com.android.music.metachanged")) {
                if (MainService.getInstance().getState() == MainService.STATE_CONNECTED) {
                    try {
                        musicArtistName = intent.getStringExtra("artist");
                        musicTrack = intent.getStringExtra("track");
                        musicplaying = intent.getBooleanExtra("playing", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                Log.e("gjt", "手机锁屏l了");
                getInstance().getState();
            } else if (ACTION_FINDWATCHON.equals(action)) {// 查找手机（手表让手机发声）
                showDialog();
            }
            if (ACTION_FINDWATCHOFF.equals(action)) {// 查找手机停止（手表让手机发声）
                // Stops the ring like showDialog, but sets the flag false. The alert is not
                // nulled, so the next FINDWATCHON flips the flag back to true and rings.
                final RingService ring = RingService.getRing();
                if (builder != null) {
                    builder = null;
                }
                if (alert != null) {
                    ring.stopRing();

                    if (vib != null) {
                        vib.cancel();
                    }
                    if (alert.isShowing()) {
                        alert.cancel();

                    }
                    findPhoneFlags = false;
                }
            }
            /**
             * 自动连接
             */
            if (ACTION_AUTOCONNECT_DEVICE.equals(action)) {
                // Returning here ends onReceive for a user stop or an existing connection.
                if ((boolean)SharedPreUtil.getParam(MainService.this, "USER", "BLE_CLICK_STOP",false)) { // 用户主动断开连接后不执行连接
                    return;
                }
                if (MainService.getInstance().getState() == MainService.STATE_CONNECTED) {
                    return;
                }

            }
            if (ACTION_BLECONNECTED.equals(action)) {
                // Any ACTION_BLECONNECTED broadcast, including the one the connect_success handler
                // sends, clears the user-stop marker.
                SharedPreUtil.setParam(MainService.this, "USER", "BLE_CLICK_STOP", false);
            }
            if (ACTION_BLEDISCONNECT.equals(action)) {
            }

            /**
             * 蓝牙开关广播
             */

            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // STATE_ON sets DISCONNECTED first, which clears STATE_NOCONNECT, then posts
                // auto_connect. On the main thread EventBus delivers at once, so autoConnectDevice
                // sees DISCONNECTED. STATE_OFF posts first, and auto-connect returns because the
                // adapter is off. Intermediate turning states are ignored.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    case BluetoothAdapter.STATE_ON: // 蓝牙打开了则重新尝试连接蓝牙
                        setState(MainService.STATE_DISCONNECTED);
                        EventBus.getDefault().post(new MessageEvent("auto_connect"));
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        EventBus.getDefault().post(new MessageEvent("connect_fail"));
                        EventBus.getDefault().post(new MessageEvent("auto_connect"));
                        setState(MainService.STATE_DISCONNECTED);
                        break;
                }
            }
            if (action.equals(ACTION_BLECONNECTHID)) {
                try {
                    // The 500 ms sleep blocks the main thread before pairing. Pairing runs on API
                    // 17 and above only when connectDevice is set: it bonds if needed, then
                    // connects.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (Build.VERSION.SDK_INT >= 17) {
                    if (mHidConncetUtil == null) {
                        mHidConncetUtil = new HidConncetUtil(BaseApplication.getInstance());
                    }
                    if (connectDevice != null) {
                        if (!mHidConncetUtil.isBonded(connectDevice)) {
                            mHidConncetUtil.pair(connectDevice);
                        }
                        mHidConncetUtil.connect(connectDevice);

                    }
                } else {
                    Toast.makeText(BaseApplication.getInstance(), getString(R.string.app_hidconnect_tip), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
    /**
     * Created lazily in the HID branch. The KCT disconnect handler and close() use it only when it
     * is non-null.
     */
    private HidConncetUtil mHidConncetUtil;

    /**
     * 打包并发送数据到蓝牙设备
     *
     * @param l2
     *
     * @param send
     */
    public synchronized void writeToDevice(byte[] l2, boolean send) {
        // The frame is the L1 header from MessagePack(sequenctId, l2) followed by l2, and a null
        // payload sends nothing. send chooses sendCommand_a2d over writeCommand_a2d. synchronized
        // keeps frames from different threads from interleaving at this level.
        if (l2 != null) {
            L1Bean l1Bean = new L1Bean();
            byte[] L1bytes = l1Bean.MessagePack(MainService.sequenctId, l2);
            byte[] build = UtilsLX.arraycat(L1bytes, l2);
            if (send) {
                KCTBluetoothManager.getInstance().sendCommand_a2d(build);
            } else {
                KCTBluetoothManager.getInstance().writeCommand_a2d(build);
            }

        }
    }


    public void updateRunDataArr(List<StepData> stepDataList) {
        // Keeps one daily summary row (step "0") per MAC and date. An empty list still closes the
        // sync dialog, clears isShowToast and broadcasts success before returning.
        if (db == null) {
            db = DBHelper.getInstance(sContext);
        }
        if (stepDataList.size() == 0) {
            callbackSynchronousDialog();
            isShowToast = false;
            Intent intent = new Intent();
            intent.setAction(ACTION_SYNFINSH_SUCCESS);
            sContext.sendBroadcast(intent);
            return;
        }

        for (int i = 0; i < stepDataList.size(); i++) {
            StepData stepData = stepDataList.get(i);


            String time = stepData.getTime();


            // The time must be "year-month-day", with the month and day plain integers. Both are
            // zero-padded, so "3" and "5" become "03" and "05"; the year is used as is. Anything
            // after the day makes parseInt throw.
            String year = time.split("-")[0];
            String month = String.format(Locale.ENGLISH, "%02d", Integer.parseInt(time.split("-")[1]));
            String day = String.format(Locale.ENGLISH, "%02d", Integer.parseInt(time.split("-")[2]));

            // Queries the database on the calling thread once per list item.
            List<RunData> queryRawList = db.getRunDao().queryBuilder()
                    .where(RunDataDao.Properties.Mac.eq(SharedPreUtil.readPre(getApplicationContext(),
                            "USER", "MAC")))
                    .where(RunDataDao.Properties.Date.eq(year + "-" + month + "-" + day))
                    .where(RunDataDao.Properties.Step.eq("0")).build().list();

            /**
             * 没有则添加新的一条
             */
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            // The summary row gets the phone's current clock time, not a time from the band.
            String data = sdf.format(new Date());

            String hour = String.format(Locale.ENGLISH, "%02d", Integer.parseInt(data.split(":")[0]));
            String minute = String.format(Locale.ENGLISH, "%02d", Integer.parseInt(data.split(":")[1]));
            String second = String.format(Locale.ENGLISH, "%02d", Integer.parseInt(data.split(":")[2]));
            // With no summary yet, a new row is inserted with step, calorie and distance "0" and
            // with the day totals taken from stepData.
            if (queryRawList.size() == 0) {
                RunData runData1 = new RunData();
                runData1.setMac(SharedPreUtil.readPre(getApplicationContext(),
                        "USER", "MAC"));


                runData1.setDate(year + "-" + month + "-" + day);
                runData1.setBinTime(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second);
                runData1.setHour(hour + "");

                runData1.setData(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second
                        + "|" + stepData.getCounts() + "|" + stepData.getCalorie() + "|" + stepData.getDistance());

                runData1.setStep("0");
                runData1.setCalorie("0");
                runData1.setDistance("0");

                runData1.setDayStep(stepData.getCounts() + "");
                runData1.setDayCalorie(stepData.getCalorie() + "");
                runData1.setDayDistance(stepData.getDistance() + "");

                runData1.setTimes("0");
                runData1.setUpload("0");
                runData1.setMid("0");
                runData1.setActiveTime(stepData.getActiveTime());
                db.saveRunData(runData1);
            } else {
                // Every matching summary row is updated, so duplicate rows all receive the same
                // totals.
                for (int k = 0; k < queryRawList.size(); k++) {
                    RunData runData = queryRawList.get(k);
                    runData.setDayStep(stepData.getCounts() + "");
                    runData.setDayCalorie(stepData.getCalorie() + "");
                    runData.setDayDistance(stepData.getDistance() + "");
                    runData.setHour(hour + "");

                    runData.setBinTime(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second);
                    runData.setMid("0");

                    runData.setActiveTime(stepData.getActiveTime());
                    db.updataRunData(runData);
                }

            }
        }
        Intent intent = new Intent();
        intent.setAction(ACTION_SYNFINSH_SUCCESS);
        sContext.sendBroadcast(intent);
        // The success broadcast always goes out. The sync dialog is closed here only when a caller
        // set isShowToast.
        if (isShowToast) {
            callbackSynchronousDialog();
            isShowToast = false;
        }

    }

    /**
     * 睡眠数据
     *
     * @param sleepdata
     */
    public synchronized void sleepdataWrite(SleepData sleepdata) {
        // A null record is ignored. Otherwise it is saved and ACTION_SYNSLEEP is broadcast.
        if (sleepdata == null) {
            return;
        }
        if (db == null) {
            db = DBHelper.getInstance(sContext);
        }
        db.saveSleepData(sleepdata);
        Intent ss = new Intent();
        ss.setAction(ACTION_SYNSLEEP);
        Log.i(TAG, "MainService.java发送睡眠广播");
        sContext.sendBroadcast(ss);

    }

    /**
     * 心率数据
     *
     * @param list
     * @param isShow
     */
    public synchronized void heartdataWrite(List<HearData> list, boolean isShow) {
        Log.e("XXX", "心率具体数据：" + list.size());
        if (db == null) {
            db = DBHelper.getInstance(sContext);
        }
        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                // With isShow false, records at or before the mark stored under "HEART" for the
                // current MAC are skipped. For example, with a mark of 1000 and binTimes 900 and
                // 1100, only 1100 is saved.
                if (!isShow) {
                    /**
                     * 为false时只保存上次记录时间之后的数据
                     */
                    if (Utils.tolong(list.get(i).getBinTime()) <= Utils.tolong(SharedPreUtil.readPre(this, "HEART", SharedPreUtil.readPre(this, "USER", "MAC")))) {
                        continue;
                    }
                }

                // binTime must be millisecond timestamp text: Long.valueOf throws
                // NumberFormatException otherwise. The stored binTime, date and hour come from the
                // timestamp2Date form.
                Date date = new Date(Long.valueOf(list.get(i).getBinTime()));
                SimpleDateFormat sdf = Utils.setSimpleDateFormat("yyyy-MM-dd");
                String daysTime = StringUtils.timestamp2Date(list.get(i).getBinTime());
                HearData nearData = new HearData();
                nearData.setBinTime(daysTime + "");
                nearData.setData(sdf.format(date) + "");
                nearData.setDate(daysTime.substring(0, 10) + "");
                nearData.setHour(daysTime.split(" ")[1] + "");
                nearData.setMac(SharedPreUtil.readPre(getApplicationContext(), "USER", "MAC") + "");
                nearData.setHeartbeat(list.get(i).getHeartbeat() + "");
                nearData.setMaxhata(list.get(i).getMaxhata() + "");
                nearData.setMinhata(list.get(i).getMinhata() + "");
                nearData.setMid(list.get(i).getMid() + "");
                nearData.setAvghata(list.get(i).getAvghata() + "");
                nearData.setTimes(list.get(i).getBinTime() + "");
                nearData.setUpload("0");

                db.saveHearData(nearData);
                Log.e("XXX", "保存一条心跳数据到数据库，时间：" + nearData.getDate());
            }
            if (!isShow) {
                // The mark moves to the last list element's binTime, even when every record was
                // skipped, so the input order decides the next cut-off.
                SharedPreUtil.savePre(this, "HEART", SharedPreUtil.readPre(this, "USER", "MAC"), list.get(list.size() - 1).getBinTime());
            }
        }
        // Broadcast even for an empty list, so listeners learn the heart step finished.
        Intent ss = new Intent();
        ss.setAction(ACTION_SYNARTHEART);
        Log.i(TAG, "MainService.java发送心率广播");
        sContext.sendBroadcast(ss);
    }

    /**
     * 血氧数据
     *
     * @param oxygen
     */
    public synchronized void saveOxygen(List<Oxygen> oxygen) {

        if (db == null) {
            db = DBHelper.getInstance(sContext);
        }
        if (oxygen.size() != 0) {
            for (int i = 0; i < oxygen.size(); i++) {

                // Each reading is copied and tagged with the current MAC. A null max or min falls
                // back to the reading itself, so 97 with neither stored gives 97, 97 and 97.
                Oxygen oxygen1 = new Oxygen();
                oxygen1.setOxygen(oxygen.get(i).getOxygen());
                oxygen1.setHour(oxygen.get(i).getHour());
                // 时间
                oxygen1.setData(oxygen.get(i).getData() + "");
                // 最大值
                if (oxygen.get(i).getHeightOxygen() == null) {
                    oxygen1.setHeightOxygen(oxygen.get(i).getOxygen());
                } else {
                    oxygen1.setHeightOxygen(oxygen.get(i).getHeightOxygen());
                }
                // 最小值
                if (oxygen.get(i).getMinOxygen() == null) {
                    oxygen1.setMinOxygen(oxygen.get(i).getOxygen());
                } else {
                    oxygen1.setMinOxygen(oxygen.get(i).getMinOxygen());
                }
                oxygen1.setMac(SharedPreUtil.readPre(sContext, "USER", "MAC"));
                db.saveOxygen(oxygen1);

            }
        }

        Intent ox = new Intent();
        ox.setAction(ACTION_SYNARTBO);
        Log.e("XXX", "MainService.java发送血氧广播");
        sContext.sendBroadcast(ox);
    }

    /**
     * 血压数据
     *
     * @param bloodpressures
     */
    public synchronized void saveBloodpressure(List<Bloodpressure> bloodpressures) {

        if (db == null) {
            db = DBHelper.getInstance(sContext);
        }
        // Copies each reading and tags it with the current MAC. ACTION_SYNARTBP is broadcast even
        // when the list is empty.
        if (bloodpressures.size() != 0) {
            for (int i = 0; i < bloodpressures.size(); i++) {
                Bloodpressure bloodpressure = new Bloodpressure();
                bloodpressure.setHeightBlood(bloodpressures.get(i).getHeightBlood());
                bloodpressure.setMinBlood(bloodpressures.get(i).getMinBlood());
                bloodpressure.setHour(bloodpressures.get(i).getHour());
                bloodpressure.setData(bloodpressures.get(i).getData() + "");// 时间
                bloodpressure.setConunt(bloodpressures.get(i).getConunt());
                bloodpressure.setMac(SharedPreUtil.readPre(sContext, "USER", "MAC"));
                db.saveBloodpressure(bloodpressure);
            }
        }

        Intent bp = new Intent();
        bp.setAction(ACTION_SYNARTBP);
        Log.i(TAG, "MainService.java发送血压广播");
        sContext.sendBroadcast(bp);
    }

    /**
     * Records the target for the HID and close() paths, then asks KCTBluetoothManager to connect.
     * It returns true whatever happens; the outcome arrives through iConnectListener.
     */
    public boolean connectDevice(BluetoothDevice device) {
        connectDevice = device;
        KCTBluetoothManager.getInstance().connect(device);
        return true;
    }

    /**
     * 解除HID设备的配对并断开连接
     */
    public void close() {
        // Does nothing unless both the HID helper and a device exist.
        if (mHidConncetUtil != null && connectDevice != null) {
            mHidConncetUtil.unPair(connectDevice);
            mHidConncetUtil.disConnect(connectDevice);
        }
    }

    /**
     * WEATHER_DATA: the extra "data" holds the JSON weatherParse reads.
     * 绑定状态变化广播：绑定成功后连接设备
     */
    private class ServiceBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Weather is parsed and stored, and is pushed to the band only while connected.
            if (WEATHER_DATA.equals(intent.getAction())) {
                weatherParse(intent.getStringExtra("data"));
                if (deviceState == STATE_CONNECTED) {
                    BluetoothMtkChat.getInstance().synWeather();
                }
            } else if (intent.getAction() != null
                    && intent.getAction().equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                // Acts on bond changes for any device, but only when the saved UUID is
                // RX_SERVICE_872_UUID: BONDED connects, NONE posts connect_fail, and BONDING is
                // ignored.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String uuid = (String) SharedPreUtil.getParam(sContext, "USER", "UUID", "");
                if (device.getBondState() == BluetoothDevice.BOND_BONDED && !TextUtils.isEmpty(uuid)
                        && uuid.equals(BleContants.RX_SERVICE_872_UUID.toString())) {
                    getInstance().connectDevice(device);
                } else if (device.getBondState() == BluetoothDevice.BOND_NONE && !TextUtils.isEmpty(uuid)
                        && uuid.equals(BleContants.RX_SERVICE_872_UUID.toString())) {
                    EventBus.getDefault().post(new MessageEvent("connect_fail"));
                }
            }
        }
    }

}
