/*
 * Shared base for the game's activities: it owns the progress dialog, tracks one shown dialog at a
 * time, ties background music to pause and resume, and offers a layout helper. Dialogs use
 * Android's managed showDialog API, so onCreateDialog builds a dialog once per id and
 * onPrepareDialog runs before each display. releaseAll is the static teardown used by
 * MainActivity.exitApp before the process ends.
 */
package com.dalroren.game.Racing;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalroren.game.jni.JNIEngine;
import com.dalroren.game.result.RequestHelper;
import com.dalroren.game.result.ResultCodes;
import com.dalroren.game.utils.Logger;
import com.dalroren.game.utils.MusicTool;

public abstract class BaseActivity extends Activity
{
	/**
	 * The dialog most recently prepared by onPrepareDialog; preparing another one dismisses this
	 * one first.
	 */
	private Dialog currentDialog = null;
	private int screenWidth, screenHeight;
	
	private static Toast toast;
	/**
	 * Cancels the shared toast if set, then releases music and shuts down RequestHelper, so it
	 * must run before the process is killed.
	 */
	public static final void releaseAll(Context ctx)
	{
		if(toast != null)
		{
			toast.cancel();
			toast = null;
		}
		
		MusicTool.release();
		RequestHelper.shutdown();
	}
	
	protected final void dismissCurrentDialog()
	{
		if (currentDialog != null)
		{
			currentDialog.dismiss();
			currentDialog = null;
		}
	}
	
	public void showProgress()
	{
		// This id is the one onCreateDialog answers with the progress spinner; other ids fall
		// through to subclasses.
		showDialog(8388607);
	}
	
	public void dismissProgress()
	{
		if (currentDialog != null)
		{
			try
			{
				// dismissDialog throws IllegalArgumentException when this id was never shown,
				// which is caught and logged; the null check only tests that some dialog is
				// current.
				dismissDialog(8388607);
			}
			catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public void exitApp() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected Dialog onCreateDialog(int id)
	{
		if (id != 8388607)
		{
			return null;
		}
		ProgressDialog progress = new ProgressDialog(this);
		progress.setIndeterminate(true);
		// Not cancelable, so back cannot close it; dismissProgress has to.
		progress.setCancelable(false);
		return progress;
	}

	@Override
	protected void onDestroy()
	{
		Logger.logDebug("BaseActivity destroy.");
		
		dismissCurrentDialog();
		
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MusicTool.getInstance().pauseBackgroundMusic();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);

		// Error dialogs stop native rendering before they appear.
		if (ResultCodes.shouldShowError(id))
		{
			JNIEngine.nativeRenderStop();
		}
		
		// Dismisses the previous dialog so one shows at a time; the new one becomes current.
		dismissCurrentDialog();
		currentDialog = dialog;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
		MusicTool.getInstance().resumeBackgroundMusic();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
	/**
	 * Sizes are truncated to int pixels. With backButton the layout is centred in a wrapper, with
	 * a square close button of 15% of the height at top right and a wrapper 2% larger, e.g.
	 * 850x480 gives a 72 px button and an 867x489 wrapper.
	 */
	public void setContentLayout(int resid, double width, double height, boolean backButton) {
		screenHeight = (int)height;
		screenWidth = (int)width;

		if (backButton) {
			// Wrap the layout and add a close button at the top right.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			
			RelativeLayout overall = new RelativeLayout(this);
			overall.addView(getLayoutInflater().inflate(resid, null), lp);
			
			ImageView close = new ImageView(this);
			RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
					(int)(screenHeight * 0.15), (int)(screenHeight * 0.15));
			lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			close.setImageResource(R.drawable.btn_close);
			// The button calls onBackPressed, which MainActivity hands to the engine.
			close.setOnClickListener(new CloseClickListener(this));
			overall.addView(close, lp2);
			
			this.setContentView(overall, 
					new RelativeLayout.LayoutParams((int)(1.02 * width), (int)(1.02 * height)));
			
		} else {
			this.setContentView(getLayoutInflater().inflate(resid, null), 
					new ViewGroup.LayoutParams(screenWidth, screenHeight));
		}

	}

	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
	}
	
	@Override
	public void setContentView(View view)
	{
		// Null params make the two-argument override fall back to the plain super call.
		this.setContentView(view, null);
	}
	
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params)
	{
		if (params == null)
			super.setContentView(view);
		else
			super.setContentView(view, params);
	}
	
	public void showProgressAsync() {
		// Posts showProgress to the UI thread, so callers need not be on it.
		runOnUiThread(new ShowDialogTask(this));
	}
	
	
}
