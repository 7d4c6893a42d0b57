/*
 * Runnable that calls MainActivity.createAdView; setAdUnitId posts it to the activity's handler.
 */
package com.dalroren.game.Racing;

class CreateAdTask implements Runnable {
	final MainActivity activity;

	CreateAdTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.createAdView();
	}
}
