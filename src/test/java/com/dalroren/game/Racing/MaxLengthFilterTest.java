/*
 * Checks MaxLengthFilter's length budget by inserting text at the end of existing text: existing
 * characters count against the limit, each non-ASCII character costs two, a private-use character
 * is shown as '*', and a limit of 0 is rejected.
 */
package com.dalroren.game.Racing;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaxLengthFilterTest {

	@Test
	public void existingTextSpendsTheBudget() {
		assertEquals("xy", filter(5, "abc", "xyz"));
		assertEquals("", filter(3, "abc", "x"));
	}

	@Test
	public void nonAsciiCostsTwoAndPrivateUseShowsAsStar() {
		assertEquals("éa", filter(3, "", "éab"));
		assertEquals("*a", filter(3, "", "\uE000ab"));
		assertEquals("", filter(4, "éé", "a"));
	}

	@Test
	public void firstOverflowingCharacterStopsInsertion() {
		// With limit 2, a costs 1 and é would bring the total to 3, so insertion stops there and b
		// is dropped although it would fit.
		assertEquals("a", filter(2, "", "aéb"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void limitOfZeroIsRejected() {
		new MaxLengthFilter(0);
	}

	private static String filter(int limit, String existing, String inserted) {
		SpannableString dest = new SpannableString(existing);
		return new MaxLengthFilter(limit).filter(inserted, 0, inserted.length(), dest,
				existing.length(), existing.length()).toString();
	}
}
