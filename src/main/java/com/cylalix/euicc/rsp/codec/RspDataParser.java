/*
 * Converts between decimal, hex text, bytes, strings and Base64, parses activation code strings,
 * and extracts fields from hex-encoded TLV profile metadata and pending notifications. The TLV
 * parsers work on hex strings where each byte is two characters, so lengths read from length bytes
 * are doubled before they are used as substring offsets. Tag lookups go through
 * TlvUtils.findTlvValue, which bounds a value by the tag expected next, and TlvUtils.parseTlv,
 * which bounds it by a delimiter; other fields are walked by cutting tag and length off the front
 * of a working string. parseNotifications splits a list into items, reads each and sorts them.
 */
package com.cylalix.euicc.rsp.codec;

import com.google.gson.Gson;
import com.cylalix.euicc.rsp.packets.message.ActivationCode;
import com.cylalix.euicc.rsp.packets.message.PendingNotification;
import com.cylalix.euicc.rsp.packets.message.ProfileMetadata;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

/**
 * 类描述：RSP规范的ASN1
 */
public class RspDataParser {

    /**
     * Parses a decimal string and returns uppercase hex with a leading zero when the digit count
     * is odd, so "10" gives "0A" and "300" gives "012C"; a non-numeric input makes Integer.valueOf
     * throw NumberFormatException.
     */
    public static String toEvenHex(String input) {
        int i = Integer.valueOf(input);
        String s = Integer.toHexString(i);
        if (s.length() % 2 != 0) {
            s = "0" + s;
        }
        return s.toUpperCase();
    }

    /**
     * @param value 值的长度
     * @param flat  确定返回值.0表示返回加上标签和长度字段后的总长度;其他值表示返回编码后的长度字段
     */
    public static String formatLength(int value, int flat) {
        // Follows BER length forms: one byte below 128, 81 plus one byte below 256, 82 plus two
        // bytes below 65536; the added 2, 3 or 4 counts one tag byte plus that length field. For
        // 200, flat 0 gives "203" and any other flat gives "81C8". From 65536 up no branch runs,
        // so the field stays empty and value comes back unchanged.
        String strLen = "";
        if (value < 128) {
            strLen = toPaddedHex(value, 1);
            value += 2;
        } else if (value < 256) {
            strLen = "81" + toPaddedHex(value, 1);
            value += 3;
        } else if (value < 65536) {
            strLen = "82" + toPaddedHex(value, 2);
            value += 4;
        }
        if (flat == 0) return String.valueOf(value);
        else return strLen;
    }

    /**
     * Yields exactly padding bytes of hex: longer results keep only their low-order digits and
     * shorter ones get leading zeros, so 0x1234 with padding 1 gives "34" and 5 with padding 2
     * gives "0005".
     */
    public static String toPaddedHex(int value, int padding) {
        String tempString = Integer.toHexString(value).toUpperCase();
        int len = tempString.length();

        if (len > padding * 2) {
            return tempString.substring(len - padding * 2, len);
        }

        if (len == padding * 2) {
            return tempString;
        }

        StringBuffer buffer = new StringBuffer(tempString);
        for (int i = 0; i < padding * 2 - len; i++) {
            buffer.insert(0, '0');
        }

        return buffer.toString();
    }

    public static String stringToHex(String str) {
        int i;
        // getBytes uses the platform default charset, so the hex of non-ASCII text depends on it;
        // digits come out lowercase, unlike bytesToHex.
        byte[] buf = str.getBytes();
        StringBuilder builder = new StringBuilder(2 * buf.length);
        for (i = 0; i < buf.length; i++) {
            builder.append("0123456789abcdef".charAt((0xf0 & buf[i]) >> 4));
            builder.append("0123456789abcdef".charAt((0xf & buf[i]) >> 0));
        }
        return builder.toString();
    }


    public static String hexToString(String hex) {
        // Reads two characters per byte, so the hex must have even length; an odd one makes the
        // last substring run past the end and throw. The collected bytes are decoded with the
        // platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int index = 0;
        while (index < hex.length()) {
            String s = hex.substring(index, index + 2);
            int ival = Integer.parseInt(s, 16);
            baos.write(ival & 0xFF);
            index += 2;
        }
        return new String(baos.toByteArray());
    }

