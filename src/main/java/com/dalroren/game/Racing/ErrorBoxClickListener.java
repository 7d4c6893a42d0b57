/*
 * Answers the OK click on an error box by handing control back to the native engine: a relogin
 * request when reLogin is set, otherwise the error id through nativeHandleError.
 */
package com.dalroren.game.Racing;

import android.content.DialogInterface;

import com.dalroren.game.jni.JNIEngine;

// OK button of the error box; the dialog dismisses itself.
class ErrorBoxClickListener implements DialogInterface.OnClickListener {
	private final int id;
	private final boolean reLogin;

	ErrorBoxClickListener(int id, boolean reLogin) {
		this.id = id;
		this.reLogin = reLogin;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (reLogin) {
			JNIEngine.nativeReloginToUpDataResource();
		} else {
			JNIEngine.nativeHandleError(id);
		}
	}
}
