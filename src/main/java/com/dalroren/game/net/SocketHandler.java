/*
 * Hands bytes from the server to native code and turns channel errors and disconnects into a
 * client close. Errors are mapped to an ErrorCode through RequestHelper.toErrorMessage and
 * reported only while the client is still open. Because close sets closed, any later error or
 * disconnect on the same client stays silent.
 */
package com.dalroren.game.net;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import android.os.Message;

import com.dalroren.game.jni.JNIEngine;
import com.dalroren.game.result.RequestHelper;
import com.dalroren.game.result.ResultCodes;
import com.dalroren.game.utils.Logger;

public class SocketHandler extends ChannelInboundHandlerAdapter{
	final SocketClient client;
	public SocketHandler(SocketClient client) {
		this.client = client;
	}
	@Override
	public void channelReadComplete(ChannelHandlerContext ctx) {
	  ctx.flush();
	}
	
	/**处理服务端返回的数据**/
	
	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
		if(msg instanceof ByteBuf){
			ByteBuf inMessage = (ByteBuf)msg;
			final int size = inMessage.readableBytes();
			final byte[] receivedData = new byte[size];
			// getBytes with an absolute index copies without moving the reader index, so the
			// buffer stays intact for super.channelRead, which passes it on down the pipeline.
			inMessage.getBytes(inMessage.readerIndex(), receivedData, 0, size);
			// The lock is this handler, and each channel gets its own handler, so native calls are
			// serialised only within a single connection.
			synchronized (this) {
				JNIEngine.nativeSocketReceive(receivedData, receivedData.length);
			}
		}
		super.channelRead(ctx, msg);
	}
	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable t) {
		Logger.logError("netty exceptionCaught.", client.closed);
		Logger.logException(t.getCause());
		// 处理异常
		if (!client.closed) {
			// The throwable itself picks the error code: Netty hands IO errors over unwrapped.
			Message msg = RequestHelper.toErrorMessage(t);
			// okCode is 1 and none of the fixed mappings produce it, so this filter only skips a
			// NetworkException that carries code 1.
			if (msg.what != ResultCodes.okCode) {
				JNIEngine.nativeErrorCode(msg.what);
			}
			client.close();
		}
	 	
	}
	@Override
	public void channelInactive(ChannelHandlerContext ctx) {
		try {
			super.channelInactive(ctx);
		} catch (Exception e) {
			exceptionCaught(ctx, e);
			Logger.logErrorWithThrowable("channelClosed.", e);
		}
		Logger.logError("netty channelClosed.", client.closed);
		// A plain disconnect closes the client without reporting any error code.
		if (!client.closed) {
			client.close();
		}
		
	}
}
