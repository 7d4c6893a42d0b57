/*
 * Runnable that calls MainActivity.instance.dismissProgress; JNIEngine posts it to the UI thread.
 */
package com.dalroren.game.jni;

import com.dalroren.game.Racing.MainActivity;

class DismissLoadingTask implements Runnable {
	public DismissLoadingTask() {
	}
	@Override
	public void run() {
		MainActivity.instance.dismissProgress();
	}

}
