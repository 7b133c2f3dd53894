/*
 * Shows the watch's bind state and notification switches, and lets the user bind, unbind, find or
 * QR-pair a watch. The bind state lives in MainService. It is re-derived from the Bluetooth
 * adapter and the BLE_CLICK_STOP preference when the view is built and on each deviceState event,
 * then passed to BleConnectAdapter and used to turn the swipe-to-unbind menu on or off. Updates
 * arrive by two paths: EventBus events, registered per view, and broadcasts caught by an inner
 * receiver registered on the activity. A QR scan yields an address that a cached BLE scan looks
 * for before handing the device to WearableManager, while a handler and a runnable close the
 * data-sync progress dialog on success or timeout.
 */
package com.melrador.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.landato.etimerx.btnotification.R;
import com.landato.etimerx.btnotification.databinding.FragDeviceBinding;
import com.mediatek.leprofiles.PxpFmStatusRegister;
import com.mediatek.wearable.WearableManager;
import com.jalrarel.app.bluetoothle.LocalPxpFmpController;
import com.parry.zxing.activity.CaptureActivity;
import com.melrador.activity.AboutActivity;
import com.melrador.activity.BTcallActivity;
import com.melrador.activity.CalibrationActivity;
import com.melrador.activity.HelpCenterActivity;
import com.melrador.activity.LinkBleActivity;
import com.melrador.adapter.BleConnectAdapter;
import com.melrador.base.BaseApplication;
import com.melrador.base.BaseFragment;
import com.melrador.bluetoothgyl.BluetoothMtkChat;
import com.melrador.bluetoothgyl.L2Send;
import com.melrador.data.DataRequestHelpClass;
import com.melrador.initcallback.RequestCallBack;
import com.melrador.service.MainService;
import com.melrador.util.LoadingDialog;
import com.melrador.util.MessageEvent;
import com.melrador.util.SharedPreUtil;
import com.melrador.util.StringUtils;
import com.melrador.util.Utils;
import com.melrador.view.CustomProgress;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Device
 *
 */
public class DeviceFragment extends BaseFragment {

	/** 二维码扫描 **/
	private static final int REQUEST_CODE_SCAN = 0;
	/**
	 * Binding for frag_device; every view access goes through it, so initController and
	 * initListener must run after inflation.
	 */
	private FragDeviceBinding mDataBinding;
	/**
	 * Taken from the system BluetoothManager in initController; onDestroy and the connecting
	 * dialog's cancel listener read it to decide whether a scan can be stopped.
	 */
	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * Rotation played on the search icon while a find-watch request is pending.
	 */
	private Animation operatingAnim;

	/**
	 * Indexed by handler message 0, where message object n selects element n - 1.
	 */
	private String[] addrrs;

	private static final String TAG = DeviceFragment.class.getSimpleName();
	/**
	 * Length of the find-watch animation, 1000 ms, also used as the tick interval, so TimeCount
	 * ticks at most once before it finishes.
	 */
	private static final long TIME_OUT = 1 * 1000l;

	/**
	 * Created lazily on the first search tap and nulled in onFinish, so each search runs on a
	 * fresh timer.
	 */
	private TimeCount timeCount;
	private Bluttoothbroadcast receiver;
	/**
	 * True while the find-watch animation runs; a search tap during that time stops it instead of
	 * sending again.
	 */
	private boolean geting = false;
	/**
	 * Connecting dialog built once per view in initController and afterwards only shown and
	 * hidden.
	 */
	private Dialog dialog;
	/**
	 * Start mark that runnable compares against the 60000 ms sync limit.
	 */
	private long syncStartTime = 0;
	/**
	 * Handler code for a sync timeout, 16 in decimal; it must differ from codes 0 and 6, which the
	 * same handler serves.
	 */
	private final int SNYBTDATAFAIL = 0x10;
	/**
	 * Sync progress dialog; each path that dismisses it also sets it to null, so later null checks
	 * treat it as gone.
	 */
	private LoadingDialog loadingDialog = null;

	/**
	 * 扫描相关
	 */
	private BluetoothLeScanner mBLEScanner;
	/**
	 * Settings, filters and callback are built on first use by reConnectBLE2 and kept for later
	 * scans.
	 */
	private ScanSettings mBLESettings;
	private List<ScanFilter> filters;
	private ScanCallback mScanCallback;

