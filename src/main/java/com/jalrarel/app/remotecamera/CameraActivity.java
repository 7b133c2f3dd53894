/*
 * Runs a full-screen portrait camera screen whose shutter can be fired by a button or by
 * RemoteCameraService callbacks, and saves each photo turned to match the device orientation.
 * startCamera opens the camera in onResume and releaseCamera frees it in onPause. A Handler on the
 * main thread delays autofocus and receives the JPEG bytes, which it rotates, saves and shows as
 * the album thumbnail. The static safeToTakePicture flag lets one capture run at a time: it is
 * cleared before each capture and set again on each failure path or 1 s after a save.
 * cameraPosition, tmpCamera and flashMode record which camera and flash setting to restore when
 * the camera is reopened.
 */
package com.jalrarel.app.remotecamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.landato.etimerx.btnotification.R;
import com.jalrarel.app.applist.CameraUtils;
import com.jalrarel.app.applist.ImageViewUtil;
import com.jalrarel.app.applist.ScreenSwitchUtils;
import com.melrador.bluetoothgyl.BluetoothMtkChat;
import com.melrador.util.OnViewClickListener;

import java.io.IOException;
import java.util.List;

public class CameraActivity extends Activity implements RemoteCameraService.CustomCameraListener {
    private ScreenSwitchUtils mScreenSwitchInstance;
    private CameraPreview mCameraPreview;
    private ImageView ivCameraSwitch, ivFlash, ivTakePhoto, ivAlbum;


    private final static String TAG = CameraActivity.class.getSimpleName();
    private final int FLAG_AUTO_FOCUS = 1001;
    /**
     * Delay in milliseconds (1003 ms) before the autofocus message runs; it is not a message code.
     */
    private final int FOCUS_DURATION = 1003;
    private final int SAVE_PHOTO = 1004;

    /**
     * Static, so it is shared by every instance. It is false while a capture is in progress. It
     * goes back to true 1 s after a save, or right away when the picture data is empty or no
     * picture can be taken.
     */
    private static boolean safeToTakePicture = true;
    private int cameraPosition = 1;//0代表前置摄像头 1代表后置
    /**
     * Camera id that startCamera opens; changeCameraTwo sets it to the id it switched to, so the
     * same camera comes back after a pause.
     */
    private int tmpCamera = 0;//临时摄像头id
    /**
     * Value of getOrientationState taken at capture time; handleAndSaveBitmap adds an extra turn
     * for states 1, 2 and 3.
     */
    private int orientationState = 0;

