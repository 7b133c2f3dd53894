// Stand-in for the MediaTek wearable SDK (vendor SDK, served by no registry): the base of the
// controllers that WearableManager.addController takes. A controller sends its data to the watch
// through the manager and gets the watch's data for it in onReceive.
package com.mediatek.wearable;

public abstract class Controller {

    private final String tag;

    protected Controller(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /** Sends data to the watch through the manager. */
    public void send(byte[] data) {
        WearableManager.getInstance().write(this, data);
    }

    /** Data the watch sent for this controller. */
    public void onReceive(byte[] data) {
    }

    public void onConnectionStateChange(int state) {
    }
}
