package com.torlavio.androiddeviceidchangerpro;

import android.widget.Toast;

/**
 * Runnable so the toast can be posted to the main thread, since Toast.makeText needs a thread with
 * a Looper.
 */
class NoRootAccessToast implements Runnable {

    final SsaidXmlChangeTask activity;

    NoRootAccessToast(final SsaidXmlChangeTask activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity.context, activity.context.getString(R.string.NoRootAccess), Toast.LENGTH_LONG).show();
    }

}
