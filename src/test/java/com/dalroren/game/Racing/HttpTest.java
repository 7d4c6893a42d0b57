/*
 * Starts a local HttpServer on a free port before each test and checks what JNIEngine.HttpSend and
 * RequestHelper.fetchString send and report. HttpSend answers on another thread, so results are
 * polled through EngineLog.await or a sleep loop, and requests is a CopyOnWriteArrayList because
 * the server's handler thread appends to it while the test reads it.
 */
package com.dalroren.game.Racing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.dalroren.game.jni.JNIEngine;
import com.dalroren.game.result.RequestHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {
	private HttpServer server;
	private final List<String> requests = new CopyOnWriteArrayList<String>();
	private String url;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void start() throws IOException {
		// Port 0 lets the system pick a free port, read back below to build url.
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
		// Type 1 sends the payload as a POST body, and the logged line carries the server's
		// answer, pong.
		assertTrue(EngineLog.await("nativeHttpReceive pong 4"));
		assertEquals("POST name=racer", requests.get(0));

		JNIEngine.HttpSend(url, "name=racer", 0, 5000);
		// No engine line is checked for the GET, so the loop waits up to 100 × 50 ms = 5 s for the
		// second request to reach the server.
		for (int i = 0; i < 100 && requests.size() < 2; i++) {
			Thread.sleep(50);
		}
		assertEquals("GET ", requests.get(1));
	}

	@Test
	public void downloadWritesFileWhereAsked() throws Exception {
		File target = new File(folder.getRoot(), "res/maps/track.dat");
		// Type 2 treats the second argument as a file path; its res/maps folders do not yet exist
		// in the temporary folder, and the answer body ends up in the file.
		JNIEngine.HttpSend(url, target.getPath(), 2, 5000);
		assertTrue(EngineLog.await("nativeHttpReceive  0"));
		assertEquals("pong", new String(Files.readAllBytes(target.toPath()), "UTF-8"));
	}

	@Test
	public void refusedConnectionGivesErrorCode() throws Exception {
		// Binding and then closing a socket yields a port with nothing listening, so the
		// connection is refused.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		int port = closed.getLocalPort();
		closed.close();
		JNIEngine.HttpSend("http://127.0.0.1:" + port + "/", "", 0, 5000);
		assertTrue(EngineLog.await("nativeErrorCode -6"));
	}

	@Test
	public void silentServerTimesOut() throws Exception {
		// Nothing ever reads or answers on this socket, so the 300 ms timeout runs out; it is
		// closed only after the error line appears.
		ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		JNIEngine.HttpSend("http://127.0.0.1:" + silent.getLocalPort() + "/", "", 0, 300);
		assertTrue(EngineLog.await("nativeErrorCode -5"));
		silent.close();
	}

	@Test
	public void unsuccessfulAnswerBecomesErrorCode() {
		// fetchString is called directly here, and the 404 from /game/missing comes back as a
		// Message with arg1 -1 and what -4.
		Message answer = RequestHelper.fetchString(true, url + "/missing", "", 5000);
		assertEquals(-1, answer.arg1);
		assertEquals(-4, answer.what);
	}

	/** Records each request as "METHOD body" and answers "pong", or 404 under /game/missing. */
	private class Answer implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[256];
			// Reads the request body in 256-byte chunks until read reports no more data.
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			requests.add(exchange.getRequestMethod() + " " + body.toString("UTF-8"));
			byte[] answer = "pong".getBytes("UTF-8");
			boolean missing = exchange.getRequestURI().getPath().endsWith("/missing");
			// A 404 still carries the pong body, so the error must come from the status code
			// alone.
			exchange.sendResponseHeaders(missing ? 404 : 200, answer.length);
			OutputStream out = exchange.getResponseBody();
			out.write(answer);
			out.close();
		}
	}
}
