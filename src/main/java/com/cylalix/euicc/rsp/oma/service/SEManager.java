package com.cylalix.euicc.rsp.oma.service;

import android.content.Context;
import android.se.omapi.Channel;
import android.se.omapi.Reader;
import android.se.omapi.SEService;
import android.se.omapi.Session;

import com.cylalix.euicc.rsp.codec.RspDataParser;
import com.cylalix.euicc.rsp.oma.callback.OMAServiceCallBack;
import com.cylalix.euicc.rsp.oma.util.LogUtil;

import java.util.concurrent.Executors;

/**
 * The device's secure elements through Android's OMAPI: one logical channel to one applet at a
 * time. Answers are hex with the status word last; "6F00" stands for a missing service or an I/O
 * failure, "6A82" for an applet no reader holds.
 */
public class SEManager {
    private static final String TAG = "SEManager";
    private static final String NO_SERVICE = "6F00";
    private static final String NOT_FOUND = "6A82";
    private static SEManager instance;
    private final Context context;
    private SEService seService;
    private OMAServiceCallBack callBack;
    private Session session;
    private Channel channel;

    private SEManager(Context context) {
        this.context = context;
    }

    public static synchronized SEManager getInstance(Context context) {
        if (instance == null) {
            instance = new SEManager(context.getApplicationContext());
        }
        return instance;
    }

    public void init(OMAServiceCallBack omaServiceCallBack) {
        callBack = omaServiceCallBack;
        if (seService == null) {
            seService = new SEService(context, Executors.newSingleThreadExecutor(), new SEService.OnConnectedListener() {
                @Override
                public void onConnected() {
                    LogUtil.info(TAG, "SEService connected");
                }
            });
        }
    }

    /**
     * Opens a logical channel to the AID of a SELECT APDU ("00A40400" Lc AID ...) and returns the
     * select response.
     */
    public String connect(String selectApdu) {
        int aidLength = Integer.parseInt(selectApdu.substring(8, 10), 16) * 2;
        byte[] aid = RspDataParser.hexToBytes(selectApdu.substring(10, 10 + aidLength));
        if (seService == null || !seService.isConnected()) {
            return NO_SERVICE;
        }
        try {
            for (Reader reader : seService.getReaders()) {
                if (!reader.isSecureElementPresent()) {
                    continue;
                }
                session = reader.openSession();
                channel = session.openLogicalChannel(aid);
                if (channel != null) {
                    byte[] response = channel.getSelectResponse();
                    return response == null ? "9000" : RspDataParser.bytesToHex(response);
                }
                session.close();
                session = null;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "connect: " + e);
            return NO_SERVICE;
        }
        return NOT_FOUND;
    }

    public void disconnect() {
        if (channel != null) {
            channel.close();
            channel = null;
        }
        if (session != null) {
            session.close();
            session = null;
        }
    }

    public void shutdown() {
        disconnect();
        if (seService != null) {
            seService.shutdown();
            seService = null;
        }
    }

    /**
     * Sends an APDU on the open channel, opening one to aid first if none is open; keepChannel
     * false closes it afterwards.
     */
    public String transmit(String aid, String apdu, boolean keepChannel) {
        if (channel == null) {
            String select = connect("00A40400" + RspDataParser.toPaddedHex(aid.length() / 2, 1) + aid);
            if (channel == null) {
                return select;
            }
        }
        try {
            return RspDataParser.bytesToHex(channel.transmit(RspDataParser.hexToBytes(apdu)));
        } catch (Exception e) {
            LogUtil.e(TAG, "transmit: " + e);
            return NO_SERVICE;
        } finally {
            if (!keepChannel) {
                disconnect();
            }
        }
    }
}
