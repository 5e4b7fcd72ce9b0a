package com.torlavio.androiddeviceidchangerpro;

import android.widget.Toast;

/**
 * Runnable so the toast can be posted to the main thread, since Toast.makeText needs a thread with
 * a Looper.
 */
class NoRootAccessToast implements Runnable {

    final SsaidXmlChangeTask task;

    NoRootAccessToast(final SsaidXmlChangeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.context, task.context.getString(R.string.NoRootAccess), Toast.LENGTH_LONG).show();
    }

}
