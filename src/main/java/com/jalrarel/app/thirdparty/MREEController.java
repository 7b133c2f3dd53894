package com.jalrarel.app.thirdparty;

import com.mediatek.wearable.Controller;

/** The controller of the watch's third-party app channel; the app adds it and sends nothing yet. */
public class MREEController extends Controller {

    private static MREEController instance;

    private MREEController() {
        super("MREEController");
    }

    public static synchronized MREEController getInstance() {
        if (instance == null) {
            instance = new MREEController();
        }
        return instance;
    }
}
