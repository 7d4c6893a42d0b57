/*
 * Drives JNIEngine's loading-progress and error-box calls and checks the dialogs MainActivity
 * shows and the engine log lines the OK button produces. These calls are posted to the main
 * looper, so each step idles it before reading the latest dialog.
 */
package com.dalroren.game.Racing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.dalroren.game.jni.JNIEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

	@Before
	public void start() {
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	@Test
	public void loadingProgressShowsAndDismisses() {
		JNIEngine.showLoadingProgress();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ProgressDialog);
		assertTrue(dialog.isShowing());

		JNIEngine.dismissLoadingProgress();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void errorBoxStopsRenderingAndOkHandsBackToEngine() {
		AlertDialog box = showErrorBox(-5, "Timed out", false);
		assertTrue(EngineLog.has("nativeRenderStop"));
		clickOk(box);
		assertTrue(EngineLog.has("nativeHandleError -5"));
		assertFalse(box.isShowing());

		// The helper clears the log first, so the absence of nativeHandleError below covers only
		// this relogin box.
		box = showErrorBox(-5, "Log in again", true);
		clickOk(box);
		assertTrue(EngineLog.has("nativeReloginToUpDataResource"));
		assertFalse(EngineLog.has("nativeHandleError -5"));
	}

	@Test
	public void silentCodeShowsBoxWithoutStoppingRendering() {
		// With id 6 the box still appears, but nativeRenderStop is not logged as it was for -5.
		showErrorBox(6, "Wrong password", false);
		assertFalse(EngineLog.has("nativeRenderStop"));
	}

	private static AlertDialog showErrorBox(int id, String message, boolean reLogin) {
		// Clearing here limits EngineLog.has to lines written for this box.
		ShadowLog.clear();
		JNIEngine.ShowErrorBox(id, message, reLogin);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog box = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(box.isShowing());
		// The message is read from the standard android.R.id.message view of the AlertDialog.
		assertEquals(message, ((android.widget.TextView) box.findViewById(android.R.id.message)).getText().toString());
		return box;
	}

	private static void clickOk(AlertDialog box) {
		box.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
