package com.torlavio.androiddeviceidchangerpro;

/**
 * Changes the progressDialog text, so it must run on the UI thread that owns the dialog.
 */
class ChangingIdMessageUpdater implements Runnable {

    final SsaidXmlChangeTask task;

    ChangingIdMessageUpdater(final SsaidXmlChangeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.progressDialog.setMessage(task.context.getString(R.string.ChangingID));
    }
}
