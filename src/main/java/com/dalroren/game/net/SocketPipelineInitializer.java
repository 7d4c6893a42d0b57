/*
 * Sets up each new channel's pipeline. ByteArrayEncoder turns outgoing byte arrays into buffers,
 * and a new SocketHandler tied to the owning client receives incoming buffers. No decoder is
 * added, so reads reach the handler in whatever chunks the socket delivers.
 */
package com.dalroren.game.net;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.bytes.ByteArrayEncoder;

class SocketPipelineInitializer extends ChannelInitializer<SocketChannel> {
	final SocketClient client;

	SocketPipelineInitializer(SocketClient client) {
		this.client = client;
	}
	
	protected void initPipeline(SocketChannel ch) {
		ChannelPipeline pipeline = ch.pipeline();
		//将编解码器加入pipeline
		pipeline.addLast(new ByteArrayEncoder());
		//将handler加入Pipeline
		pipeline.addLast("handler", new SocketHandler(client));
	}

	@Override
	protected void initChannel(SocketChannel ch) {

		this.initPipeline(ch);

	}
}
