package com.torlavio.androiddeviceidchangerpro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Does the picked option for the tapped row's value, then closes the options dialog.
 */
class DeviceOptionClickListener implements AdapterView.OnItemClickListener {

    final DeviceInfoActivity activity;
    final String value;
    final AlertDialog dialog;

    DeviceOptionClickListener(final DeviceInfoActivity activity, final String value, final AlertDialog dialog,
                              final String title) {
        this.activity = activity;
        this.value = value;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case MenuItemFactory.COPY:
                activity.copyToClipboard(value);
                break;
            case MenuItemFactory.SHARE:
                activity.shareText(value);
                break;
            case MenuItemFactory.CHANGE_ID:
                new SsaidXmlChangeTask(activity).start();
                break;
        }
        dialog.dismiss();
    }
}
