/*
 * Holds the arguments of one MainActivity.showErrorBox call and makes that call when run, on
 * whatever thread runs it.
 */
package com.dalroren.game.Racing;

class ShowErrorTask implements Runnable {
	final MainActivity activity;
	private final int id;
	private final String text;
	private final boolean reLogin;

	ShowErrorTask(MainActivity activity, int id, String text, boolean reLogin) {
		this.activity = activity;
		this.id = id;
		this.text = text;
		this.reLogin = reLogin;
	}

	@Override
	public void run() {
		// Passes the stored values through unchanged, and each run repeats the call.
		activity.showErrorBox(id, text, reLogin);
	}
}
