package com.cylalix.euicc.rsp.oma.util;

import com.cylalix.euicc.rsp.codec.RspDataParser;

public class ApduUtil {

    /**
     * SELECT by AID, first or only occurrence, with Le "00".
     */
    public static String buildSelectApdu(String aid) {
        return "00A40400" + RspDataParser.toPaddedHex(aid.length() / 2, 1) + aid + "00";
    }

    public static int hexToInt(String hex) {
        return Integer.parseInt(hex, 16);
    }
}
