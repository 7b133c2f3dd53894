package com.melrador.activity;

import androidx.appcompat.app.AppCompatActivity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/** The screen that finds and binds a watch. */
public class LinkBleActivity extends AppCompatActivity {

    /** The service UUIDs (16- and 128-bit lists) in a BLE advertisement. */
    public static List<UUID> parseFromAdvertisementData(byte[] advertisedData) {
        List<UUID> uuids = new ArrayList<>();
        if (advertisedData == null) {
            return uuids;
        }
        ByteBuffer buffer = ByteBuffer.wrap(advertisedData).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.remaining() > 2) {
            int length = buffer.get() & 0xFF;
            if (length == 0 || length > buffer.remaining()) {
                break;
            }
            int type = buffer.get() & 0xFF;
            length--;
            if (type == 0x02 || type == 0x03) {
                while (length >= 2) {
                    int uuid16 = buffer.getShort() & 0xFFFF;
                    uuids.add(UUID.fromString(String.format(Locale.ENGLISH,
                            "%08x-0000-1000-8000-00805f9b34fb", uuid16)));
                    length -= 2;
                }
            } else if (type == 0x06 || type == 0x07) {
                while (length >= 16) {
                    long lsb = buffer.getLong();
                    long msb = buffer.getLong();
                    uuids.add(new UUID(msb, lsb));
                    length -= 16;
                }
            }
            buffer.position(buffer.position() + length);
        }
        return uuids;
    }
}
