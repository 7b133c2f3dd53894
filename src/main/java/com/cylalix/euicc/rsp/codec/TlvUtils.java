/*
 * Builds and reads hex TLV strings in which every byte is two hex characters. buildTlv and
 * encodeLength write the length in BER form, with an 81, 82 or 83 prefix above 127, 255 or 65535
 * bytes, while buildShortTlv and encodeShortLength write only the bare length digits. findTlvValue
 * and parseTlv locate a tag in existing data and decide where its value ends from the tag expected
 * next or from a delimiter, accepting a reading only when its length field matches.
 */
package com.cylalix.euicc.rsp.codec;

import com.cylalix.euicc.rsp.pair.KeyValuePair;

public class TlvUtils {


    /**
     * 构造TLV字符串,该方法会自动计算出长度
     *
     * @param tag   标签名称 16进制字符串
     * @param value 值,16进制字符串
     * @return 字符串:一个完整的TLV值 , 16进制字符串
     */
    public static String buildTlv(String tag, String value) {
        // With an empty tag only the length and value are returned.
        if ("".equals(tag)) {
            return encodeLength(value);
        } else {
            return tag + encodeLength(value);
        }
    }

    /**
     * 在值前加上计算出的长度字段
     *
     * @param in 值,16进制字符串
     * @return 长度字段加上值, 16进制字符串
     */
    public static String encodeLength(String in) {
        // The length counts bytes, half the hex length: 200 bytes gives "81C8", 300 gives "82012C"
        // and 70000 gives "83011170", each followed by the value.
        int length = in.length() / 2;
        String v = intToHex(String.valueOf(length));
        if (length > 65535) { // 大于这个值时长度前加83
            v = "83" + v + in;
        } else if (length > 255) { // 大于这个值时长度前加82
            v = "82" + v + in;
        } else if (length > 127) { // 大于这个值时长度前加81
            v = "81" + v + in;
        } else {
            v = v + in;
        }
        return v;
    }

    /**
     * 将10进制数字字符串转成偶数位的16进制
     */

    private static String intToHex(String input) {
        // Same conversion as RspDataParser.toEvenHex, so 255 gives "FF" and 256 gives "0100".
        int i = Integer.valueOf(input);
        String s = Integer.toHexString(i);
        if (s.length() % 2 != 0) {
            s = "0" + s;
        }
        return s.toUpperCase();
    }


    /**
     * 构造TLV字符串,该方法会自动计算出长度
     *
     * @param tag   标签名称 16进制字符串
     * @param value 值,16进制字符串
     * @return 字符串:一个完整的TLV值 , 16进制字符串
     */
    public static String buildShortTlv(String tag, String value) {
        if ("".equals(tag)) {
            return encodeShortLength(value);
        }
        return tag + encodeShortLength(value);
    }

    /**
     * 在值前加上长度,不加81/82/83前缀
     */
    public static String encodeShortLength(String in) {
        // For 200 bytes the field is "C8" and for 300 it is "012C".
        int length = in.length() / 2;
        String v = String.valueOf(length);
        v = intToHex(v) + in;
        return v;
    }

    /**
     * 根据输入串找到指定value
     *
     * @param input 输入字符串
     * @param tag   标签名
     * @param tag2  下一标签名
     * @return value 值
     */
    public static String findTlvValue(String input, String tag, String tag2) {
        // A reading is accepted when tag sits at an even offset before an even-offset tag2 and the
        // text between them is a one-byte length followed by exactly that many bytes; each tag2
        // after the current tag is tried in turn, then the next tag with tag2 restarted from the
        // beginning. For "8001028101" with 80 and 81 the text between is "0102", length 1 matches
        // one byte, and "02" is returned. When the loop runs out of tag or tag2 positions it
        // throws RuntimeException.
        String answer = "";
        int tagIndex1 = input.indexOf(tag);
        int tagIndex2 = input.indexOf(tag2);
        while (tagIndex1 <= input.length() && tagIndex1 >= 0 && tagIndex2 >= 0) {
            if (tagIndex1 < tagIndex2) {
                // An odd offset would put the tag across a byte boundary, so that occurrence is
                // skipped.
                if (tagIndex1 % 2 == 0) {
                    while (tagIndex2 <= input.length() && tagIndex2 >= 0) {
                        if (tagIndex2 % 2 == 0) {
                            String tempValue = input
                                    .substring(tagIndex1 + tag.length(), tagIndex2);
                            // tag2 directly after tag leaves no length byte, so the next tag2 is
                            // taken as the end instead.
                            if ("".equals(tempValue)) {
                                tagIndex2 = input.indexOf(tag2, tagIndex2 + 1);
                                tempValue = input.substring(tagIndex1 + tag.length(), tagIndex2);
                            }
                            int length = Integer.parseInt(tempValue.substring(0, 2), 16);
                            if (tempValue.substring(2).length() / 2 == length) {
                                answer = tempValue.substring(2);
                                System.out.println("valueOfTlv >> " + tempValue.substring(2));
                                return answer;
                            } else {
                                tagIndex2 = input.indexOf(tag2, tagIndex2 + 1);
                            }
                        } else {
                            tagIndex2 = input.indexOf(tag2, tagIndex2 + 1);
                        }
                    }
                    // No tag2 fitted this tag, so the search moves to the next tag and scans tag2
                    // from the start again.
                    tagIndex1 = input.indexOf(tag, tagIndex1 + 1);
                    tagIndex2 = input.indexOf(tag2);
                } else {
                    tagIndex1 = input.indexOf(tag, tagIndex1 + 1);
                }
            } else {
                tagIndex2 = input.indexOf(tag2, tagIndex2 + 1);
            }
        }
        throw new RuntimeException("未找到合适的value");
    }

