/*
 * Passes a script URL to z.a and asserts, through Robolectric's WebView shadow, that the last data
 * loaded into field a holds a script tag referencing that URL.
 */
package com.google.android.gms.c;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScriptEngineTest {

	@Test
	public void scriptUrlIsLoadedAsPageIntoAdWebView() {
		z engine = new z(RuntimeEnvironment.getApplication(), null);
		engine.a("https://ads.test/engine.js");
		// Only the latest loadData call is visible here.
		String page = shadowOf(engine.a).getLastLoadData().data;
		assertTrue(page.contains("<script src=\"https://ads.test/engine.js\"></script>"));
	}
}
