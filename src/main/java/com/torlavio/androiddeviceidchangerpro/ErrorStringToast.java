package com.torlavio.androiddeviceidchangerpro;

import android.widget.Toast;

class ErrorStringToast implements Runnable {

    final SsaidXmlChangeTask task;

    ErrorStringToast(final SsaidXmlChangeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Shows only the fixed R.string.error text, with no detail from the failure.
        Toast.makeText(task.context, task.context.getString(R.string.error), Toast.LENGTH_SHORT).show();
    }

}
