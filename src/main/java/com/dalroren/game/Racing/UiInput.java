/*
 * Text entry screen opened by MainActivity.openInputScreen. It lays out activity_input at the main
 * screen's size with no close button and caps the box at 300 weighted units. It sets the IME
 * action to send, leaves that action to EditorActionHandler, and shows the keyboard through
 * ShowKeyboardTask.
 */
package com.dalroren.game.Racing;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.Timer;

public class UiInput extends BaseActivity implements View.OnClickListener {

	EditText inputBox;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentLayout(R.layout.activity_input, MainActivity.designWidth, MainActivity.designHeight, false);
		inputBox = (EditText)this.findViewById(R.id.ui_input_inputbox);
		// Limit the input to 300 length units.
		inputBox.setFilters(new InputFilter[] {
			new MaxLengthFilter(300)});
		inputBox.setImeOptions(EditorInfo.IME_ACTION_SEND);
		Timer t = new Timer();
		// The Timer fires ShowKeyboardTask once on its own thread after 1000 ms.
		t.schedule(new ShowKeyboardTask(this), 1000);
		inputBox.setOnEditorActionListener(new EditorActionHandler(this));
	}

	@Override
	public void onClick(View v) {
		
		
	}

}
