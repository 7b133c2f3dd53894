// Stand-in for the MediaTek wearable SDK (vendor SDK, served by no registry): the map controller.
package com.mediatek.ctrl.map;

import android.content.Context;

import com.mediatek.wearable.Controller;

public class MapController extends Controller {

    private static MapController instance;

    private MapController() {
        super("MapController");
    }

    public static synchronized MapController getInstance(Context context) {
        if (instance == null) {
            instance = new MapController();
        }
        return instance;
    }
}
