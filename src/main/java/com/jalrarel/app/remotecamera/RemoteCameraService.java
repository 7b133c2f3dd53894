package com.jalrarel.app.remotecamera;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.mediatek.camera.service.RemoteCameraListener;
import com.melrador.util.Log;
import com.melrador.util.SharedPreUtil;

/**
 * The watch's remote shutter. MainService sets it on the MediaTek RemoteCameraController: when the
 * watch opens the camera it starts CameraActivity, and the watch's shutter and exit go to the
 * CustomCameraListener the open CameraActivity set, on the main thread.
 */
public class RemoteCameraService implements RemoteCameraListener {

    private static final String TAG = RemoteCameraService.class.getSimpleName();
    private static CustomCameraListener mListener;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface CustomCameraListener {
        void onExitCamera();

        void onTakePicture();
    }

    public RemoteCameraService(Context context) {
        mContext = context;
    }

    public static void setListener(CustomCameraListener listener) {
        mListener = listener;
    }

    /** The watch opened its camera app: show the view finder, unless the Device tab turned it off. */
    @Override
    public void onLaunchCamera() {
        Log.i(TAG, "onLaunchCamera");
        if (!(boolean) SharedPreUtil.getParam(mContext, "USER", "TB_CAMERA_NOTIFY", true)) {
            return;
        }
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /** The watch pressed its shutter. */
    @Override
    public void onTakePicture() {
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onTakePicture();
            }
        });
    }

    /** The watch left its camera app. */
    @Override
    public void onExitCamera() {
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onExitCamera();
            }
        });
    }
}
