// Stand-in for the MediaTek wearable SDK (vendor SDK, served by no registry): the weather controller.
package com.mediatek.ctrl.yahooweather;

import android.content.Context;

import com.mediatek.wearable.Controller;

public class YahooWeatherController extends Controller {

    private static YahooWeatherController instance;

    private YahooWeatherController() {
        super("YahooWeatherController");
    }

    public static synchronized YahooWeatherController getInstance(Context context) {
        if (instance == null) {
            instance = new YahooWeatherController();
        }
        return instance;
    }
}
