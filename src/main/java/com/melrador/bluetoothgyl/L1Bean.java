package com.melrador.bluetoothgyl;

/**
 * The 8-byte L1 header that goes before each L2 packet: magic 0xAB, flags 0x30, the L2 length
 * (2 bytes big endian), the CRC-16/CCITT of the L2 packet (2 bytes), the sequence id (2 bytes).
 */
public class L1Bean {

    public static final int HEADER_LENGTH = 8;
    public static final byte MAGIC = (byte) 0xAB;
    public static final byte FLAGS = 0x30;

    public byte[] MessagePack(int sequenceId, byte[] l2) {
        int crc = crc16(l2);
        return new byte[]{MAGIC, FLAGS,
                (byte) (l2.length >> 8 & 0xFF), (byte) (l2.length & 0xFF),
                (byte) (crc >> 8 & 0xFF), (byte) (crc & 0xFF),
                (byte) (sequenceId >> 8 & 0xFF), (byte) (sequenceId & 0xFF)};
    }

    /** CRC-16/CCITT-FALSE (polynomial 0x1021, start 0xFFFF). */
    public static int crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
