/*
 * Shows one row describing a single Bluetooth device: its name and a connection-status line, or,
 * when no device is bound, an add-device panel instead. State and name are fixed at construction
 * with no setters, so showing a different state needs a new adapter.
 */
package com.melrador.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landato.etimerx.btnotification.R;
import com.melrador.service.MainService;
import com.melrador.util.Utils;

/**
 * 文件：BleConnectAdapter.java
 * 描述：设备连接状态列表的适配器
 */
public class BleConnectAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private String deviceName;
    private int deviceState;

    public BleConnectAdapter(Context context, int state, String deviceName) {
        mInflater = LayoutInflater.from(context);
        this.deviceName = deviceName;
        deviceState = state;
    }

    @Override
    public int getCount() {
        // Always a single row, so getItem and getItemId return placeholders; the row is built from
        // the adapter's own fields, not from an item.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The child views are inflated and cached in a ViewHolder on first use, and a recycled row
        // reuses that tag, so findViewById runs once per row view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.recyclerview_item_layout, null);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_state = convertView.findViewById(R.id.tv_state);
            holder.tv_unbind = convertView.findViewById(R.id.tv_unbind);
            holder.iv_go = convertView.findViewById(R.id.iv_go);
            holder.layout_add_device = convertView.findViewById(R.id.layout_add_device);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String language = Utils.getLanguage();
        // Chinese keeps the layout's own text sizes. Italian gets 11 for state and unbind with 14
        // for the name, and every other language gets 14 for all three.
        if (!language.equals("zh")) {
            if (language.equals("it")) {
                holder.tv_state.setTextSize(11);
                holder.tv_name.setTextSize(14);
                holder.tv_unbind.setTextSize(11);
            } else {
                holder.tv_state.setTextSize(14);
                holder.tv_name.setTextSize(14);
                holder.tv_unbind.setTextSize(14);
            }
        }
        // A null or empty name leaves the name view untouched, so it shows the layout text or
        // whatever a recycled view last held.
        if (!TextUtils.isEmpty(deviceName)) {
            holder.tv_name.setText(deviceName);
        }
        // 3：已连接，2/1：连接中，0：未绑定设备，4：未连接
        if (deviceState == MainService.STATE_CONNECTED) {
            // Each branch sets the visibility of all five child views, so switching state on a
            // reused row leaves no stale view shown; only the unbound branch leaves the state text
            // unset.
            holder.tv_name.setVisibility(View.VISIBLE);
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.tv_state.setText(R.string.connected);
            holder.tv_unbind.setVisibility(View.VISIBLE);
            holder.iv_go.setVisibility(View.VISIBLE);

            holder.layout_add_device.setVisibility(View.GONE);
        } else if (deviceState == MainService.STATE_CONNECTING) {
            holder.tv_name.setVisibility(View.VISIBLE);
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.tv_state.setText(R.string.bluetooth_connecting);
            holder.tv_unbind.setVisibility(View.VISIBLE);
            holder.iv_go.setVisibility(View.VISIBLE);

            holder.layout_add_device.setVisibility(View.GONE);
        } else if (deviceState == MainService.STATE_DISCONNECTED) {
            holder.tv_name.setVisibility(View.VISIBLE);
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.tv_state.setText(R.string.bluetooth_connecting);
            holder.tv_unbind.setVisibility(View.VISIBLE);
            holder.iv_go.setVisibility(View.VISIBLE);

            holder.layout_add_device.setVisibility(View.GONE);
        } else if (deviceState == MainService.STATE_DISCONNECTEDANDUNBIND) {
            // With no bound device, every device field is hidden and only the add-device panel is
            // shown.
            holder.tv_name.setVisibility(View.GONE);
            holder.tv_state.setVisibility(View.GONE);
            holder.tv_unbind.setVisibility(View.GONE);
            holder.iv_go.setVisibility(View.GONE);
            holder.layout_add_device.setVisibility(View.VISIBLE);
        } else if (deviceState == MainService.STATE_NOCONNECT) {
            holder.tv_name.setVisibility(View.VISIBLE);
            holder.tv_state.setVisibility(View.VISIBLE);
            holder.tv_state.setText(R.string.ble_not_connected);
            holder.tv_unbind.setVisibility(View.VISIBLE);
            holder.iv_go.setVisibility(View.VISIBLE);

            holder.layout_add_device.setVisibility(View.GONE);
        }
        // A state matching none of the five constants skips every branch, so the row keeps the
        // visibility and text it already had.
        return convertView;
    }

    public final class ViewHolder {
        public TextView tv_name, tv_state, tv_unbind;
        public ImageView iv_go;
        public LinearLayout layout_add_device;
    }
}
