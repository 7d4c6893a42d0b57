/*
 * Exposes OK's code and says whether a code's error is shown: shouldShowError(-5) is true, while 6
 * or an unlisted code such as 999 gives false.
 */
package com.dalroren.game.result;

public final class ResultCodes {
	public static final int okCode = ErrorCode.OK.getCode();

	public static final boolean shouldShowError(int code) {
		boolean showError = false;
		for (ErrorCode errorCode : ErrorCode.values()) {
			if (errorCode.code == code) {
				showError = errorCode.showError;
				break;
			}
		}
		return showError;
	}
}