    public static byte[] hexToBytes(String hexString) {
        // The array size rounds down, so an odd trailing character is ignored: "0A1" gives the
        // single byte 0x0A.
        byte[] ret = new byte[hexString.length() / 2];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = (byte) Integer
                    .parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
        }
        return ret;
    }

    /**
     * 解析激活码
     *
     * @param inputString 激活码字符串
     */
    public static ActivationCode parseActivationCode(String inputString) {
        // Fields are cut by position between "$" signs: after the first comes dpPlusAddress, after
        // the second the token. The format is set only for a "1$" start, though the fields are
        // read the same way either way. With fewer than two "$" indexOf returns -1 and substring
        // throws.
        ActivationCode ac = new ActivationCode();
        if (inputString.startsWith("1$")) {
            ac.setAcFormat("1");
        }

        int acInternal_dpIndex = inputString.indexOf("$") + 1;
        int acInternal_tokenIndex = inputString.indexOf("$", acInternal_dpIndex);
        String dpPlusAddress = inputString.substring(acInternal_dpIndex, acInternal_tokenIndex);
        ac.setDpPlusAddress(dpPlusAddress);

        int acTokenIndex = acInternal_tokenIndex + 1;
        int acTokenEndIndex = inputString.indexOf("$", acTokenIndex);
        // With no third "$" the token runs to the end and OID and flag stay unset, so "1$host$ABC"
        // gives address "host" and token "ABC".
        if (acTokenEndIndex == -1) {
            String acToken = inputString.substring(acTokenIndex);
            ac.setAcToken(acToken);
        } else {
            // A trailing "$1" sets ccRequiredFlag, and the OID is whatever lies between the third
            // "$" and that suffix, or null when nothing does: "1$host$ABC$$1" gives no OID and
            // flag "1", while "1$host$ABC$1.2$1" gives OID "1.2".
            if (inputString.endsWith("$1")) {
                int ccRelatedFlagIndex = inputString.lastIndexOf("$1");
                ac.setCcRequiredFlag("1");
                int dpPlusOIDIndex = acTokenEndIndex + 1;
                String dpPlusOID = dpPlusOIDIndex == ccRelatedFlagIndex ?
                        null :
                        inputString.substring(dpPlusOIDIndex, ccRelatedFlagIndex);
                ac.setDpPlusOID(dpPlusOID);
            } else {
                ac.setCcRequiredFlag(null);
                String dpPlusOID = inputString.substring(acTokenEndIndex + 1);
                ac.setDpPlusOID(dpPlusOID);
            }

            String acToken = inputString.substring(acTokenIndex, acTokenEndIndex);
            ac.setAcToken(acToken);
        }

        return ac;
    }


    /**
     * 判断是否为激活码
     */
    public static boolean isActivationCode(String input) {
        if (input.startsWith("http://")) {
            input = input.substring(7);
        } else if (input.startsWith("LPA:")) {
            input = input.substring(4);
        }

        // Separators are rewritten so addresses and OIDs shrink to word characters:
        // "1$host.net$ABC-1" becomes "1@hostnet@ABC1" and matches the first pattern. The others
        // allow an OID, an empty OID with flag 1, OID and flag, or an empty token followed by one
        // more field.
        input = input.replace("$", "@");
        input = input.replace(" ", "");
        input = input.replace(".", "");
        input = input.replace("-", "");
        input = input.replace(":", "");
        input = input.replace("/", "");
        return input.matches("^1@\\w+@\\w+$") ||
                input.matches("^1(@\\w+){2}@@1$") ||
                input.matches("^1(@\\w+){3}@1$") ||
                input.matches("^1(@\\w+){3}$") ||
                input.matches("^1@\\w+@@\\w+$");
    }

    public static String bytesToHex(byte[] input) {
        byte[] HEX_CHAR_TABLE = {(byte) '0', (byte) '1', (byte) '2', (byte) '3', (byte) '4',
                (byte) '5', (byte) '6', (byte) '7', (byte) '8', (byte) '9', (byte) 'A',
                (byte) 'B', (byte) 'C', (byte) 'D', (byte) 'E', (byte) 'F'};
        // Each byte is masked to 0..255 before its high and low nibbles index the table, so a
        // negative byte such as (byte) 0xF0 gives "F0" rather than a sign-extended value; digits
        // are uppercase.
        byte[] buf = new byte[2 * input.length];
        for (int j = 0; j < input.length; j++) {
            int v = input[j] & 0xFF;
            buf[2 * j] = HEX_CHAR_TABLE[v >> 4 & 0xf];
            buf[2 * j + 1] = HEX_CHAR_TABLE[v & 0xf];
        }
        return new String(buf);
    }


    /**
     * hex转为utf
     **/

    public static String hexToUtf8(String bytesSrc) {
        // An odd trailing character is dropped, a pair that fails to parse is printed and left as
        // byte 0, and if the UTF-8 decode throws the hex input itself is returned.
        int nSrcLength = bytesSrc.length() / 2;
        byte[] byts = new byte[nSrcLength];
        for (int i = 0; i < nSrcLength; i++) {
            try {
                byts[i] = (byte) (Integer
                        .parseInt(bytesSrc.substring(i * 2, i * 2 + 2), 16) & 0xFF);
            } catch (Exception ioe) {
                ioe.printStackTrace();
            }
        }
        try {
            bytesSrc = new String(byts, "utf-8");
        } catch (Exception ioe) {
            ioe.printStackTrace();
        }
        return bytesSrc;
    }


    public static String toUnicodeHex(String s) {
        // Each UTF-16 char is appended as unpadded lowercase hex, so widths vary: "A\n" gives "41"
        // + "a" = "41a".
        String str = "";
        for (int i = 0; i < s.length(); i++) {
            int ch = s.charAt(i);
            str += Integer.toHexString(ch);
        }


        return str;
    }

    /**
     * base64编码
     **/
    public static String encodeBase64(byte[] encodedData) {
        // Commons Codec returns the Base64 characters as bytes, which the String constructor
        // decodes with the default charset.
        return new String(Base64.encodeBase64(encodedData));
    }


    /**
     * base64 解码
     **/
    public static byte[] decodeBase64(byte[] encodedData) {
        return Base64.decodeBase64(encodedData);
    }


    /**
     * 解析profile元数据
     *
     * @param hexString profile元数据, 16进制字符串
     */
    public static ProfileMetadata parseProfileMetadata(String hexString) {
        // ICCID (5A) and service provider name (91) come from findTlvValue, each bounded by the
        // tag after it; the profile name and the optional 93, 94, 95, B6, B7 and 99 fields are
        // then cut off the front of tempValue in that order and stored as raw hex. A field whose
        // tag is not at the front when checked is skipped, and later checks then meet its bytes
        // instead of their own tag.
        ProfileMetadata profileMetadata = new ProfileMetadata();
        Gson gson = new Gson();

        String iccid = TlvUtils
                .findTlvValue(hexString, "5A", "91");
        profileMetadata.setIccid(iccid);

        // tempValue starts right after the first occurrence of the ICCID text, which is where tag
        // 91 is expected.
        String tempValue = hexString.substring(hexString.indexOf(iccid) + iccid.length());
        String serviceProviderName = TlvUtils.findTlvValue(tempValue, "91", "92");
        profileMetadata.setServiceProviderName(serviceProviderName);

        // tempValue starts with the 91 tag and its one-byte length, so the name's TLV begins after
        // the value.
        tempValue = tempValue.substring(4 + serviceProviderName.length());
        // The first byte is taken as the profile name's tag without comparing it; its one-byte
        // length is doubled, so "920A" gives 20 characters.
        int profileNameLength = Integer.parseInt(tempValue.substring(2, 4), 16) * 2;
        tempValue = tempValue.substring(4);

        // A value that exactly fills the rest ends the parse and leaves later fields unset;
        // otherwise it is cut off and the next tag is tried. The blocks below repeat this step.
        if (profileNameLength == tempValue.length()) {
            profileMetadata.setProfileName(tempValue);
            return profileMetadata;
        } else {
            String profileName = tempValue.substring(0, profileNameLength);
            profileMetadata.setProfileName(profileName);
            tempValue = tempValue.substring(profileNameLength);
        }

        if (tempValue.startsWith("93")) {
            // This block and the 95, B6, B7 and 99 blocks read only the one-byte length form after
            // the tag.
            int iconTypeLength = Integer.parseInt(tempValue.substring(2, 4), 16) * 2;
            tempValue = tempValue.substring(4);

            if (iconTypeLength == tempValue.length()) {
                profileMetadata.setIconType(tempValue);
                return profileMetadata;
            } else {
                String iconType = tempValue.substring(0, iconTypeLength);
                profileMetadata.setIconType(iconType);
                tempValue = tempValue.substring(iconTypeLength);
            }
        }

        if (tempValue.startsWith("94")) {
            int iconLength;
            // 81 is followed by one length byte, 82 by two and 83 by three. For example, "94820400"
            // gives 1024 bytes, or 2048 characters.
            if ("81".equals(tempValue.substring(2, 4))) {
                iconLength = Integer.parseInt(tempValue.substring(4, 6), 16) * 2;
                tempValue = tempValue.substring(6);
            } else if ("82".equals(tempValue.substring(2, 4))
                    || "83".equals(tempValue.substring(2, 4))) {
                int end = "83".equals(tempValue.substring(2, 4)) ? 10 : 8;
                iconLength = Integer.parseInt(tempValue.substring(4, end), 16) * 2;
                tempValue = tempValue.substring(end);
            } else {
                // Otherwise the byte after the tag is a short length, so "9410" gives 32
                // characters.
                iconLength = Integer.parseInt(tempValue.substring(2, 4), 16) * 2;
                tempValue = tempValue.substring(4);
            }


            if (iconLength == tempValue.length()) {
                profileMetadata.setIcon(tempValue);
                return profileMetadata;
            } else {
                String icon = tempValue.substring(0, iconLength);
                profileMetadata.setIcon(icon);
                tempValue = tempValue.substring(iconLength);
            }
        }

        if (tempValue.startsWith("95")) {
            int profileClassLength = Integer.parseInt(tempValue.substring(2, 4), 16) * 2;
            tempValue = tempValue.substring(4);

            if (profileClassLength == tempValue.length()) {
                profileMetadata.setProfileClass(tempValue);
                return profileMetadata;
            } else {
                String profileClass = tempValue.substring(0, profileClassLength);
                profileMetadata.setProfileClass(profileClass);
                tempValue = tempValue.substring(profileClassLength);
            }
        }

        if (tempValue.startsWith("B6")) {
            int notificationConfigurationInfoLength = Integer.parseInt(tempValue.substring(2, 4), 16)
                    * 2;
            tempValue = tempValue.substring(4);

            if (notificationConfigurationInfoLength == tempValue.length()) {
                profileMetadata.setNotificationConfigurationInfo(tempValue);
                return profileMetadata;
            } else {
                String notificationConfigurationInfo = tempValue.substring(0,
                        notificationConfigurationInfoLength);
                profileMetadata.setNotificationConfigurationInfo(notificationConfigurationInfo);
                tempValue = tempValue.substring(notificationConfigurationInfoLength);
            }
        }

        if (tempValue.startsWith("B7")) {
            int profileOwnerLength = Integer.parseInt(tempValue.substring(2, 4), 16) * 2;
            tempValue = tempValue.substring(4);

            if (profileOwnerLength == tempValue.length()) {
                profileMetadata.setProfileOwner(tempValue);
                return profileMetadata;
            } else {
                String profileOwner = tempValue.substring(0, profileOwnerLength);
                profileMetadata.setProfileOwner(profileOwner);
                tempValue = tempValue.substring(profileOwnerLength);
            }
        }

        if (tempValue.startsWith("99")) {
            int profilePolicyRulesLength = Integer.parseInt(tempValue.substring(2, 4), 16) * 2;
            tempValue = tempValue.substring(4);

            if (profilePolicyRulesLength == tempValue.length()) {
                profileMetadata.setProfilePolicyRules(tempValue);
                return profileMetadata;
            } else {
                String profilePolicyRules = tempValue.substring(0, profilePolicyRulesLength);
                profileMetadata.setProfilePolicyRules(profilePolicyRules);
            }
        }

        return profileMetadata;
    }


    /**
     * 两两交换相邻字符,奇数长度时最后一个字符保持不变
     *
     * @param old 输入字符串
     * @return 交换后的字符串
     */
    public static String swapDigitPairs(String old) {
        // Characters are swapped in pairs through a list, so "8901F" gives "9810F"; empty input
        // gives an empty string.
        char[] temp = old.toCharArray();

        List<String> charList = new ArrayList<>();
        for (char a : temp) {
            charList.add(String.valueOf(a));
        }

        StringBuffer stringBuffer = new StringBuffer();
        while (charList.size() > 1) {
            stringBuffer.append(charList.get(1));
            stringBuffer.append(charList.get(0));
            charList.remove(0);
            charList.remove(0);
        }
        if (charList.size() == 1) {
            stringBuffer.append(charList.get(0));
        }
        return stringBuffer.toString();
    }

    /**
     * 解析通知
     */
    public static List<PendingNotification> parseNotifications(String input) {
        // The appended "9000" is the delimiter parseTlv must find right after the A0 value, so
        // that value has to run to the end of input; when it doesn't, parseTlv returns null and
        // getValue throws NullPointerException.
        String notificationMetadataList = TlvUtils.parseTlv(input + "9000", "A0", "9000").getValue();
        List<String> notificationsString = new ArrayList<>();
        // Items are split off until one starts with neither prefix. A 3082 item spans its two-byte
        // length * 2 + 8 characters. A BF37 item takes its length from the one or two bytes after
        // its 81 or 82, so "BF3781A0" spans 160 * 2 + 8 = 328 and "BF37820110" 272 * 2 + 10 = 554.
        while (notificationMetadataList.startsWith("3082") || notificationMetadataList.startsWith("BF37")) {
            int index = -1;
            if (notificationMetadataList.startsWith("BF37")) {
                // The low seven bits of the byte after BF37 give how many length bytes follow.
                int end = 6 + (Integer.parseInt(notificationMetadataList.substring(4, 6), 16) - 0x80) * 2;
                index = Integer.parseInt(notificationMetadataList.substring(6, end), 16) * 2 + end;
            } else {
                index = Integer.parseInt(notificationMetadataList.substring(4, 8), 16) * 2 + 8;
            }
            notificationsString.add(notificationMetadataList.substring(0, index));
            notificationMetadataList = notificationMetadataList.substring(index);
        }

        List<PendingNotification> pendingNotifications = new ArrayList<>();
        for (String notificationStringItem : notificationsString) {
            PendingNotification pendingNotification = new PendingNotification();
            pendingNotification.setNotification(notificationStringItem);

            String notificationMetadata = null;
            // The metadata BF2F value is bounded by the 5F37 tag that follows it in a 3082 item
            // and by an 06 tag in a BF37 item.
            if (notificationStringItem.startsWith("3082")) {
                notificationMetadata = TlvUtils.findTlvValue(notificationStringItem, "BF2F", "5F37");
            } else {
                notificationMetadata = TlvUtils.findTlvValue(notificationStringItem, "BF2F", "06");
            }
            // Metadata is then walked in order: seqNumber (80), operation (81), optional address
            // (0C) and optional ICCID (5A); tempLength holds the current element's one-byte length
            // in characters, so cutting 4 + tempLength skips its tag, length and value.
            int tempLength = Integer.parseInt(notificationMetadata.substring(2, 4), 16) * 2;

            // The seqNumber is read with findTlvValue as the 80 value directly followed by tag 81.
            String seqNumber = TlvUtils.findTlvValue(notificationMetadata, "80", "81");
            pendingNotification.setSeqNumber(seqNumber);

            notificationMetadata = notificationMetadata.substring(4 + tempLength);
            tempLength = Integer.parseInt(notificationMetadata.substring(2, 4), 16) * 2;

            String profileManagementOperation = TlvUtils.findTlvValue(notificationMetadata, "81", "0C");
            pendingNotification.setProfileManagementOperation(profileManagementOperation);

            notificationMetadata = notificationMetadata.substring(4 + tempLength);
            String notificationAddress = "";
            // The address is stored as text decoded by hexToString; when it fills the rest of the
            // metadata there is no ICCID to read.
            if (notificationMetadata.startsWith("0C")) {
                tempLength = Integer.parseInt(notificationMetadata.substring(2, 4), 16) * 2;
                notificationMetadata = notificationMetadata.substring(4);

                if (tempLength == notificationMetadata.length()) {
                    notificationAddress = RspDataParser.hexToString(notificationMetadata);
                    pendingNotification.setNotificationAddress(notificationAddress);
                    notificationMetadata = "";
                } else {
                    notificationAddress = RspDataParser.hexToString(notificationMetadata.substring(0, tempLength));
                    pendingNotification.setNotificationAddress(notificationAddress);
                    notificationMetadata = notificationMetadata.substring(tempLength);
                }
            }

            if (notificationMetadata.startsWith("5A")) {
                tempLength = Integer.parseInt(notificationMetadata.substring(2, 4), 16) * 2;
                notificationMetadata = notificationMetadata.substring(4);

                if (tempLength == notificationMetadata.length()) {
                    pendingNotification.setIccid(notificationMetadata);
                } else {
                    pendingNotification.setIccid(notificationMetadata.substring(0, tempLength));
                    notificationMetadata = notificationMetadata.substring(0, tempLength);
                }
            }
            pendingNotifications.add(pendingNotification);
        }
        Collections.sort(pendingNotifications);

        return pendingNotifications;
    }


    /**
     * 解析通知
     */
    public static PendingNotification parseNotification(String notificationStringItem) {
        // Unlike parseNotifications, each field is located by findTlvValue with the tag expected
        // after it rather than by cutting lengths, and an item starting with neither 3082 nor BF37
        // returns null.
        PendingNotification pendingNotification = new PendingNotification();
        pendingNotification.setNotification(notificationStringItem);

        String notificationMetadata = null;
        if (notificationStringItem.startsWith("3082")) {
            notificationMetadata = TlvUtils.findTlvValue(notificationStringItem, "BF2F", "5F37");
        } else if (notificationStringItem.startsWith("BF37")) {
            notificationMetadata = TlvUtils.findTlvValue(notificationStringItem, "BF2F", "06");
        } else {
            return null;
        }

        String seqNumber = TlvUtils.findTlvValue(notificationMetadata, "80", "81");
        pendingNotification.setSeqNumber(seqNumber);

        // The operation is the 81 value bounded by the 0C address tag.
        String profileManagementOperation = TlvUtils
                .findTlvValue(notificationMetadata, "81", "0C");

        pendingNotification.setProfileManagementOperation(profileManagementOperation);

        // The ICCID (5A) is optional, so a trailing "5A" ends the address when it is missing.
        String notificationAddress = TlvUtils.findTlvValue(notificationMetadata + "5A", "0C", "5A");
        // The address hex is turned into text here, and that text is converted back with
        // bytesToHex for the check below.
        notificationAddress = RspDataParser.hexToString(notificationAddress);

        pendingNotification.setNotificationAddress(notificationAddress);

        // "9000" serves as the end marker, since 5A is the last element. Metadata that ends with
        // the address has no ICCID.
        if (!notificationMetadata.endsWith(RspDataParser.bytesToHex(notificationAddress.getBytes()))) {
            String iccid = TlvUtils.findTlvValue(notificationMetadata + "9000", "5A", "9000");
            pendingNotification.setIccid(iccid);
        }

        return pendingNotification;
    }


}