    // Android Camera
    private Camera mCamera;
    /**
     * Last flash mode applied. It is empty until the first back-camera start picks auto or off,
     * and it survives camera release so that startCamera can apply it again.
     */
    private String flashMode = "";
    /**
     * Cached parameters of the open camera; startCamera refreshes them for the back camera, while
     * toggleFlash only fetches them when they are null.
     */
    private Camera.Parameters parameters;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FLAG_AUTO_FOCUS:
                    if (mCamera != null) {
                        // Restarts the preview and focuses only when the camera reports a
                        // non-empty flash mode; autoFocus gets no callback, so its result is
                        // ignored.
                        if (!TextUtils.isEmpty(mCamera.getParameters().getFlashMode())) {
                            mCamera.startPreview();
                            mCamera.autoFocus(null);
                        }
                    }
                    break;
                case SAVE_PHOTO:
                    byte[] data = (byte[]) msg.obj;
                    handleAndSaveBitmap(data);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_camera);

        initUriProblem();
        initController();
        // 没有摄像头时界面已结束，不再绑定控件
        if (isFinishing()) {
            return;
        }
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the ScreenSwitchUtils instance whose getOrientationState value takePhonePic
        // samples; onStop stops it.
        mScreenSwitchInstance.start(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the camera that onPause released.
        startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mScreenSwitchInstance.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This second release does nothing when onPause has already cleared mCamera.
        releaseCamera();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the default handling does not run; exitRemote notifies the
        // remote side and finishes instead.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exitRemote();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initUriProblem() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // Registers this activity as the static RemoteCameraService listener, so remote exit and
        // shutter commands reach onExitCamera and onTakePicture.
        RemoteCameraService.setListener(this);  //设置遥控回调
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void initController() {
        mScreenSwitchInstance = ScreenSwitchUtils.init(getApplicationContext());

        //判断是否含有摄像头
        if (!CameraUtils.checkCameraHardware(this)) {
            this.finish();
            return;
        }

        // Reset here because the flag is static and an earlier instance may have left it false in
        // the middle of a capture.
        safeToTakePicture = true;

        mCameraPreview = findViewById(R.id.camera_preview);
        ivCameraSwitch = findViewById(R.id.iv_camera_switch);
        ivFlash = findViewById(R.id.iv_flash);
        ivTakePhoto = findViewById(R.id.iv_take_photo);
        ivAlbum = findViewById(R.id.iv_album);
    }

    private void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(backListener);
        //双摄像头切换
        ivCameraSwitch.setOnClickListener(cameraSwitchListener);
        //闪光灯
        ivFlash.setOnClickListener(flashListener);
        //拍照
        ivTakePhoto.setOnClickListener(takePhotoListener);
        //打开相册
        ivAlbum.setOnClickListener(albumListener);
    }

    private OnViewClickListener backListener = new OnViewClickListener() {
        @Override
        protected void onSingleClick() {
            exitRemote();
            finish();
        }
    };

    private OnViewClickListener cameraSwitchListener = new OnViewClickListener() {
        @Override
        protected void onSingleClick() {
            changeCameraTwo(); // 双摄像头切换
        }
    };

    /**
     * 闪光灯
     */
    private OnViewClickListener flashListener = new OnViewClickListener() {
        @Override
        protected void onSingleClick() {
            // cameraPosition 0 is the front camera, which gets a toast instead of a flash change.
            if (cameraPosition == 0) {
                Toast.makeText(CameraActivity.this, getString(R.string.camera_no_flash), Toast.LENGTH_SHORT).show();
            } else {
                toggleFlash();
            }
        }
    };

    /**
     * 拍照
     */
    private OnViewClickListener takePhotoListener = new OnViewClickListener() {
        @Override
        protected void onSingleClick() {
            //防止过度点击
            if (safeToTakePicture) {
                // Cleared before the capture starts, so a second tap or a remote command that
                // arrives meanwhile is refused.
                safeToTakePicture = false;
                takePhonePic();
            } else {
                Toast.makeText(CameraActivity.this, getString(R.string.photo_busy), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 相册
     */
    private OnViewClickListener albumListener = new OnViewClickListener() {
        @Override
        protected void onSingleClick() {
            startActivity(new Intent(CameraActivity.this, AlbumActivity.class));
        }
    };


    /**
     * 闪光灯切换模式
     */
    private void toggleFlash() {
        if (mCamera == null) {
            return;
        }
        if (parameters == null) {
            parameters = mCamera.getParameters();
        }
        // The local copy is moved through the cycle and written back to the field only after
        // setParameters returns.
        String flashMode = this.flashMode;
        List<String> flashModes = parameters.getSupportedFlashModes();
        // With auto supported, the cycle is auto, then off, then on, then back to auto; an empty
        // mode counts as auto, so the first tap selects off.
        if (flashModes != null && flashModes.size() > 0 && flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
            switch (this.flashMode == null || "".equals(this.flashMode) ? Camera.Parameters.FLASH_MODE_AUTO : flashMode) {
                case Camera.Parameters.FLASH_MODE_AUTO:
                    flashMode = Camera.Parameters.FLASH_MODE_OFF;
                    ivFlash.setImageDrawable(getResources().getDrawable(R.drawable.camera_flash_off));
                    break;
                case Camera.Parameters.FLASH_MODE_OFF:
                    flashMode = Camera.Parameters.FLASH_MODE_ON;
                    ivFlash.setImageDrawable(getResources().getDrawable(R.drawable.camera_flash_on));
                    break;
                case Camera.Parameters.FLASH_MODE_ON:
                    flashMode = Camera.Parameters.FLASH_MODE_AUTO;
                    ivFlash.setImageDrawable(getResources().getDrawable(R.drawable.camera_flash_auto));
                    break;
            }
        } else {
            // Without auto, the mode alternates between off and on; an empty mode counts as off,
            // so the first tap selects on.
            switch (this.flashMode == null || "".equals(this.flashMode) ? Camera.Parameters.FLASH_MODE_OFF : flashMode) {
                case Camera.Parameters.FLASH_MODE_OFF:
                    flashMode = Camera.Parameters.FLASH_MODE_ON;
                    ivFlash.setImageDrawable(getResources().getDrawable(R.drawable.camera_flash_on));
                    break;
                case Camera.Parameters.FLASH_MODE_ON:
                    flashMode = Camera.Parameters.FLASH_MODE_OFF;
                    ivFlash.setImageDrawable(getResources().getDrawable(R.drawable.camera_flash_off));
                    break;
            }
        }
        parameters.setFlashMode(flashMode);
        mCamera.setParameters(parameters);
        this.flashMode = flashMode;
    }


    /**
     * 拍摄照片
     */
    private void takePhonePic() {
        try {
            //拍照片
            takePicture(new Camera.ShutterCallback() {
                @Override
                public void onShutter() {

                }
            }, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(final byte[] data, Camera camera) {
                    // An empty result restores the preview and frees the shutter at once.
                    if (data == null || data.length <= 0) {
                        //没获取到图片则重新预览
                        mCameraPreview.setVisibility(View.VISIBLE);
                        startCamera();
                        safeToTakePicture = true;
                        Toast.makeText(CameraActivity.this, getString(R.string.photo_none), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Orientation is sampled when the picture arrives, not later when saving runs.
                    orientationState = mScreenSwitchInstance.getOrientationState();
                    // The worker thread only posts the bytes; the handler delivers them to
                    // handleAndSaveBitmap on its own thread.
                    new Thread(() -> {
                        Message message = new Message();
                        message.obj = data;
                        message.what = SAVE_PHOTO;
                        handler.sendMessage(message);
                    }).start();
                }
            });
        } catch (Exception e) {
            // If takePicture throws, no callback will come, so the flag is set again here or every
            // later capture would be refused.
            safeToTakePicture = true;
            Toast.makeText(CameraActivity.this, getString(R.string.photo_none), Toast.LENGTH_SHORT).show();
        }
    }

    private void takePicture(Camera.ShutterCallback shutterCallback, final Camera.PictureCallback rawPictureCallback,
                             final Camera.PictureCallback pictureCallback) {
        if (mCamera != null) {
            mCamera.takePicture(shutterCallback, rawPictureCallback, pictureCallback);
        } else {
            // With no camera there will be no callback, so the flag is released here.
            safeToTakePicture = true;
        }
    }


    private void startCamera() {
        try {
            // A camera is only opened when none is held, so a call after a save reuses the open
            // camera; if opening fails, the method returns with mCamera still null.
            if (mCamera == null) {
                mCamera = Camera.open(tmpCamera);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        mCameraPreview.setCamera(mCamera);
        startFocus();
        // Back camera: applies the stored flash mode again, or when none is stored picks auto if
        // supported, else off, and records that choice. This branch does not call startPreview
        // itself; the delayed FLAG_AUTO_FOCUS message does, when the flash mode is non-empty.
        if (cameraPosition == 1) {
            parameters = mCamera.getParameters();
            List<String> flashModes = parameters.getSupportedFlashModes();
            if (flashMode.equals(Camera.Parameters.FLASH_MODE_ON)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                ivFlash.setImageDrawable(getResources().getDrawable(R.drawable.camera_flash_on));
            } else if (flashMode.equals(Camera.Parameters.FLASH_MODE_OFF)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                ivFlash.setImageDrawable(getResources().getDrawable(R.drawable.camera_flash_off));
            } else if (flashMode.equals(Camera.Parameters.FLASH_MODE_AUTO)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                ivFlash.setImageDrawable(getResources().getDrawable(R.drawable.camera_flash_auto));
            } else {
                if (flashModes != null && flashModes.size() > 0 && flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                    ivFlash.setImageDrawable(getResources().getDrawable(R.drawable.camera_flash_auto));
                    flashMode = Camera.Parameters.FLASH_MODE_AUTO;
                } else {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    ivFlash.setImageDrawable(getResources().getDrawable(R.drawable.camera_flash_off));
                    flashMode = Camera.Parameters.FLASH_MODE_OFF;
                }
            }
            mCamera.setParameters(parameters);
        } else {
            // Front camera: no flash handling, and the preview starts directly.
            mCamera.startPreview();
        }
    }

    /**
     * 通过handler延迟执行一次自动对焦
     */
    private void startFocus() {
        handler.sendEmptyMessageDelayed(FLAG_AUTO_FOCUS, FOCUS_DURATION);
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The preview is handed null before release, and mCamera is cleared so that
            // startCamera opens a new camera next time.
            mCameraPreview.setCamera(null);
            mCamera.release();
            mCamera = null;
        }
    }


    /**
     * 保存成bitmap
     */
    private synchronized void handleAndSaveBitmap(byte[] data) {
        Bitmap bitmap = CameraUtils.byteToBitmap(data);
        Bitmap newBitmap;
        // The rotation is a base turn (90 for the back camera, 270 for the front) plus a turn for
        // orientationState 1, 2 or 3; any other state adds nothing. Example: back camera with
        // state 1 turns 90 then 270, a full 360; front camera with state 2 turns 270 then 270,
        // which equals 180.
        if (cameraPosition == 1) {
            newBitmap = CameraUtils.rotate(bitmap, 90);
            switch (orientationState) {
                case 1:
                    newBitmap = CameraUtils.rotate(newBitmap, 270);
                    break;
                case 2:
                    newBitmap = CameraUtils.rotate(newBitmap, 90);
                    break;
                case 3:
                    newBitmap = CameraUtils.rotate(newBitmap, 180);
                    break;
            }
        } else {
            newBitmap = CameraUtils.rotate(bitmap, 270);
            switch (orientationState) {
                case 1:
                    newBitmap = CameraUtils.rotate(newBitmap, 90);
                    break;
                case 2:
                    newBitmap = CameraUtils.rotate(newBitmap, 270);
                    break;
                case 3:
                    newBitmap = CameraUtils.rotate(newBitmap, 180);
                    break;
            }
        }

        //update album image
        if (cameraPosition == 1) {
            ivAlbum.setImageBitmap(CameraUtils.rotate(bitmap, 90));
        } else {
            ivAlbum.setImageBitmap(CameraUtils.rotate(bitmap, 270));
        }

        //save bitmap
        ImageViewUtil.saveBitmap(this, newBitmap);

        // The rotated copy is recycled after saving to release its pixel memory.
        if (newBitmap != null) {
            newBitmap.recycle();
        }

        //reset the preview
        mCameraPreview.setVisibility(View.VISIBLE);
        // A camera released by onPause or onDestroy is left closed; onResume opens it again.
        if (mCamera != null) {
            startCamera();
        }
        // The shutter stays blocked for 1000 ms after the save before the flag is set again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                safeToTakePicture = true;
            }
        }, 1000);
    }

    /**
     * 双摄像头切换
     */
    private void changeCameraTwo() {
        // Does nothing when no camera is open.
        if (mCamera == null) return;
        int cameraCount;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        cameraCount = Camera.getNumberOfCameras();
        // Scans camera ids for the first one facing the other way; if none is found, nothing is
        // switched.
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraPosition == 1) {
                //现在是后置，变更为前置
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    mCamera.stopPreview();
                    // The current camera is released before the other one is opened, so only one
                    // camera is held at a time.
                    releaseCamera();
                    mCamera = Camera.open(i);
                    tmpCamera = i;

                    try {
                        mCamera.setPreviewDisplay(mCameraPreview.getLouisSurfaceHolder());// 通过surfaceview显示取景画面
                        // The display is turned 90 degrees to match the fixed portrait
                        // orientation.
                        mCamera.setDisplayOrientation(90);
                        mCameraPreview.setCamera(mCamera);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    mCamera.startPreview();
                    cameraPosition = 0;
                    break;
                }

            } else {
                //现在是前置， 变更为后置
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    mCamera.stopPreview();//停掉原来摄像头的预览
                    releaseCamera();
                    mCamera = Camera.open(i);
                    tmpCamera = i;

                    try {
                        mCamera.setPreviewDisplay(mCameraPreview.getLouisSurfaceHolder());
                        mCamera.setDisplayOrientation(90);
                        mCameraPreview.setCamera(mCamera);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mCamera.startPreview();
                    cameraPosition = 1;
                    break;
                }
            }
        }

        // The flash button is hidden for the front camera and shown for the back one, whether or
        // not a switch took place.
        if (cameraPosition == 0) {
            ivFlash.setVisibility(View.GONE);
        } else {
            ivFlash.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the close command through the BluetoothMtkChat singleton, then finishes this screen.
     */
    private void exitRemote() {
        //发送终止拍照消息
        BluetoothMtkChat.getInstance().sendCloseCramer();
        finish();
    }

    /*
     * 遥控回调
     */
    @Override
    public void onExitCamera() {
        exitRemote();
    }

    @Override
    public void onTakePicture() {
        // Uses the same busy guard as the shutter button, so remote and on-screen captures share
        // one flag.
        if (safeToTakePicture) {
            safeToTakePicture = false;
            takePhonePic();
        } else {
            Toast.makeText(this, getString(R.string.photo_busy), Toast.LENGTH_SHORT).show();
        }
    }
}
