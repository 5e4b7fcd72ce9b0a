package com.torlavio.androiddeviceidchangerpro;

import android.widget.Toast;

import java.io.IOException;

class IoExceptionToast implements Runnable {

    final SsaidXmlChangeTask task;
    final IOException exception;

    IoExceptionToast(final SsaidXmlChangeTask task, final IOException exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        // The message is read here, when the toast runs, rather than when the IOException was
        // caught.
        Toast.makeText(task.context, exception.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

}
