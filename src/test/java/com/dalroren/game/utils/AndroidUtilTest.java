/*
 * Checks that AndroidUtil.createDirectoriesOnSdcard builds the folders above a file path without
 * creating the file itself.
 */
package com.dalroren.game.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void createsParentFoldersOnly() {
		// The doubled separator still yields maps/city, and TemporaryFolder gives each test a
		// fresh root.
		File file = new File(folder.getRoot(), "maps//city/track.dat");
		AndroidUtil.createDirectoriesOnSdcard(file.getPath());
		assertTrue(new File(folder.getRoot(), "maps/city").isDirectory());
		assertFalse(file.exists());
	}
}
