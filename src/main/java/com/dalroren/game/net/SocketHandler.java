package com.dalroren.game.net;

import a.a.b.f;
import a.a.c.x;
import a.a.c.z;

import android.os.Message;

import com.dalroren.game.jni.JNIEngine;
import com.dalroren.game.result.RequestHelper;
import com.dalroren.game.result.ResultCodes;
import com.dalroren.game.utils.Logger;

/**
 * Hands received bytes to native code and reports connection errors to it as error codes.
 */
public class SocketHandler extends z{
	final SocketClient client;
	public SocketHandler(SocketClient client) {
		this.client = client;
	}
	@Override
	public void a(x ctx) {
	  ctx.m();
	}
	
	/**处理服务端返回的数据**/
	
	@Override
	public void a(x ctx, Object msg) {
		if(msg instanceof f){
			f inMessage = (f)msg;
			final int size = inMessage.f();
			// Native code gets its own copy of the received bytes.
			final byte[] receivedData = new byte[size];
			inMessage.a(inMessage.b(), receivedData, 0, size);
			// The lock stops two deliveries on this handler from reaching native code at the same
			// time.
			synchronized (this) {
				JNIEngine.nativeSocketReceive(receivedData, receivedData.length);
			}
		}
		super.a(ctx, msg);
	}
	@Override
	public void a(x ctx, Throwable t) {
		// Errors are reported only while the client is open. Closing it right after means a later
		// error is not passed to native code again.
		Logger.logError("netty exceptionCaught.", client.closed);
		Logger.logException(t.getCause());
		// 处理异常
		if (!client.closed) {
			// The cause, not the wrapping throwable, picks the error code.
			Message msg = RequestHelper.toErrorMessage(t.getCause());
			if (msg.what != ResultCodes.okCode) {
				JNIEngine.nativeErrorCode(msg.what);
			}
			client.close();
		}
	 	
	}
	@Override
	public void b(x ctx) {
		try {
			super.b(ctx);
		} catch (Exception e) {
			// A failure here goes through the error path, which may already close the client. The
			// check below then skips a second close.
			a(ctx, e);
			Logger.logErrorWithThrowable("channelClosed.", e);
		}
		Logger.logError("netty channelClosed.", client.closed);
		if (!client.closed) {
			client.close();
		}
		
	}
}
