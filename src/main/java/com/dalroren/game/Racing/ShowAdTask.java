/*
 * Runnable that calls MainActivity.showAd; setAdVisible(true) posts it.
 */
package com.dalroren.game.Racing;

class ShowAdTask implements Runnable {
	final MainActivity activity;

	ShowAdTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showAd();
	}
}
