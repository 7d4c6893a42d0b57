/*
 * Passes the input box's text to the native engine when the keyboard's editor action fires, then
 * finishes the input UI.
 */
package com.dalroren.game.Racing;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dalroren.game.jni.JNIEngine;

class EditorActionHandler implements TextView.OnEditorActionListener {
	
	final UiInput input;
	
	EditorActionHandler(final UiInput input) {
		this.input = input;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		JNIEngine.nativeInputCallBack(input.inputBox.getText().toString());
		input.finish();
		// Returning false leaves the event unconsumed, so the default handling still runs.
		return false;
	}
}