	// 左滑删除和添加
	private SwipeMenuCreator creator;

	/**
	 * The title argument is ignored; every instance starts the same.
	 */
	public static DeviceFragment newInstance(String title) {
		return new DeviceFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so the binding's root is returned as this fragment's view.
		mDataBinding = DataBindingUtil.inflate(inflater, R.layout.frag_device, null, false);

		// Must run before initListener and before EventBus registration, because it builds the
		// adapter and the dialog that the listeners and event handlers touch.
		initController();

		initListener();

		// Paired with the unregister in onDestroyView, so each created view registers exactly
		// once.
		EventBus.getDefault().register(this);
		return mDataBinding.getRoot();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Each switch defaults to true, so with nothing stored all three icons show as selected.
		mDataBinding.ivCall.setSelected((boolean) SharedPreUtil.getParam(getActivity(), "USER", "TB_CALL_NOTIFY", true));
		mDataBinding.ivSms.setSelected((boolean) SharedPreUtil.getParam(getActivity(), "USER", "TB_SMS_NOTIFY", true));
		mDataBinding.ivCamera.setSelected((boolean) SharedPreUtil.getParam(getActivity(), "USER", "TB_CAMERA_NOTIFY", true));

		// Reapplies call and SMS row visibility from the watch info MainService holds.
		refreshItems();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		EventBus.getDefault().unregister(this);
		if (receiver != null) {
			// The receiver was registered on the activity in initController, which runs with each
			// onCreateView, so it must be unregistered on the activity with each view.
			getActivity().unregisterReceiver(receiver);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A QR scan still looking for its watch ends with the fragment.
		if (mScanCallback != null && mBluetoothAdapter.isEnabled()) {
			mBLEScanner.stopScan(mScanCallback);
		}
	}

	/**
	 * Delivered on the main thread, so each branch can touch views and dialogs directly. Events
	 * are told apart by their message text; unknown messages do nothing.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onServiceEventMainThread(MessageEvent event) {
		if (event.getMessage().equals("connect_success")) {
			// connect_success carries the connected BluetoothDevice; its address and name are
			// stored as MAC and MACNAME, which later adapters show and the sync handler looks up.
			BluetoothDevice bd = (BluetoothDevice) event.getObject();
			SharedPreUtil.savePre(getActivity(), "USER", "MAC", bd.getAddress());
			SharedPreUtil.savePre(getActivity(), "USER", "MACNAME", bd.getName());
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}else if(event.getMessage().equals("deviceState")){
			// Same derivation as in initController: with BLE_CLICK_STOP set (default true), a
			// plain disconnect counts as unbound; otherwise a disconnect with Bluetooth off
			// becomes STATE_NOCONNECT.
			if ((boolean) SharedPreUtil.getParam(getActivity(), "USER", "BLE_CLICK_STOP", true) && MainService.getInstance().getState() == MainService.STATE_DISCONNECTED) {
				MainService.getInstance().setState(MainService.STATE_DISCONNECTEDANDUNBIND);
			}
			if (MainService.getInstance().getState() == MainService.STATE_DISCONNECTED && !mBluetoothAdapter.isEnabled()) {
				MainService.getInstance().setState(MainService.STATE_NOCONNECT);
			}
			// A new adapter is built each time because BleConnectAdapter takes the state and the
			// name at construction.
			BleConnectAdapter adapter = new BleConnectAdapter(getActivity(), MainService.getInstance().getState(),SharedPreUtil.readPre(getActivity(), "USER", "MACNAME"));
			mDataBinding.lvBleConnect.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			if (MainService.getInstance().getState() == MainService.STATE_DISCONNECTEDANDUNBIND) {
				// Clearing WATCH on unbind, then calling refreshItems, keeps the rows in step with
				// the cleared binding.
				SharedPreUtil.setParam(getActivity(), "USER", "WATCH", "");
				refreshItems();
			}

			if (MainService.getInstance().getState() != MainService.STATE_DISCONNECTEDANDUNBIND) {
				//滑动删除器
				creator = new SwipeMenuCreator() {
					@Override
					public void create(SwipeMenu menu) {
						SwipeMenuItem item = new SwipeMenuItem(getActivity());
						item.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
						item.setWidth(Utils.dp2px(getActivity(), 70));
						item.setTitle(getString(R.string.unbind_device));
						item.setTitleColor(Color.WHITE);
						item.setTitleSize(18);
						menu.addMenuItem(item);
					}
				};
				mDataBinding.lvBleConnect.setMenuCreator(creator);
			}else{
				// A null creator means no swipe action while unbound.
				mDataBinding.lvBleConnect.setMenuCreator(null);
			}
		} else if ("update_view".equals(event.getMessage())) {
			refreshItems();
		} else if ("connect_fail".equals(event.getMessage())) {
			// A failed connect closes both dialogs, so the screen is not left waiting.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}

		} else if ("send_calibration".equals(event.getMessage())) {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}

			// The calibration screen opens only after the progress dialog is gone.
			Intent intent = new Intent(getActivity(), CalibrationActivity.class);
			startActivity(intent);
		} else if ("cancel_calibration".equals(event.getMessage())) {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
            // isAdded guards getResources, which needs the fragment attached to its activity.
            if (isAdded()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.pointing), Toast.LENGTH_SHORT).show();
            }
		}
	}

	private void initController() {
		// load the animation
		operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate359);

		// Linear interpolation keeps the rotation at a constant speed instead of easing in and out
		// on each turn.
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);

		// The connecting dialog is only created here. It is shown after a QR scan starts a
		// connection. Back cancels the wait and the scan, for a watch that is never found.
		dialog = CustomProgress.show(getActivity(), getString(R.string.bluetooth_connecting), new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				if (mScanCallback != null && mBluetoothAdapter.isEnabled()) {
					mBLEScanner.stopScan(mScanCallback);
				}
			}
		});

		// Trace: BLE_CLICK_STOP true, state STATE_DISCONNECTED, Bluetooth off. This line sets
		// STATE_DISCONNECTEDANDUNBIND, so the next check no longer sees STATE_DISCONNECTED, and
		// its else branch needs BLE_CLICK_STOP false. The watch is therefore shown as unbound
		// rather than unreachable.
		if ((boolean) SharedPreUtil.getParam(getActivity(), "USER", "BLE_CLICK_STOP", true) && MainService.getInstance().getState() == MainService.STATE_DISCONNECTED) {
			MainService.getInstance().setState(MainService.STATE_DISCONNECTEDANDUNBIND);
		}

		BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
		// Must be assigned before the checks below and before any scan-stop path reads it.
		mBluetoothAdapter = bluetoothManager.getAdapter();
		if (MainService.getInstance().getState() == MainService.STATE_DISCONNECTED && !mBluetoothAdapter.isEnabled()) {
			MainService.getInstance().setState(MainService.STATE_NOCONNECT);
		} else if (!(boolean) SharedPreUtil.getParam(getActivity(), "USER", "BLE_CLICK_STOP", true) && !mBluetoothAdapter.isEnabled()) {
			MainService.getInstance().setState(MainService.STATE_NOCONNECT);
		}
		// The adapter shows a row built from the derived state and the saved watch name.
		BleConnectAdapter adapter = new BleConnectAdapter(getActivity(), MainService.getInstance().getState(),SharedPreUtil.readPre(getActivity(), "USER", "MACNAME"));
		mDataBinding.lvBleConnect.setAdapter(adapter);

		if (MainService.getInstance().getState() != MainService.STATE_DISCONNECTEDANDUNBIND) {
			//滑动删除器
			creator = new SwipeMenuCreator() {
				@Override
				public void create(SwipeMenu menu) {
					SwipeMenuItem item = new SwipeMenuItem(getActivity());
					item.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
					item.setWidth(Utils.dp2px(getActivity(), 70));
					item.setTitle(getString(R.string.unbind_device));
					item.setTitleColor(Color.WHITE);
					// Languages other than zh get title size 12 in the 70 dp item; zh gets 18.
					if (!Utils.getLanguage().equals("zh")) {
						item.setTitleSize(12);
					} else {
						item.setTitleSize(18);
					}
					menu.addMenuItem(item);
				}
			};
			mDataBinding.lvBleConnect.setMenuCreator(creator);
		}else{
			mDataBinding.lvBleConnect.setMenuCreator(null);
		}

		// The key is written on its first check, so this block runs once per install; the settings
		// prompt opens only when Utils reports the ROM check true and the float-window permission
		// missing.
		if (SharedPreUtil.readPre(getActivity(), "USER", "KENGDIEDEXIAOMI").equals("")) {
			SharedPreUtil.savePre(getActivity(), "USER", "KENGDIEDEXIAOMI", "YES");
			if (Utils.isMIUIRom() && !Utils.isMiuiFloatWindowOpAllowed(getActivity())) {
				setfindwatch(getActivity());
			}
		}

		// A new receiver is made for each view and unregistered in onDestroyView. Actions with no
		// branch in onReceive are received and ignored.
		receiver = new Bluttoothbroadcast();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.landato.ACTION_BLEDISCONNECTED");
		intentFilter.addAction("com.landato.ACTION_UNABLECONNECT");
		intentFilter.addAction("com.landato.ACTION_BLECONNECTED");
		intentFilter.addAction("com.landato.ACTION_GETWATCH");
		intentFilter.addAction("com.landato.ACTION_GESTURE_ON");
		intentFilter.addAction("com.landato.ACTION_GESTURE_OFF");
		intentFilter.addAction("com.landato.ACTION_SYNC_BLECONNECT");
		intentFilter.addAction("com.landato.ACTION_SYNFINSH");
		// Registered on the activity, so broadcasts reach it only while the fragment holds a view.
		getActivity().registerReceiver(receiver, intentFilter);
	}

	/**
	 * Binds each row and button to its listener; the listeners are fields, so one instance serves
	 * each view.
	 */
	private void initListener() {
		// item点击打开连接界面：未连接设备的话 已连接设备的话提示解绑
		mDataBinding.lvBleConnect.setOnItemClickListener(bleConnectListener);
		//left slide delete binding device
		mDataBinding.lvBleConnect.setOnMenuItemClickListener(bleDisConnectListener);

		//call message notification
		mDataBinding.layoutCall.setOnClickListener(callListener);

		//sms message notification
		mDataBinding.layoutSms.setOnClickListener(smsListener);

		//photograph notification
		mDataBinding.layoutCamera.setOnClickListener(photoListener);

		//AssistInput
		mDataBinding.layoutAssistInput.setOnClickListener(assistInputListener);

		//search device
		mDataBinding.layoutSearch.setOnClickListener(searchListener);

		//About
		mDataBinding.layoutAbout.setOnClickListener(aboutListener);

		//Help
		mDataBinding.layoutHelp.setOnClickListener(helpListener);

		//Device scan
		mDataBinding.imageScan.setOnClickListener(scanListener);
	}

	/**
	 * Row tap: Bluetooth must be on; an unbound watch leads to the link screen, a bound one to the
	 * unbind prompt.
	 */
	private AdapterView.OnItemClickListener bleConnectListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Checked on every tap, since the adapter state can change after the view was built.
			if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
				Toast.makeText(getActivity(), R.string.pls_switch_bt_on, Toast.LENGTH_SHORT).show();
				return;
			}

