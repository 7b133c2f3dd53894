package com.cylalix.euicc.rsp.bpp.segment;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a bound profile package (BF36) into the segments that are loaded one by one: the BF36
 * tag and length with the whole BF23, the whole A0, the A1 tag and length, each element of A1,
 * the whole A2 if present, the A3 tag and length, each element of A3.
 */
public class ProfilePackageSplitter {

    public List<String> split(String bppHex) {
        List<String> segments = new ArrayList<>();
        int pos = valueStart(bppHex, 0);
        String bppHeader = bppHex.substring(0, pos);
        while (pos < bppHex.length()) {
            int start = valueStart(bppHex, pos);
            int end = start + length(bppHex, pos) * 2;
            String tag = bppHex.substring(pos, pos + 2);
            if ("A1".equals(tag) || "A3".equals(tag)) {
                segments.add(bppHex.substring(pos, start));
                for (int p = start; p < end; p = valueStart(bppHex, p) + length(bppHex, p) * 2) {
                    segments.add(bppHex.substring(p, valueStart(bppHex, p) + length(bppHex, p) * 2));
                }
            } else if (segments.isEmpty()) {
                segments.add(bppHeader + bppHex.substring(pos, end));
            } else {
                segments.add(bppHex.substring(pos, end));
            }
            pos = end;
        }
        return segments;
    }

    /** Index of the value of the TLV at pos (tags of one or two bytes). */
    private static int valueStart(String hex, int pos) {
        int lengthAt = (Integer.parseInt(hex.substring(pos, pos + 2), 16) & 0x1F) == 0x1F ? pos + 4 : pos + 2;
        int first = Integer.parseInt(hex.substring(lengthAt, lengthAt + 2), 16);
        return lengthAt + 2 + (first > 0x80 ? (first - 0x80) * 2 : 0);
    }

    /** Length in bytes of the value of the TLV at pos. */
    private static int length(String hex, int pos) {
        int lengthAt = (Integer.parseInt(hex.substring(pos, pos + 2), 16) & 0x1F) == 0x1F ? pos + 4 : pos + 2;
        int first = Integer.parseInt(hex.substring(lengthAt, lengthAt + 2), 16);
        return first > 0x80 ? Integer.parseInt(hex.substring(lengthAt + 2, valueStart(hex, pos)), 16) : first;
    }
}
