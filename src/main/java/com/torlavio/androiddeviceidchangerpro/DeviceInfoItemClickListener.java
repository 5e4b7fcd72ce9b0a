package com.torlavio.androiddeviceidchangerpro;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the options dialog for the tapped row.
 */
class DeviceInfoItemClickListener implements AdapterView.OnItemClickListener {

    final DeviceInfoActivity activity;

    DeviceInfoItemClickListener(final DeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DeviceInfoItem item = (DeviceInfoItem) parent.getItemAtPosition(position);
        // A missing value is handed on as "null", the text that copy all shows for it.
        activity.showOptionsDialog(activity, item.getTitle(), null, false, String.valueOf(item.getValue()),
                item.getTitle());
    }
}
