package com.dalroren.game.Racing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalroren.game.jni.JNIEngine;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {
	private HttpServer server;
	private final List<String> requests = new CopyOnWriteArrayList<String>();
	private String url;

	@Before
	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new Answer());
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game";
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void typeOnePostsThePayloadAndOthersGet() throws InterruptedException {
		JNIEngine.HttpSend(url, "name=racer", 1, 5000);
		assertTrue(EngineLog.await("nativeHttpReceive pong 4"));
		assertEquals("POST name=racer", requests.get(0));

		JNIEngine.HttpSend(url, "name=racer", 0, 5000);
		for (int i = 0; i < 100 && requests.size() < 2; i++) {
			Thread.sleep(50);
		}
		assertEquals("GET ", requests.get(1));
	}

	/** Records each request as "METHOD body" and answers "pong". */
	private class Answer implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[256];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			requests.add(exchange.getRequestMethod() + " " + body.toString("UTF-8"));
			byte[] answer = "pong".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, answer.length);
			OutputStream out = exchange.getResponseBody();
			out.write(answer);
			out.close();
		}
	}
}