    /**
     * 解析紧跟在指定标签后、以分隔符结尾的TLV
     *
     * @param data 数据
     * @param index 标签名
     * @param delimit 分隔符,即值之后紧跟的内容
     * @return 标签加长度字段与值组成的二元组, 找不到时返回null
     */
    public static KeyValuePair parseTlv(String data, String index, String delimit) {
        // The search starts after the first occurrence of index. A reading is accepted only when
        // delimit starts immediately after the value. The key is index plus the length field, and
        // null is returned when index is missing or neither reading fits.
        if (!data.contains(index)) {
            return null;
        }
        String dataTemp = data.substring(data.indexOf(index) + index.length());
        if (dataTemp.substring(0, 2).equals("83")) {
            // For a long-form prefix two readings are tried: first the prefix byte itself as a
            // short length, 0x83 = 131 bytes ending at character 264, then the long form, where
            // "82" + "0150" gives 336 bytes ending at 336 * 2 + 6 = 678.
            int valueIndex83_1 = Integer.parseInt("83", 16) * 2 + 2;
            int valueIndex83_2 = Integer.parseInt(dataTemp.substring(2, 8), 16) * 2 + 8;
            if (valueIndex83_1 <= dataTemp.length() &&
                    dataTemp.substring(valueIndex83_1).indexOf(delimit) == 0) {
                return new KeyValuePair(index + "83",
                        dataTemp.substring(2, valueIndex83_1));
            } else if (valueIndex83_2 <= dataTemp.length() &&
                    dataTemp.substring(valueIndex83_2).indexOf(delimit) == 0) {
                return new KeyValuePair(index + dataTemp.substring(0, 8),
                        dataTemp.substring(8, valueIndex83_2));
            }  else {
                return null;
            }
        } else if (dataTemp.substring(0, 2).equals("82")) {
            int valueIndex82_1 = Integer.parseInt("82", 16) * 2 + 2;
            int valueIndex82_2 = Integer.parseInt(dataTemp.substring(2, 6), 16) * 2 + 6;
            if (valueIndex82_1 <= dataTemp.length() &&
                    dataTemp.substring(valueIndex82_1).indexOf(delimit) == 0) {
                return new KeyValuePair(index + "82",
                        dataTemp.substring(2, valueIndex82_1));
            } else if (valueIndex82_2 <= dataTemp.length() &&
                    dataTemp.substring(valueIndex82_2).indexOf(delimit) == 0) {
                return new KeyValuePair(index + dataTemp.substring(0, 6),
                        dataTemp.substring(6, valueIndex82_2));
            }  else {
                return null;
            }
        } else if (dataTemp.substring(0, 2).equals("81")) {
            int valueIndex81_1 = Integer.parseInt("81", 16) * 2 + 2;
            int valueIndex81_2 = Integer.parseInt(dataTemp.substring(2, 4), 16) * 2 + 4;
            if (valueIndex81_1 <= dataTemp.length() &&
                    dataTemp.substring(valueIndex81_1).indexOf(delimit) == 0) {
                return new KeyValuePair(index + "81",
                        dataTemp.substring(2, valueIndex81_1));
            } else if (valueIndex81_2 <= dataTemp.length() &&
                    dataTemp.substring(valueIndex81_2).indexOf(delimit) == 0) {
                return new KeyValuePair(index + dataTemp.substring(0, 4),
                        dataTemp.substring(4, valueIndex81_2));
            } else {
                return null;
            }
        } else {
            // Short form: for "A005AABBCCDDEE9000" with index A0 and delimit 9000, the value ends
            // at 5 * 2 + 2 = 12 where 9000 begins, giving key "A005" and value "AABBCCDDEE".
            int valueIndex00 = Integer.parseInt(dataTemp.substring(0, 2), 16) * 2 + 2;
            if (valueIndex00 <= dataTemp.length() &&
                    dataTemp.substring(valueIndex00).indexOf(delimit) == 0) {
                return new KeyValuePair(index + dataTemp.substring(0, 2),
                        dataTemp.substring(2, valueIndex00));
            } else {
                return null;
            }
        }
    }

}
