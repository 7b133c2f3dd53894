// Stand-in for the MediaTek wearable SDK (vendor SDK, served by no registry): what the remote-camera
// controller tells the app when the watch drives the camera.
package com.mediatek.camera.service;

public interface RemoteCameraListener {

    void onLaunchCamera();

    void onTakePicture();

    void onExitCamera();
}
