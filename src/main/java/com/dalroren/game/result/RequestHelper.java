/*
 * Runs blocking HTTP work and turns the outcome into an android.os.Message. downloadFile and
 * fetchString call HttpUtil and map any Throwable through toErrorMessage, which sets what to an
 * ErrorCode value. A singleton, created at class load and rebuilt on demand by getInstance, owns a
 * fixed thread pool that execute feeds. shutdown stops that pool and clears the singleton, so the
 * next execute builds a new pool.
 */
package com.dalroren.game.result;

import io.netty.channel.ConnectTimeoutException;

import android.os.Message;

import com.dalroren.game.net.NetworkException;
import com.dalroren.game.utils.AndroidUtil;
import com.dalroren.game.utils.HttpUtil;
import com.dalroren.game.utils.Logger;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class RequestHelper {
	private static RequestHelper instance = new RequestHelper();
	private ExecutorService executor;

	private RequestHelper() {
		// The pool size is twice the number of available processors, for example 8 threads on 4
		// cores.
		executor = Executors.newFixedThreadPool(Runtime.getRuntime()
				.availableProcessors() * 2);
	}

	public static final Message downloadFile(final String url,
			final String saveFileName, final int timeoutInMills) {
		Message result = new Message();
		try {
			Logger.logDebug(" ------ requestHttpDownFile  saveFileName =  "
					+ saveFileName);
			// Parent directories of the target path are created before the download starts.
			AndroidUtil.createDirectoriesOnSdcard(saveFileName);
			HttpUtil.downloadFile(url, saveFileName, timeoutInMills);
			// Success sets what to okCode, 1; any Throwable, Errors included, replaces the whole
			// message with the result of toErrorMessage.
			result.what = ResultCodes.okCode;
		} catch (Throwable e) {
			Logger.logDebug(" ------ requestHttpDownFile  handleException =  "
					+ e.toString());
			result = toErrorMessage(e);
		}
		return result;
	}

	/**
	 * Sets what to an ErrorCode value and obj to the stack trace text. Checks run top to bottom,
	 * so the first matching type wins, and any unmatched type becomes EXCEPTION_ERROR. A connect
	 * timeout is checked before ConnectException, its superclass.
	 */
	public static final Message toErrorMessage(Throwable e) {
		Message result = new Message();
		// Checked first, so IllegalStateException always maps to NETWORK_CONNECT_REFUSE, and its
		// obj is an empty string instead of a stack trace.
		if (e instanceof IllegalStateException) {
			result.what = ErrorCode.NETWORK_CONNECT_REFUSE.getCode();
			result.obj = "";
		} else if (e instanceof NetworkException) {
			NetworkException ex = (NetworkException) e;
			result.what = ex.getErrorCode();
			result.obj = Logger.getStackTraceText(e);
		} else if (e instanceof ConnectTimeoutException) {
			result.what = ErrorCode.NETWORK_TIMEOUT.getCode();
			result.obj = Logger.getStackTraceText(e);
		} else if (e instanceof ConnectException) {
			result.what = ErrorCode.NETWORK_CONNECT_REFUSE.getCode();
			result.obj = Logger.getStackTraceText(e);
		} else if (e instanceof UnknownHostException) {
			result.what = ErrorCode.NETWORK_CONNECT_REFUSE.getCode();
			result.obj = Logger.getStackTraceText(e);
		} else if (e instanceof SocketException) {
			result.what = ErrorCode.NETWORK_CONNECT_REFUSE.getCode();
			result.obj = Logger.getStackTraceText(e);
		} else if (e instanceof SocketTimeoutException) {
			result.what = ErrorCode.NETWORK_TIMEOUT.getCode();
			result.obj = Logger.getStackTraceText(e);
		} else if (e instanceof JSONException) {
			result.what = ErrorCode.JSON_ERROR.getCode();
			result.obj = Logger.getStackTraceText(e);
		} else if (e instanceof UnsatisfiedLinkError) {
			result.what = ErrorCode.JNI_NO_FOUND.getCode();
			result.obj = Logger.getStackTraceText(e);
		} else {
			result.what = ErrorCode.EXCEPTION_ERROR.getCode();
			result.obj = Logger.getStackTraceText(e);
		}
		return result;
	}

	public static final Message fetchString(boolean isGet, String url,
			String data, int timeoutInMills) {
		Message result = new Message();
		try {
			String body;
			if (isGet)
				body = HttpUtil.httpGet(url, timeoutInMills);
			else {
				body = HttpUtil.httpPost(url, data, timeoutInMills);
			}
			// On success arg1 holds the body length and what keeps its default. Callers tell
			// outcomes apart by arg1: an empty body gives 0 and a failure gives -1.
			result.arg1 = body.length();
			result.obj = body;
		} catch (Throwable e) {
			result = toErrorMessage(e);
			result.arg1 = -1; // request failed
		}
		return result;
	}

	public static synchronized RequestHelper getInstance() {
		// Only shutdown sets instance to null, so this branch runs only after a shutdown.
		if (instance == null) {
			instance = new RequestHelper();
		}
		return instance;
	}

	public static void execute(Runnable task) {
		RequestHelper helper = getInstance();
		helper.executor.execute(task);

	}

	public static void shutdown() {
		if (instance != null) {
			// ExecutorService.shutdown lets queued tasks finish but refuses new ones; afterwards
			// the old pool is unreachable, because instance is cleared.
			instance.executor.shutdown();
			instance = null;
		}
	}
}
