package com.jalrarel.app.thirdparty;

import com.melrador.bluetoothgyl.ApduBean;
import com.melrador.service.MainService;
import com.melrador.util.Log;
import com.melrador.util.MessageEvent;
import com.mediatek.wearable.Controller;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * The eUICC channel to the watch: APDUs (hex text) go out as bytes, and each answer is posted as
 * the EventBus event MainService.COMMAND_APDU carrying an ApduBean with upper-case hex.
 */
public class EXCDController extends Controller {

    private static final String TAG = "EXCDController";
    private static EXCDController instance;

    private EXCDController() {
        super(TAG);
    }

    public static synchronized EXCDController getInstance() {
        if (instance == null) {
            instance = new EXCDController();
        }
        return instance;
    }

    public void sendApdu(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        send(data);
    }

    @Override
    public void onReceive(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format(Locale.ENGLISH, "%02X", b & 0xFF));
        }
        Log.e(TAG, "EXCDController onReceive(), command :" + hex);
        EventBus.getDefault().post(new MessageEvent(MainService.COMMAND_APDU, new ApduBean(hex.toString())));
    }
}
