package com.torlavio.androiddeviceidchangerpro;

import android.widget.Toast;

class ErrorTextToast implements Runnable {

    final SsaidXmlChangeTask task;
    final String message;

    ErrorTextToast(final SsaidXmlChangeTask task, final String message) {
        this.task = task;
        this.message = message;
    }

    @Override
    public void run() {
        // A null message appears as "Error: null", because concatenation converts null to text.
        Toast.makeText(task.context, "Error: " + message, Toast.LENGTH_SHORT).show();
    }

}
