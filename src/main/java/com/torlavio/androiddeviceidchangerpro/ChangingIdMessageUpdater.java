package com.torlavio.androiddeviceidchangerpro;

/**
 * Changes the progressDialog text, so it must run on the UI thread that owns the dialog.
 */
class ChangingIdMessageUpdater implements Runnable {

    final SsaidXmlChangeTask activity;

    ChangingIdMessageUpdater(final SsaidXmlChangeTask activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressDialog.setMessage(activity.context.getString(R.string.ChangingID));
    }
}
