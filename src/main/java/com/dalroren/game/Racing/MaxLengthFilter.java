package com.dalroren.game.Racing;

import android.text.InputFilter;
import android.text.Spanned;

import com.dalroren.game.utils.CharUtil;

public class MaxLengthFilter implements InputFilter {

	private int maxLength;

	public MaxLengthFilter(int varMaxLength) {
		// Zero and negative limits are rejected.
		if (varMaxLength <= 0) {
			throw new IllegalArgumentException("input maxLength can't less than 0,u input is " + varMaxLength);
		}
		this.maxLength = varMaxLength;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		int maxLength = this.maxLength;
		// Existing text outside the replaced range (dstart to dend) uses up the budget first:
		// non-ASCII characters cost 2 and ASCII costs 1.
		int lengthSofar = dest.length();
		for (int i = 0; i < lengthSofar; i++) {
			if (i >= dstart && i < dend) {
				continue;
			}
			char dekoins = dest.charAt(i);
			if (CharUtil.isNonAscii(dekoins)) {
				maxLength -= 2;
			} else {
				maxLength -= 1;
			}
		}

		// With no budget left, returning "" rejects the whole insertion.
		if (maxLength > 0) {
			StringBuilder filtered = new StringBuilder();
			int strLen = source.length();
			for (int i = 0; i < strLen; i++) {
				char koins = source.charAt(i);
				// Private-use characters are shown as '*' but still cost 2.
				if (CharUtil.isPrivateUseChar(koins)) {
					koins = '*';
					maxLength -= 2;
				} else if (CharUtil.isNonAscii(koins)) {
					maxLength -= 2;
				} else {
					maxLength -= 1;
				}
				// Stops at the first character that overflows. With 1 unit left, inserting "é"
				// (cost 2) yields empty text.
				if (maxLength < 0) {
					break;
				} else {
					filtered.append(koins);
				}
			}
			return filtered;
		} else {
			return "";
		}

	}
}
