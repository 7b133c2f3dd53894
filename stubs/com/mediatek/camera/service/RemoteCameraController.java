// Stand-in for the MediaTek wearable SDK (vendor SDK, served by no registry): the remote-camera
// controller. The watch's camera commands (one byte: 1 open, 2 take a picture, 3 exit) reach
// onReceive and go to the app's listener.
package com.mediatek.camera.service;

import com.mediatek.wearable.Controller;

public class RemoteCameraController extends Controller {

    public static final byte CMD_LAUNCH = 1;
    public static final byte CMD_CAPTURE = 2;
    public static final byte CMD_EXIT = 3;

    private static RemoteCameraController instance;
    private static RemoteCameraListener listener;

    private RemoteCameraController() {
        super("RemoteCameraController");
    }

    public static synchronized RemoteCameraController getInstance() {
        if (instance == null) {
            instance = new RemoteCameraController();
        }
        return instance;
    }

    /** The app's camera listener; null clears it. */
    public static void setListener(RemoteCameraListener cameraListener) {
        listener = cameraListener;
    }

    public static RemoteCameraListener getListener() {
        return listener;
    }

    @Override
    public void onReceive(byte[] data) {
        RemoteCameraListener l = listener;
        if (l == null || data == null || data.length == 0) {
            return;
        }
        switch (data[0]) {
            case CMD_LAUNCH:
                l.onLaunchCamera();
                break;
            case CMD_CAPTURE:
                l.onTakePicture();
                break;
            case CMD_EXIT:
                l.onExitCamera();
                break;
            default:
                break;
        }
    }
}
