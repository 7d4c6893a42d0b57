package com.dalroren.game.net;

import a.a.c.aa;
import a.a.c.al;
import a.a.c.k;
import a.a.c.t;

/**
 * Each new channel gets the codec first and then the SocketHandler named "handler". So the handler
 * runs after the codec.
 */
class SocketPipelineInitializer extends aa {
	final SocketClient client;

	SocketPipelineInitializer(SocketClient client) {
		this.client = client;
	}
	
	protected void initPipeline(a.a.c.b.c ch) {
		al pipeline = ch.a();
		//将编解码器加入pipeline
		pipeline.a(new t[] { new a.a.d.a.a.a_2() });
		//将handler加入Pipeline
		pipeline.a("handler", new SocketHandler(client));
	}

	@Override
	protected void a(k ch) {

		a.a.c.b.c channel = (a.a.c.b.c) ch;
		this.initPipeline(channel);

	}
}
