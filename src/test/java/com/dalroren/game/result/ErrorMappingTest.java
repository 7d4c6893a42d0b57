/*
 * Checks how RequestHelper.toErrorMessage turns a thrown exception into a message whose what field
 * holds a result code, and which codes ResultCodes.shouldShowError reports as needing an error
 * shown.
 */
package com.dalroren.game.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalroren.game.net.NetworkException;

import io.netty.channel.ConnectTimeoutException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorMappingTest {

	@Test
	public void eachExceptionTypeMapsToItsErrorCode() {
		assertEquals(-6, code(new IllegalStateException()));
		assertEquals("", RequestHelper.toErrorMessage(new IllegalStateException()).obj);
		// A NetworkException built with a code passes that code through; one built without a code
		// falls back to -4, the same code as an unrecognised RuntimeException.
		assertEquals(36, code(new NetworkException(36)));
		assertEquals(-4, code(new NetworkException()));
		// Connection, host and socket failures share -6, while both timeout types map to -5.
		assertEquals(-6, code(new ConnectException()));
		assertEquals(-6, code(new UnknownHostException()));
		assertEquals(-6, code(new SocketException()));
		assertEquals(-5, code(new SocketTimeoutException()));
		assertEquals(-5, code(new ConnectTimeoutException()));
		assertEquals(-3, code(new JSONException("bad")));
		assertEquals(-8, code(new UnsatisfiedLinkError()));
		assertEquals(-4, code(new RuntimeException("other")));
	}

	@Test
	public void onlyListedCodesThatAskForItShowAnError() {
		// -5 is shown; 6 and the unlisted 12345 are not.
		assertTrue(ResultCodes.shouldShowError(-5));
		assertFalse(ResultCodes.shouldShowError(6));
		assertFalse(ResultCodes.shouldShowError(12345));
	}

	private static int code(Throwable e) {
		return RequestHelper.toErrorMessage(e).what;
	}
}
