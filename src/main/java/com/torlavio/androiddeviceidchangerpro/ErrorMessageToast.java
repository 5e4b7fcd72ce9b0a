package com.torlavio.androiddeviceidchangerpro;

import android.widget.Toast;

class ErrorMessageToast implements Runnable {

    final SsaidXmlChangeTask task;
    final String message;

    ErrorMessageToast(final SsaidXmlChangeTask task, final String message) {
        this.task = task;
        this.message = message;
    }

    @Override
    public void run() {
        // String concatenation turns a null message into the text "Error: null" instead of
        // throwing.
        Toast.makeText(task.context, "Error: " + message, Toast.LENGTH_SHORT).show();
    }

}