			if (MainService.getInstance().getState() == MainService.STATE_DISCONNECTEDANDUNBIND) {
				Intent intent = new Intent(getActivity(), LinkBleActivity.class);
				startActivity(intent);
			} else {
				showUnbindDialog();
			}
		}
	};

	/**
	 * The swipe item and the row tap both end in the same confirmation prompt.
	 */
	private SwipeMenuListView.OnMenuItemClickListener bleDisConnectListener = new SwipeMenuListView.OnMenuItemClickListener() {
		@Override
		public void onMenuItemClick(int position, SwipeMenu menu, int index) {
			showUnbindDialog();
		}
	};

	private View.OnClickListener callListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The call and SMS switches change only while connected; otherwise a toast appears and
			// the stored value stays.
			if (MainService.getInstance().getState() == MainService.STATE_CONNECTED) {//connected
				setToggleButton(mDataBinding.ivCall, "TB_CALL_NOTIFY");
			} else {
				Toast.makeText(BaseApplication.getInstance().getApplicationContext(), R.string.ble_not_connected, Toast.LENGTH_SHORT).show();
			}
		}
	};

	private View.OnClickListener smsListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (MainService.getInstance().getState() == MainService.STATE_CONNECTED) {//connected
				setToggleButton(mDataBinding.ivSms, "TB_SMS_NOTIFY");
			} else {
				Toast.makeText(BaseApplication.getInstance().getApplicationContext(), R.string.ble_not_connected, Toast.LENGTH_SHORT).show();
			}
		}
	};

	private View.OnClickListener photoListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The camera switch flips regardless of connection state; the icon's selected flag
			// holds the current value.
			if (mDataBinding.ivCamera.isSelected()) {
				//close
				SharedPreUtil.setParam(getActivity(), "USER", "TB_CAMERA_NOTIFY", false);
				mDataBinding.ivCamera.setSelected(false);
			} else {
				SharedPreUtil.setParam(getActivity(), "USER", "TB_CAMERA_NOTIFY", true);
				mDataBinding.ivCamera.setSelected(true);
			}
		}
	};

	private View.OnClickListener assistInputListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(), BTcallActivity.class);
			startActivity(intent);
		}
	};

	private View.OnClickListener searchListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A tap while searching only cancels the animation; the timer keeps running, and its
			// onFinish resets the same views.
			if (geting) {

				mDataBinding.ivSearch.clearAnimation();
				mDataBinding.ivSearch.setVisibility(View.GONE);
				mDataBinding.ivSearchGo.setVisibility(View.VISIBLE);
				geting = false;
				return;
			}
			if (MainService.getInstance().getState() == MainService.STATE_CONNECTED) {
				// Find-me status 2 sends 0, and any other status sends 2, so repeated requests
				// alternate.
				if (PxpFmStatusRegister.getInstance().getFindMeStatus() == 2) {
					LocalPxpFmpController.findTargetDevice(0);
				} else {
					LocalPxpFmpController.findTargetDevice(2);
				}

				BluetoothMtkChat.getInstance().sendFindWatchOn();
				mDataBinding.ivSearch.setVisibility(View.VISIBLE);
				mDataBinding.ivSearchGo.setVisibility(View.GONE);
				if (operatingAnim != null) {
					mDataBinding.ivSearch.startAnimation(operatingAnim);
				}
				geting = true;

				// A one-second timer restores the search icon when it runs out; a GETWATCH
				// broadcast can restore it sooner.
				if (timeCount == null) {
					timeCount = new TimeCount(TIME_OUT, TIME_OUT);
				}
				timeCount.start();
			} else {
				Toast.makeText(getActivity(), getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
			}
		}
	};

	private View.OnClickListener aboutListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			startActivity(new Intent(getActivity().getApplication(), AboutActivity.class));
		}
	};

	private View.OnClickListener helpListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			startActivity(new Intent(getActivity().getApplication(), HelpCenterActivity.class));
		}
	};

	private View.OnClickListener scanListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// QR pairing is offered only while no watch is bound; the permission check answers by
			// callback before the camera opens.
			if (MainService.getInstance().getState() == MainService.STATE_DISCONNECTEDANDUNBIND) {
				DataRequestHelpClass.checkPermission(getActivity(), new RequestCallBack<Boolean>() {
					@Override
					public void onResponse(Boolean response) {
						if (response) {
							goScan();
						} else {
							Toast.makeText(getActivity().getApplication(), R.string.notify_permission, Toast.LENGTH_SHORT).show();
						}
					}
				});
			} else {
				Toast.makeText(getActivity(), getString(R.string.ble_connected), Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Confirmation prompt for unbinding; cancel just closes it.
	 */
	private void showUnbindDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.sweet_warn);
		builder.setMessage(R.string.issure_unbind_device);
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Order of steps: BLE_CLICK_STOP true makes later state derivation treat
				// disconnects as unbound. The watch is disconnected, the state and the UNBOND flag
				// are recorded, and unBond is posted both before and after
				// MainService.clearWatchInfo and refreshItems.
				dialog.dismiss();
				SharedPreUtil.setParam(getActivity(), "USER", "BLE_CLICK_STOP", true);
				WearableManager.getInstance().disconnect();
				MainService.getInstance().setState(MainService.STATE_DISCONNECTEDANDUNBIND);
				SharedPreUtil.setParam(getActivity(), "USER", "UNBOND", true);
				EventBus.getDefault().post(new MessageEvent("unBond"));
				// The rebuilt adapter shows the unbound row, and a null creator removes the swipe
				// item.
				BleConnectAdapter adapter = new BleConnectAdapter(getActivity(), MainService.getInstance().getState(),SharedPreUtil.readPre(getActivity(), "USER", "MACNAME"));
				mDataBinding.lvBleConnect.setAdapter(adapter);
				mDataBinding.lvBleConnect.setMenuCreator(null);
				MainService.clearWatchInfo();
				refreshItems();
				EventBus.getDefault().post(new MessageEvent("unBond"));
				Toast.makeText(getActivity(), R.string.unbind_success, Toast.LENGTH_SHORT).show();
			}
		});
		builder.create().show();
	}

	/**
	 * Toggles the stored switch named by type and mirrors it on the icon. Trace: stored
	 * TB_SMS_NOTIFY true gives newStatus false, so the SMS service stops, the icon is deselected
	 * and false is stored.
	 */
	private void setToggleButton(ImageView iv, String type) {
		boolean newStatus = !(boolean) SharedPreUtil.getParam(getActivity(), "USER", type, true);

		if (type.equals("TB_SMS_NOTIFY")) {
			if (newStatus) {
				MainService.getInstance().startSmsService();
			} else {
				MainService.getInstance().stopSmsService();
			}
		}

		// TB_RAISE_BRIGHT also sends a notify packet whose three payload bytes follow the new
		// state.
		if (type.equals("TB_RAISE_BRIGHT")) {
			if (newStatus) {
				L2Send.sendNotify((byte) 0x04, (byte) 0x4A, new byte[]{0x01, 0x01, 0x01});
			} else {
				L2Send.sendNotify((byte) 0x04, (byte) 0x4A, new byte[]{0x00, 0x00, 0x00});
			}
		}

		iv.setSelected(newStatus);

		// Stored last, after any service or packet side effect.
		SharedPreUtil.setParam(getActivity(), "USER", type, newStatus);
	}

	/**
	 * Non-cancelable prompt whose only button opens the permission screen through Utils.
	 */
	public void setfindwatch(final Context mContext) {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.sweet_warn);
		builder.setMessage(R.string.fingwatch_text);
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.gotosettings, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Utils.openMiuiPermissionActivity(getActivity());
			}
		}).create();

		builder.show();
	}


	/**
	 * One-shot countdown for the find-watch search; onTick does nothing, and onFinish restores the
	 * idle search icon.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// 取消计时器
			mDataBinding.ivSearch.clearAnimation();
			mDataBinding.ivSearch.setVisibility(View.GONE);
			mDataBinding.ivSearchGo.setVisibility(View.VISIBLE);
			geting = false;
			// Cancelling and clearing the timer lets the next search tap create a fresh one.
			if (timeCount != null) {
				timeCount.cancel();
				timeCount = null;
			}

		}

		@Override
		public void onTick(long millisUntilFinished) {

		}
	}

	/**
	 * Rows change only once MainService reports watch info as synced; until then the layout's own
	 * visibility stands.
	 */
	private void refreshItems() {
		if (MainService.ISSYNWATCHINFO) {
			if (MainService.MESSAGE_PUSH) {
				mDataBinding.layoutCall.setVisibility(View.VISIBLE);
			} else
				mDataBinding.layoutCall.setVisibility(View.GONE);

			if (MainService.SMS_NOTIFICATION) {
				mDataBinding.layoutSms.setVisibility(View.VISIBLE);
			} else
				mDataBinding.layoutSms.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the QR camera; the result returns to onActivityResult under REQUEST_CODE_SCAN.
	 */
	private void goScan() {
		Intent openCameraIntent = new Intent(getActivity(), CaptureActivity.class);
		startActivityForResult(openCameraIntent, REQUEST_CODE_SCAN);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for this request is handled. result_type 1 carries a decoded string, 2
		// means a failed decode, and any other type is ignored.
		if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				Bundle b = data.getExtras();

				if (b == null) {
					return;

				} else if (b.getInt("result_type") == 1) {
					String adress = b.getString("result_string");

					// Uppercasing matches the form in which BluetoothDevice.getAddress reports
					// addresses, which the scan callback compares with equals.
					Log.i(TAG, adress.toUpperCase());
					reConnectBLE2(adress.toUpperCase());
					// With Bluetooth off no scan starts, so nothing would end the dialog.
					if (dialog != null && !dialog.isShowing() && mBluetoothAdapter.isEnabled()) {
						// Made cancelable so that back triggers the listener from initController,
						// which stops the scan.
						dialog.setCancelable(true);
						dialog.show();
					}
				} else if (b.getInt("result_type") == 2) {

					Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Scans for the watch with the given address and connects it through WearableManager. Returns
	 * at once when Bluetooth is off.
	 */
	private void reConnectBLE2(final String adress) {
		BluetoothManager mBluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
		// This local adapter shadows the field; both come from the same system service.
		BluetoothAdapter mBluetoothAdapter = mBluetoothManager.getAdapter();
		Log.i(TAG, "执行reConnectBLE2()------" + mBluetoothAdapter.isEnabled());
		if (!mBluetoothAdapter.isEnabled()) {
			return;
		}
		if (mBLEScanner == null) {
			mBLEScanner = mBluetoothAdapter.getBluetoothLeScanner();
		}
		if (filters == null) {
			filters = new ArrayList<>();
		}
		if (mBLESettings == null) {
			ScanSettings.Builder builder = new ScanSettings.Builder();
			// Balanced mode sits between latency and power use. On API 26 and up, aggressive
			// matching and all-matches callbacks report each sighting, and non-legacy mode also
			// reports extended advertisements.
			builder.setScanMode(ScanSettings.SCAN_MODE_BALANCED);
			if (Build.VERSION.SDK_INT >= 26) {
				builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
				builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
				builder.setLegacy(false);
			}
			mBLESettings = builder.build();
		}


		// Filters, settings and the scanner are cached across calls. The empty filter list reports
		// every advertiser, so the callback does the filtering, first by name and then by the
		// requested address. The callback is kept, so a new QR scan first stops the one before.
		if (mScanCallback != null) {
			mBLEScanner.stopScan(mScanCallback);
		}
		// Assigning mScanCallback inside the call keeps the reference that onDestroy, the dialog
		// cancel and the next call's stopScan use.
		mBLEScanner.startScan(filters, mBLESettings, mScanCallback = new ScanCallback() {
			@Override
			public void onScanResult(int callbackType, ScanResult result) {
				super.onScanResult(callbackType, result);

				// The scan ends once the requested watch is found, or at a later result after the
				// service reaches state 3.
				if (MainService.getInstance().getState() == MainService.STATE_CONNECTED) {
					mBLEScanner.stopScan(this);
				}
				// Results with no device or no name are skipped.
				if (result == null || result.getDevice() == null || result.getDevice().getName() == null) {
					return;
				}
				// Only two advertised names are accepted; any other device is ignored even if its
				// address matches.
				if (!result.getDevice().getName().equals("6S") && !result.getDevice().getName().equals("GT8")) {
					return;
				}

				Log.i(TAG, "reConnectBLE2扫描到蓝牙名称：" + result.getDevice().getName() + "---" + result.getDevice().getAddress());
				BluetoothDevice device = result.getDevice();
					// A matching address stops this scan before connecting, so no second result
					// can start another connect.
					if (adress.equals(device.getAddress())) {
						mBLEScanner.stopScan(this);
						WearableManager.getInstance().setRemoteDevice(device);
						WearableManager.getInstance().connect();
					}
			}

			@Override
			public void onScanFailed(int errorCode) {
				// On failure the scan is stopped and the connecting dialog is closed.
				super.onScanFailed(errorCode);
				Log.i(TAG, "555555555");
				mBLEScanner.stopScan(this);
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
	}

	/**
	 * Handles activity broadcasts on the main thread, updating the search icon, the RAISE_BRIGHT
	 * preference and the sync dialog text.
	 */
	public class Bluttoothbroadcast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.landato.ACTION_GETWATCH".equals(action)) {
				// GETWATCH ends the search animation ahead of TimeCount.
				geting = false;
				mDataBinding.ivSearch.clearAnimation();
				mDataBinding.ivSearch.setVisibility(View.GONE);
				mDataBinding.ivSearchGo.setVisibility(View.VISIBLE);
			} else if ("com.landato.ACTION_GESTURE_ON".equals(action)) {
				// The gesture on and off actions only store RAISE_BRIGHT.
				SharedPreUtil.setParam(getActivity(), "USER", "RAISE_BRIGHT", true);
			} else if ("com.landato.ACTION_GESTURE_OFF".equals(action)) {
				SharedPreUtil.setParam(getActivity(), "USER", "RAISE_BRIGHT", false);
			} else if ("com.landato.ACTION_SYNFINSH".equals(action)) {
				// Step text runs from 1 to 6. With no loading dialog or an empty step nothing
				// changes, and unknown steps are ignored.
				String step = intent.getStringExtra("step");
				if (loadingDialog != null && !StringUtils.isEmpty(step)) {
					if (step.equals("1")) {
						Log.e("eTimerdata", "收到1广播");
						loadingDialog.setText(getString(R.string.userdata_synchronize1));
					} else if (step.equals("2")) {
						Log.e("eTimerdata", "收到2广播");
						loadingDialog.setText(getString(R.string.userdata_synchronize2));
					} else if (step.equals("3")) {
						Log.e("eTimerdata", "收到3广播");
						loadingDialog.setText(getString(R.string.userdata_synchronize3));
					} else if (step.equals("4")) {
						Log.e("eTimerdata", "收到4广播");
						loadingDialog.setText(getString(R.string.userdata_synchronize4));
					} else if (step.equals("5")) {
						Log.e("eTimerdata", "收到5广播");
						loadingDialog.setText(getString(R.string.userdata_synchronize5));
					} else if (step.equals("6")) {
						Log.e("eTimerdata", "收到6广播");
						loadingDialog.setText(getString(R.string.userdata_synchronize_success));
						// Step 6 schedules message 6 one second later and removes any pending
						// timeout runnable, so the failure path cannot fire after success.
						Message message = new Message();
						message.what = 6;
						handler.sendMessageDelayed(message, 1000);
						if (handler != null) {
							handler.removeCallbacks(runnable);
						}
					}
				}
			} else if ("com.landato.ACTION_SYNC_BLECONNECT".equals(action)) {
				// Sync-connect only forwards the app state to the watch through BluetoothMtkChat.
				BluetoothMtkChat.getInstance().sendApkState();
			}
		}

	}

	/**
	 * Main-thread handler for three codes; returning false lets Handler fall through to its own
	 * empty handleMessage.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 0: {
					// Object 0 clears SHOWMAC; object 2 stores addrrs[1]. Either way a MAC-change
					// broadcast follows.
					if ((int) msg.obj == 0) {
						SharedPreUtil.savePre(getActivity(), "USER", "SHOWMAC", "");
					} else {
						SharedPreUtil.savePre(getActivity(), "USER", "SHOWMAC", addrrs[(int) msg.obj - 1]);
					}
					Intent intent = new Intent();
					intent.setAction("com.landato.ACTION_MACCHANGE");
					getActivity().sendBroadcast(intent);
				}
				break;
				case 6: {
					//数据同步成功
					if (loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.dismiss();
						loadingDialog = null;
					}

					// After sync success, an HID connect broadcast goes out when the device name
					// at the saved MAC or the stored firmware code matches one of the two listed
					// values.
					String code = SharedPreUtil.readPre(BaseApplication.getInstance(), "FIRMEWAREINFO", "FIRMEWARECODE");
					String firm = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(SharedPreUtil.readPre(BaseApplication.getInstance(), "USER", "MAC")).getName();
					if ("QW11".equals(firm )||"156".equals(code)) {
						Intent intent = new Intent();
						intent.setAction("com.landato.ACTION_BLECONNECTHID");
						getActivity().sendBroadcast(intent);
					}

				}
				break;
				case SNYBTDATAFAIL: {
					//数据同步失败超时
					try {
						// Wrapped in try so that a dismiss failure still lets the toast and the
						// sync counter reset below run.
						if (loadingDialog != null && loadingDialog.isShowing()) {
							loadingDialog.setCancelable(true);
							loadingDialog.dismiss();
							loadingDialog = null;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (isAdded()) {
						Toast.makeText(BaseApplication.getInstance(), getResources().getString(R.string.userdata_synerror), Toast.LENGTH_SHORT).show();
					}
					// Resetting the counter and marking sync as ended lets a later sync start from
					// zero.
					MainService.getSyncDataNumInService = 0;
					BaseApplication.isSyncEnd = true;
				}

			}
			return false;
		}
	});

	/**
	 * Sends the timeout only while a loading dialog exists and more than 60000 ms have passed
	 * since syncStartTime. Example: a start of 10000 and a current time of 75000 give 65000, which
	 * is over the limit, so SNYBTDATAFAIL is sent.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {

			if (loadingDialog != null) {
				if (System.currentTimeMillis() - syncStartTime > 60000) {
					Message message = handler.obtainMessage(SNYBTDATAFAIL);
					handler.sendMessage(message);
				}
			}
		}
	};
}
