/*
 * Wraps an SEManager around one applet AID. initCard creates and starts the manager, connectCard
 * selects the AID and returns the status word, and sendApdu transmits commands to that AID.
 * initCard must run before the other card methods, since each dereferences the manager it sets.
 */
package com.cylalix.euicc.rsp.oma;

import android.content.Context;

import com.cylalix.euicc.rsp.oma.util.LogUtil;
import com.cylalix.euicc.rsp.oma.callback.OMAServiceCallBack;
import com.cylalix.euicc.rsp.oma.service.SEManager;

public class CardManager {
    private static final String TAG = "CardManager";
    private static final String SUCCESS_FLAG = "9000";
    private String AID;
    private static CardManager instance;
    private SEManager cardManager;
    private Context context;

    public CardManager(Context context, String AID) {
        this.context = context;
        this.AID = AID;
    }

    /**
     * Returns the first instance ever built, so later calls ignore their context and AID
     * arguments.
     */
    public static CardManager getInstance(Context context, String AID) {
        if (instance == null) {
            instance = new CardManager(context, AID);
        }
        return instance;
    }

    public void initCard(OMAServiceCallBack omaServiceCallBack) {
        cardManager = SEManager.getInstance(context);
        cardManager.init(omaServiceCallBack);
    }

    public int connectCard() {
        String res = cardManager.connect(com.cylalix.euicc.rsp.oma.util.ApduUtil.buildSelectApdu(AID));
        // the last four hex digits of the response are the status word
        String statusWord = res.substring(res.length() - 4);
        // The substring above throws if the response is shorter than four characters; a response
        // ending in 9000 passes "9000" here.
        int code = com.cylalix.euicc.rsp.oma.util.ApduUtil.hexToInt(statusWord);
        LogUtil.e(TAG, "connectCard result: " + code);
        return code;
    }

    public void disConnectCard() {
        cardManager.disconnect();
        LogUtil.e(TAG, "----------disConnectCard---------");
    }

    public void closeSEService() {
        cardManager.shutdown();
        LogUtil.e(TAG, "SEService is shutdown");
    }

    public String sendApdu(String apdu) {
        return cardManager.transmit(AID, apdu, true);
    }
}
