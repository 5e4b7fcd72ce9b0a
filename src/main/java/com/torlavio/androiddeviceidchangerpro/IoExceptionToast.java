package com.torlavio.androiddeviceidchangerpro;

import android.widget.Toast;

import java.io.IOException;

class IoExceptionToast implements Runnable {

    final SsaidXmlChangeTask activity;
    final IOException exception;

    IoExceptionToast(final SsaidXmlChangeTask activity, final IOException exception) {
        this.activity = activity;
        this.exception = exception;
    }

    @Override
    public void run() {
        // The message is read here, when the toast runs, rather than when the IOException was
        // caught.
        Toast.makeText(activity.context, exception.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

}
