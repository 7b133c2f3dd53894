package com.melrador.bluetoothgyl;

/** Byte helpers for the watch protocol. */
public class UtilsLX {

    /** Lower-case hex of the bytes; null for null or empty. */
    public static String bytesToHexString(byte[] src) {
        if (src == null || src.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : src) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    /** a followed by b. */
    public static byte[] arraycat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
