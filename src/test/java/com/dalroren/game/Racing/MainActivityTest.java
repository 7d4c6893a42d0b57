/*
 * Builds MainActivity under Robolectric and checks what it passes to the native engine and to
 * Android: startup arguments and the copied font, renderer callbacks, text measurement, the view
 * toggled by OnShowAd, store intents, relogin and the text input screen. The tests call the
 * renderer's callbacks themselves with a FakeGl, whose glGenTextures hands out names 1, 2, 3 and
 * so on.
 */
package com.dalroren.game.Racing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.dalroren.game.config.GamePaths;
import com.dalroren.game.jni.JNIEngine;
import com.google.android.gms.ads.f;

import java.io.File;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startPassesResourcesToEngineAndCopiesFont() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		String apk = activity.getApplicationInfo().sourceDir;
		// nativeInit receives the resource folder, the APK path and 1.0 in one log line.
		assertTrue(EngineLog.has("nativeInit " + GamePaths.resourceDir + " " + apk + " 1.0"));
		// The font must exist in the resource folder with content, not only as an empty file.
		assertTrue(new File(GamePaths.resourceDir, "Padaloma_i.ttf").length() > 0);
	}

	@Test
	public void rendererCreatesGameAtDesignSizeAndRendersFrames() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		GL10 gl = FakeGl.create();
		// onSurfaceCreated is called without an EGLConfig, and the game is created at the design
		// size rather than at any measured view size.
		activity.renderer.onSurfaceCreated(gl, null);
		assertTrue(EngineLog.has("nativeCreateMainGame " + MainActivity.designWidth + " "
				+ MainActivity.designHeight + " s"));
		activity.renderer.onDrawFrame(gl);
		assertTrue(EngineLog.has("nativeRender"));
	}

	@Test
	public void textIsMeasuredAndTexturedByRenderer() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(JNIEngine.getStringWidth("Racing", 20) > 0);
		assertTrue(JNIEngine.getStringHeight("Racing", 20, 200) > 0);
		// The first text texture index is 0; after onSurfaceChanged at 320 by 470 the next one is
		// 1.
		assertEquals(0, JNIEngine.createStringTexureIndex("Racing", 255, 255, 255, 255));

		activity.renderer.onSurfaceChanged(FakeGl.create(), 320, 470);
		assertEquals(1, JNIEngine.createStringTexureIndex("Racing", 255, 255, 255, 255));
	}

	@Test
	public void adViewStartsHiddenAndShowsOnRequest() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// OnSetADviewID posts its work, so the looper is idled before the view is looked up.
		JNIEngine.OnSetADviewID("ad-unit");
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		View ad = null;
		// The view is found by type among the root's children; if none is of type f, ad stays null
		// and the visibility check throws.
		for (int i = 0; i < root.getChildCount(); i++) {
			if (root.getChildAt(i) instanceof f) {
				ad = root.getChildAt(i);
			}
		}
		assertEquals(View.GONE, ad.getVisibility());

		JNIEngine.OnShowAd(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, ad.getVisibility());

		JNIEngine.OnShowAd(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, ad.getVisibility());
	}

	@Test
	public void marketAndRatingOpenTheStore() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The given market URL is opened unchanged as an ACTION_VIEW intent, while OnRating builds
		// its own URL from the package name.
		JNIEngine.OnGoToMarket("market://details?id=other.game");
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=other.game", market.getDataString());

		JNIEngine.OnRating();
		Intent rating = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rating.getAction());
		assertEquals("market://details?id=com.dalroren.game.Racing", rating.getDataString());
	}

	@Test
	public void reloginAsksEngineToExitAndCharacterDataIsReady() {
		Robolectric.buildActivity(MainActivity.class).setup();
		JNIEngine.reloginToUpDataResource();
		// The relogin call is expected to log nativeOnExit, and initCharacterData to report true
		// afterwards.
		assertTrue(EngineLog.has("nativeOnExit"));
		assertTrue(JNIEngine.initCharacterData());
	}

	@Test
	public void inputScreenSendsTextToEngineAndCloses() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		JNIEngine.ShowUserInput();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(UiInput.class.getName(), intent.getComponent().getClassName());

		// The started intent is replayed into a real UiInput, and the send action on its input box
		// delivers the text and finishes the screen.
		UiInput input = Robolectric.buildActivity(UiInput.class, intent).setup().get();
		input.inputBox.setText("hello racer");
		input.inputBox.onEditorAction(EditorInfo.IME_ACTION_SEND);
		assertTrue(EngineLog.has("nativeInputCallBack hello racer"));
		assertTrue(input.isFinishing());
	}
}
