// Stand-in for the MediaTek wearable SDK (vendor SDK, served by no registry): the music controller.
package com.mediatek.ctrl.music;

import android.content.Context;

import com.mediatek.wearable.Controller;

public class RemoteMusicController extends Controller {

    private static RemoteMusicController instance;

    private RemoteMusicController() {
        super("RemoteMusicController");
    }

    public static synchronized RemoteMusicController getInstance(Context context) {
        if (instance == null) {
            instance = new RemoteMusicController();
        }
        return instance;
    }
}
