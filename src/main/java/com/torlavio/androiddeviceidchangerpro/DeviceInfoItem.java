package com.torlavio.androiddeviceidchangerpro;

import android.content.Context;

/**
 * One "title / value" row of the device info list.
 */
public class DeviceInfoItem {

    private String title;
    private String value;

    public DeviceInfoItem(Context context) {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
