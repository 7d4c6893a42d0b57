/*
 * Runnable that shows the progress dialog; showProgressAsync posts it to the UI thread.
 */
package com.dalroren.game.Racing;

class ShowDialogTask implements Runnable {
    final BaseActivity activity;

    ShowDialogTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showProgress();
    }
}
