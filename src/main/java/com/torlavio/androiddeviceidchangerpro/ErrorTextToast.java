package com.torlavio.androiddeviceidchangerpro;

import android.widget.Toast;

class ErrorTextToast implements Runnable {

    final SsaidXmlChangeTask activity;
    final String message;

    ErrorTextToast(final SsaidXmlChangeTask activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // A null message appears as "Error: null", because concatenation converts null to text.
        Toast.makeText(activity.context, "Error: " + message, Toast.LENGTH_SHORT).show();
    }

}
