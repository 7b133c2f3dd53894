// Stand-in for the MediaTek wearable SDK (vendor SDK, served by no registry): the watch-app installer.
package com.mediatek.wearable;

public class VxpInstallController extends Controller {

    private static VxpInstallController instance;

    private VxpInstallController() {
        super("VxpInstallController");
    }

    public static synchronized VxpInstallController getInstance() {
        if (instance == null) {
            instance = new VxpInstallController();
        }
        return instance;
    }
}
