package com.torlavio.androiddeviceidchangerpro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each DeviceInfoItem's title and value in the given row layout.
 */
public class KeyValueAdapter extends ArrayAdapter<DeviceInfoItem> {

    private final int resource;

    public KeyValueAdapter(Context context, int resource, ArrayList<DeviceInfoItem> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        DeviceInfoItem item = getItem(position);
        ((TextView) row.findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) row.findViewById(R.id.value)).setText(item.getValue());
        return row;
    }
}
