/*
 * Performs one HTTP call and reports the outcome to the native engine.
 * MainActivity.sendHttpRequest hands it to RequestHelper.execute. run branches on the request
 * type, calls RequestHelper, then calls nativeHttpReceive or nativeErrorCode with the Message's
 * what code.
 */
package com.dalroren.game.Racing;

import android.os.Message;

import com.dalroren.game.jni.JNIEngine;
import com.dalroren.game.result.RequestHelper;
import com.dalroren.game.result.ResultCodes;
import com.dalroren.game.utils.Logger;

class HttpRequestTask implements Runnable {
	final MainActivity activity;
	private final int requestType;
	private final String url;
	private final String payload;
	private final int timeoutInMills;

	HttpRequestTask(MainActivity activity, int reqType, String url, String payload, int timeoutInMills) {
		this.activity = activity;
		this.requestType = reqType;
		this.url = url;
		this.payload = payload;
		this.timeoutInMills = timeoutInMills;
	}

	@Override
	public void run() {
		// Type 2 downloads; type 1 is a POST, anything else a plain fetch.
		if (requestType == 2) {
			Message msg = RequestHelper.downloadFile(url, payload, timeoutInMills);
			if(msg.what == ResultCodes.okCode)
			{
				// A finished download reports an empty body of length 0.
				JNIEngine.nativeHttpReceive("", 0);
			}
			else 
			{
				JNIEngine.nativeErrorCode(msg.what);
			}

		} else {
			boolean isPost = (requestType == 1);
			Logger.logDebug("------ HTTPsend begin Activity    " + payload);
			// The first argument is true for every type except POST.
			Message msg = RequestHelper.fetchString(!isPost, url, payload, timeoutInMills);

			// fetchString marks failure with arg1 == -1; on success obj is sent as text with arg1.
			if (msg.arg1 == -1) { // Error happened.
				JNIEngine.nativeErrorCode(msg.what);

			} else {
				JNIEngine.nativeHttpReceive(msg.obj.toString(), msg.arg1);
			}

		}
	}
}
