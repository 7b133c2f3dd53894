/*
 * Constants shared as interface fields, so each is implicitly public, static and final: one Gson
 * instance, the UTF-8 charset and fixed codes.
 */
package com.cylalix.euicc.rsp.packets.constant;

import com.google.gson.Gson;

import java.nio.charset.Charset;

public interface Constant {
    Gson gson = new Gson();

    Charset UTF8 = Charset.forName("UTF-8");

    byte[] MESSAGE_START = new byte[]{0x30, 0x32};

    String SUCCESS = "0000";

    String FAILURE = "0001";

    String F2_TRADEKEY_OBTAIN = "00";

    String F2_FOLLOW_UP = "01";

    String F2_PROCLAIMED_ENCODE = "02";


}
