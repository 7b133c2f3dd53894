package com.melrador.bluetoothgyl;

/**
 * The L2 packet of the watch protocol: catalog (byte 0), version 0 (byte 1), key (byte 2), the data
 * length as two bytes big endian (bytes 3-4), then the data.
 */
public class L2Bean {

    public static final int HEADER_LENGTH = 5;

    public byte[] L2Pack(byte catalog, byte key, byte[] data) {
        int length = data == null ? 0 : data.length;
        byte[] l2 = new byte[HEADER_LENGTH + length];
        l2[0] = catalog;
        l2[1] = 0;
        l2[2] = key;
        l2[3] = (byte) (length >> 8 & 0xFF);
        l2[4] = (byte) (length & 0xFF);
        if (length > 0) {
            System.arraycopy(data, 0, l2, HEADER_LENGTH, length);
        }
        return l2;
    }
}
