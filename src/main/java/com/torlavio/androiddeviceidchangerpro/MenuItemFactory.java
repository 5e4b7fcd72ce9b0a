package com.torlavio.androiddeviceidchangerpro;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of a row, in the order DeviceOptionClickListener reads them.
 */
class MenuItemFactory {

    static final int COPY = 0;
    static final int SHARE = 1;
    static final int CHANGE_ID = 2;

    static List<String> createMenuItems(Context ctx) {
        List<String> items = new ArrayList<String>();
        items.add(ctx.getString(R.string.optionCopy));
        items.add(ctx.getString(R.string.optionShare));
        items.add(ctx.getString(R.string.optionChangeId));
        return items;
    }
}
