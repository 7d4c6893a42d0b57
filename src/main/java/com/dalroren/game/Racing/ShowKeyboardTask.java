/*
 * Timer task that asks the system input method service to show the soft keyboard for the UiInput's
 * input box, with no extra flags.
 */
package com.dalroren.game.Racing;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
	final UiInput input;
	
	ShowKeyboardTask(final UiInput input) {
		this.input = input;
	}
	@Override
	public void run() {
		InputMethodManager inputMgr = (InputMethodManager)input.inputBox.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMgr.showSoftInput(input.inputBox, 0);
	}
}
