package com.dalroren.game.net;

import a.a.c.by;
import a.a.c.k;

import com.dalroren.game.utils.Logger;

/**
 * One connection. closed stays true until connect runs, and SocketHandler reads it to decide
 * whether to report errors.
 */
public class SocketClient {
	/**
	 * 连接对象
	 */
	private k channel;
    /**
     * 连接是否已关闭
     */
    boolean closed = true;
    /**
     * 客户端配置对象
     */
    private by bootstrap;

    public SocketClient() {
    }
    
    /**
     * Netty连接关闭
     */
    public void close(){
    	closed = true;
    	// A repeated close only resets the fields, since bootstrap is then null.
    	if (bootstrap != null){
			bootstrap.j();
		}
    	channel = null;
    	bootstrap = null;
    }
    
    /**
     * If waiting is interrupted, channel is not assigned, yet closed is still set to false.
     */
    public void connect(String host,int port){
		bootstrap = new a.a.c.a.k();
		a.a.a.c b = new a.a.a.c();
		b.a(bootstrap).a(a.a.c.b.a.a_2.class)
				.a(new SocketPipelineInitializer(this));
		try {
			channel = b.a(host, port).e().d();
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
		// Data sent before connect or after close is dropped.
		if(channel != null){
			channel.a(data);
		}
	}


}
