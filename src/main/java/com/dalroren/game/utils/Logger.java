/*
 * Wraps android.util.Log so every message goes out under one fixed log tag, and the tag argument
 * of the public methods becomes the message's first word. isLoggable approves every level, so each
 * call prints.
 */
package com.dalroren.game.utils;

import android.text.TextUtils;
import android.util.Log;

import com.dalroren.game.config.ConfigKeys;

public final class Logger {

	private static final int logLevel = !ConfigKeys.loaded ? Log.WARN : Log.VERBOSE;

	/**
	 * Joins tag and each argument with single spaces, so ("load", 3, null) gives "load 3 null"; a
	 * null tag drops the message.
	 */
	private static final void printLog(int level, String tag,
			Object... argsList) {
		if (tag == null) {
			return;
		}
		// argsList is null only when a caller passes a null array explicitly; then tag alone is
		// logged.
		if (argsList != null) {
			StringBuilder builder = new StringBuilder(tag);
			for (Object obj : argsList) {
				builder.append(' ').append(obj);
			}
			Log.println(level, "end.world", builder.toString());
		} else {
			Log.println(level, "end.world", tag);
		}
	}

	public static final void logErrorWithThrowable(String msg, Throwable tr) {
		if (isLoggable(Log.ERROR)) {
			Log.e("end.world", msg, tr);
		}
	}

	public static final void logError(String tag, Object... argsList) {
		if (isLoggable(Log.ERROR)) {
			printLog(Log.ERROR, tag, argsList);
		}
	}

	/**
	 * The empty message leaves only the throwable's stack trace in the entry.
	 */
	public static final void logException(Throwable ex) {
		logErrorWithThrowable("", ex);
	}

	private static final boolean isLoggable(int level) {
		return true;
	}

	public static String getStackTraceText(Throwable throwable) {
		String stackTrace = Log.getStackTraceString(throwable);
		// Android returns empty text for some throwables, such as those caused by
		// UnknownHostException; the message is used then.
		if (TextUtils.isEmpty(stackTrace)) {
			stackTrace = throwable.getMessage();
		}
		return stackTrace;
	}


	public static final void logInfo(final String tag, Object... argsList) {
		if (isLoggable(Log.INFO))
			printLog(Log.INFO, tag, argsList);
	}

	public static final void logDebug(final String tag, Object... argsList) {
		if (isLoggable(Log.DEBUG))
			printLog(Log.DEBUG, tag, argsList);
	}

	public static final void logVerbose(final String tag, Object... argsList) {
		if (isLoggable(Log.VERBOSE))
			printLog(Log.VERBOSE, tag, argsList);
	}

}
