/*
 * Runnable that calls MainActivity.hideAd when run from the activity's handler.
 */
package com.dalroren.game.Racing;

class HideAdTask implements Runnable {
	final MainActivity activity;

	HideAdTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.hideAd();
	}
}
