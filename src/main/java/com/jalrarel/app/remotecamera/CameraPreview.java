/*
 * The preview starts on whichever comes second: setCamera with a non-null camera, or
 * surfaceCreated. surfaceReady records whether the surface exists, so setCamera knows whether it
 * can start at once. surfaceChanged restarts the preview, and surfaceDestroyed stops it without
 * releasing the camera.
 */
package com.jalrarel.app.remotecamera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.melrador.util.Log;

import java.io.IOException;

/**
 * The view finder of CameraActivity. Shows the camera it is given, in portrait, as soon as its
 * surface exists; setCamera(null) detaches it.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = CameraPreview.class.getSimpleName();
    private Camera mCamera;
    private boolean surfaceReady = false;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public SurfaceHolder getLouisSurfaceHolder() {
        return getHolder();
    }

    public void setCamera(Camera camera) {
        mCamera = camera;
        // Before the surface exists, the camera is only stored, and surfaceCreated starts it
        // later.
        if (camera != null && surfaceReady) {
            startPreview();
        }
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(getHolder());
            mCamera.setDisplayOrientation(90);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "startPreview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mCamera != null) {
            // The running preview is stopped before it is set up again after a size or format
            // change.
            mCamera.stopPreview();
            startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }
}
