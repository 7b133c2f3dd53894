// Stand-in for the MediaTek wearable SDK (vendor SDK, served by no registry): the SOS controller.
package com.mediatek.ctrl.sos;

import com.mediatek.wearable.Controller;

public class SOSController extends Controller {

    private static SOSController instance;

    private SOSController() {
        super("SOSController");
    }

    public static synchronized SOSController getInstance() {
        if (instance == null) {
            instance = new SOSController();
        }
        return instance;
    }
}
