/*
 * Runs a BLE scan from onCreate until a row is tapped or the screen is destroyed. Each scan result
 * hops to the UI thread, where addDevice keeps three parallel lists in step: the device, its first
 * advertised service UUID and its display row. A tap calls bind, which stops the scan and writes
 * the chosen device to the USER prefs. It then posts an "auto_connect" event on EventBus and
 * closes. parseFromAdvertisementData walks the raw advertisement's length-type-data records.
 */
package com.melrador.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.landato.etimerx.btnotification.R;
import com.landato.etimerx.btnotification.databinding.ActLinkBleBinding;
import com.melrador.base.BaseActivity;
import com.melrador.util.MessageEvent;
import com.melrador.util.SharedPreUtil;

import org.greenrobot.eventbus.EventBus;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * The screen that finds and binds a watch: it lists the watches that advertise nearby, and a tap
 * binds one (USER MAC, MACNAME and the advertised service UUID, which picks MainService's link)
 * and has MainService connect to it.
 */
public class LinkBleActivity extends BaseActivity {

    private ActLinkBleBinding mDataBinding;
    private BluetoothAdapter mBluetoothAdapter;
    private ArrayAdapter<String> mAdapter;
    /**
     * mDevices, mUuids and the adapter rows share one index, so a ListView position picks the
     * matching device and UUID.
     */
    private final List<BluetoothDevice> mDevices = new ArrayList<>();
    private final List<String> mUuids = new ArrayList<>();

    private final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, final byte[] scanRecord) {
            // Scan callbacks arrive off the main thread; moving to the UI thread keeps every list
            // and ArrayAdapter change on one thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addDevice(device, scanRecord);
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_link_ble);
        ListView listView = mDataBinding.getRoot().findViewById(R.id.lv_devices);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> bind(position));
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter or Bluetooth off, no scan starts and the list stays empty while the
        // state text asks for Bluetooth.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            ((TextView) mDataBinding.getRoot().findViewById(R.id.tv_scan_state)).setText(R.string.pls_switch_bt_on);
            return;
        }
        mBluetoothAdapter.startLeScan(mLeScanCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    private void addDevice(BluetoothDevice device, byte[] scanRecord) {
        // Unnamed devices are skipped. A device already listed is ignored, since one device
        // reports many scan results and BluetoothDevice equality is by address.
        if (device.getName() == null || mDevices.contains(device)) {
            return;
        }
        List<UUID> uuids = parseFromAdvertisementData(scanRecord);
        mDevices.add(device);
        // Only the first UUID is kept. An empty string stands in when none was found, so the lists
        // stay aligned.
        mUuids.add(uuids.isEmpty() ? "" : uuids.get(0).toString());
        mAdapter.add(device.getName() + "\n" + device.getAddress());
    }

    private void bind(int position) {
        // The list fills only while a scan runs, so the adapter is non-null by the time a row can
        // be tapped.
        mBluetoothAdapter.stopLeScan(mLeScanCallback);
        BluetoothDevice device = mDevices.get(position);
        // The prefs are written before the "auto_connect" event is posted, so a handler reading
        // USER finds the new device.
        SharedPreUtil.savePre(this, "USER", "MAC", device.getAddress());
        SharedPreUtil.savePre(this, "USER", "MACNAME", device.getName());
        SharedPreUtil.setParam(this, "USER", "UUID", mUuids.get(position));
        SharedPreUtil.setParam(this, "USER", "BLE_CLICK_STOP", false);
        EventBus.getDefault().post(new MessageEvent("auto_connect"));
        finish();
    }

    /** The service UUIDs (16- and 128-bit lists) in a BLE advertisement. */
    public static List<UUID> parseFromAdvertisementData(byte[] advertisedData) {
        List<UUID> uuids = new ArrayList<>();
        if (advertisedData == null) {
            return uuids;
        }
        ByteBuffer buffer = ByteBuffer.wrap(advertisedData).order(ByteOrder.LITTLE_ENDIAN);
        // Each record is a length byte, a type byte and length-1 data bytes; at least three bytes
        // must remain to start one.
        while (buffer.remaining() > 2) {
            int length = buffer.get() & 0xFF;
            // A zero length ends the meaningful data, and a length past the buffer is a truncated
            // record; parsing stops in both cases.
            if (length == 0 || length > buffer.remaining()) {
                break;
            }
            int type = buffer.get() & 0xFF;
            // From here, length counts only the data bytes after the type.
            length--;
            // Types 0x02 and 0x03 list 16-bit service UUIDs, each widened onto the Bluetooth base
            // UUID; for example, 0x180D becomes 0000180d-0000-1000-8000-00805f9b34fb.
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
            // Skips what is left of the record: all of it for other types, or the odd bytes a UUID
            // list left over.
            buffer.position(buffer.position() + length);
        }
        return uuids;
    }
}
