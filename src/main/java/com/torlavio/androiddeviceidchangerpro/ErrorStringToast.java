package com.torlavio.androiddeviceidchangerpro;

import android.widget.Toast;

class ErrorStringToast implements Runnable {

    final SsaidXmlChangeTask activity;

    ErrorStringToast(final SsaidXmlChangeTask activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Shows only the fixed R.string.error text, with no detail from the failure.
        Toast.makeText(activity.context, activity.context.getString(R.string.error), Toast.LENGTH_SHORT).show();
    }

}
