/*
 * Opens JNIEngine's main and special sockets against local ServerSockets and checks data in both
 * directions, channel routing and the error code logged when the peer resets. Incoming data is
 * handled on another thread, so receive and error lines are awaited, and stop closes both sockets
 * after every test.
 */
package com.dalroren.game.Racing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalroren.game.jni.JNIEngine;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocketTest {
	private ServerSocket mainServer;
	private ServerSocket shortServer;

	@Before
	public void start() throws IOException {
		mainServer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		shortServer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	@After
	public void stop() throws IOException {
		JNIEngine.closeSpecialSocket();
		JNIEngine.closeMainSocket();
		mainServer.close();
		shortServer.close();
	}

	@Test
	public void mainSocketSendsAndReceives() throws Exception {
		JNIEngine.openSocket("127.0.0.1", mainServer.getLocalPort());
		Socket peer = accept(mainServer);
		JNIEngine.SocketSend("hello".getBytes("UTF-8"), 0);
		assertEquals("hello", read(peer, 5));

		peer.getOutputStream().write("world".getBytes("UTF-8"));
		assertTrue(EngineLog.await("nativeSocketReceive 5 world"));

		JNIEngine.closeMainSocket();
		// A read of -1 at the peer shows closeMainSocket closed the connection.
		assertEquals(-1, peer.getInputStream().read());
		peer.close();
	}

	@Test
	public void specialSocketOpensAndTakesChannelOne() throws Exception {
		JNIEngine.openSocket("127.0.0.1", mainServer.getLocalPort());
		Socket mainPeer = accept(mainServer);
		// The special socket is opened while the main one is connected, and opening it logs
		// nativeSpecialSocketOpen.
		JNIEngine.openSpecialSocket("127.0.0.1", shortServer.getLocalPort());
		Socket shortPeer = accept(shortServer);
		assertTrue(EngineLog.has("nativeSpecialSocketOpen"));

		JNIEngine.SocketSend("short".getBytes("UTF-8"), 1);
		assertEquals("short", read(shortPeer, 5));

		// Any channel but 0 and 1 is dropped: the main peer gets only what follows.
		JNIEngine.SocketSend("lost".getBytes("UTF-8"), 2);
		JNIEngine.SocketSend("main".getBytes("UTF-8"), 0);
		assertEquals("main", read(mainPeer, 4));
		mainPeer.close();
		shortPeer.close();
	}

	@Test
	public void resetByPeerGivesErrorCode() throws Exception {
		JNIEngine.openSocket("127.0.0.1", mainServer.getLocalPort());
		Socket peer = accept(mainServer);
		// Linger with timeout 0 makes close reset the connection instead of ending it normally, so
		// JNIEngine sees a reset rather than end of stream.
		peer.setSoLinger(true, 0);
		peer.close();
		assertTrue(EngineLog.await("nativeErrorCode -6"));
	}

	private static Socket accept(ServerSocket server) throws IOException {
		// Both timeouts are 5 s, so a missing connection or missing data fails the test instead of
		// hanging it.
		server.setSoTimeout(5000);
		Socket peer = server.accept();
		peer.setSoTimeout(5000);
		return peer;
	}

	private static String read(Socket peer, int length) throws IOException {
		byte[] data = new byte[length];
		InputStream in = peer.getInputStream();
		for (int n = 0; n < length;) {
			int read = in.read(data, n, length - n);
			// At end of stream the loop stops early, leaving zero bytes in the unread part of the
			// result.
			if (read < 0) {
				break;
			}
			n += read;
		}
		return new String(data, "UTF-8");
	}
}
