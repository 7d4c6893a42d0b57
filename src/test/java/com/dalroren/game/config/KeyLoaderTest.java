/*
 * Checks that KeyLoader.getConstant queries the engine by a key's assigned value, not its ordinal,
 * using the nativeGetConstant calls that EngineLog records.
 */
package com.dalroren.game.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalroren.game.Racing.EngineLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class KeyLoaderTest {

	@Test
	public void asksEngineByAssignedValueNotOrdinal() {
		// With the ordinal pinned at 31, an ordinal-based lookup would log 31 instead of 32.
		assertEquals(31, ConfigKey.URL_SELL_ITEM.ordinal());
		ShadowLog.clear();
		assertEquals("", KeyLoader.getConstant(ConfigKey.URL_SELL_ITEM));
		assertTrue(EngineLog.has("nativeGetConstant 32"));
		assertFalse(EngineLog.has("nativeGetConstant 31"));
	}
}
