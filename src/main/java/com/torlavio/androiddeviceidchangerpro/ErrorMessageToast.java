package com.torlavio.androiddeviceidchangerpro;

import android.widget.Toast;

class ErrorMessageToast implements Runnable {

    final SsaidXmlChangeTask activity;
    final String message;

    ErrorMessageToast(final SsaidXmlChangeTask activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // String concatenation turns a null message into the text "Error: null" instead of
        // throwing.
        Toast.makeText(activity.context, "Error: " + message, Toast.LENGTH_SHORT).show();
    }

}
