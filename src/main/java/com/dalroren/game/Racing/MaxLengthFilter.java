/*
 * Caps a text field by weighted length: ASCII costs 1 and other characters 2. filter first charges
 * the dest text outside the replaced range. It then accepts source characters in order until the
 * budget would go negative, turning private-use characters into '*' at a cost of 2.
 */
package com.dalroren.game.Racing;

import android.text.InputFilter;
import android.text.Spanned;

import com.dalroren.game.utils.CharUtil;

public class MaxLengthFilter implements InputFilter {

	private int maxLength;

	public MaxLengthFilter(int maxLength) {
		// Zero is rejected as well as negative values.
		if (maxLength <= 0) {
			throw new IllegalArgumentException("input maxLength can't less than 0,u input is " + maxLength);
		}
		this.maxLength = maxLength;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		int remaining = this.maxLength;
		// Existing text outside the replaced range (dstart to dend) uses up the budget first:
		// non-ASCII characters cost 2 and ASCII costs 1.
		int lengthSofar = dest.length();
		for (int i = 0; i < lengthSofar; i++) {
			if (i >= dstart && i < dend) {
				continue;
			}
			char ch = dest.charAt(i);
			if (CharUtil.isNonAscii(ch)) {
				remaining -= 2;
			} else {
				remaining -= 1;
			}
		}

		if (remaining > 0) {
			StringBuilder filtered = new StringBuilder();
			int strLen = source.length();
			for (int i = 0; i < strLen; i++) {
				char ch = source.charAt(i);
				if (CharUtil.isPrivateUseChar(ch)) {
					ch = '*';
					remaining -= 2;
				} else if (CharUtil.isNonAscii(ch)) {
					remaining -= 2;
				} else {
					remaining -= 1;
				}
				// With maxLength 5 and "ab" kept, 3 units remain. Pasting "x中y" takes x (2 left),
				// then 中 (0 left), then stops at y.
				if (remaining < 0) {
					break;
				} else {
					filtered.append(ch);
				}
			}
			return filtered;
		} else {
			// A used-up budget rejects the whole insertion.
			return "";
		}

	}
}
