package com.torlavio.androiddeviceidchangerpro;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Shows each option's title in the given row layout, whose root is a TextView.
 */
class MenuItemAdapter extends ArrayAdapter<String> {

    MenuItemAdapter(Context context, int resource, List<String> items) {
        super(context, resource, items);
    }
}
