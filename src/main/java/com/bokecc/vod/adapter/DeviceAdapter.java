/*
 * Each row is a plain TextView built in code that shows the device's friendly name; recycled
 * TextViews are reused.
 */
package com.bokecc.vod.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bokecc.projection.ProjectionDevice;
import com.bokecc.vod.utils.MultiUtils;

import java.util.List;

/**
 * The TVs found for casting, by their names.
 */
public class DeviceAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<ProjectionDevice> devices;

    public DeviceAdapter(Activity activity, List<ProjectionDevice> devices) {
        this.activity = activity;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return devices == null ? 0 : devices.size();
    }

    @Override
    public ProjectionDevice getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        int pad = MultiUtils.dipToPx(activity, 12);
        // Padding comes from MultiUtils.dipToPx(activity, 12) and is reapplied to every row, new
        // or recycled.
        view.setPadding(pad, pad, pad, pad);
        // The label is the friendly name of the device that the ProjectionDevice wraps.
        view.setText(getItem(position).getDevice().getFriendlyName());
        return view;
    }
}
