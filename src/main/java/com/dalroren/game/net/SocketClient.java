/*
 * Wraps one Netty TCP connection. connect builds a new event loop group and blocks until the
 * channel is up, send writes byte arrays to that channel, and close shuts the group down and drops
 * both references. SocketHandler reads the package-visible closed flag, so errors that arrive
 * after a close are not reported again.
 */
package com.dalroren.game.net;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import com.dalroren.game.utils.Logger;

public class SocketClient {
	/**
	 * 连接对象
	 */
	private Channel channel;
    /**
     * 连接是否已关闭
     */
    boolean closed = true;
    /**
     * 事件循环组
     */
    private EventLoopGroup group;

    public SocketClient() {
    }
    
    /**
     * Netty连接关闭
     */
    public void close(){
    	closed = true;
    	// A repeated close only resets the fields, since group is then null.
    	if (group != null){
			group.shutdownGracefully();
		}
    	channel = null;
    	group = null;
    }
    
    public void connect(String host,int port){
		group = new NioEventLoopGroup();
		Bootstrap bootstrap = new Bootstrap();
		bootstrap.group(group).channel(NioSocketChannel.class)
				.handler(new SocketPipelineInitializer(this));
		try {
			// sync() blocks the caller until the connect finishes; a failed connect is rethrown
			// out of connect, since only an interrupt is caught here.
			channel = bootstrap.connect(host, port).sync().channel();
		} catch (InterruptedException e) {
			Logger.logError("socket start shundown");
		}
		closed = false;
	}
    /**
	 * 发送数据
	 * 
	 * @param data
	 */
	public void send(byte[] data) {
		if(channel != null){
			// With no channel the data is dropped without error; on the way out the byte array
			// passes through ByteArrayEncoder.
			channel.writeAndFlush(data);
		}
	}


}
