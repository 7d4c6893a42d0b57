/*
 * Blocking HTTP helpers on HttpURLConnection: httpGet and httpPost return the response body as a
 * string, and downloadFile writes it to a file. Each calls getResponseCode, which sends the
 * request, and turns any code of 300 or above into an IOException that names it; lower codes are
 * read as success. Only httpGet goes through openConnection and so through the optional proxy,
 * while the others connect directly. Opened streams are closed in finally blocks.
 */
package com.dalroren.game.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

/**
 * Each method sends its request only when timeoutInMills is above 0, and then uses it as the
 * connect and read timeout in milliseconds. Otherwise it returns null, or writes nothing.
 */
public final class HttpUtil {
	private static Integer reservedInt = null;
	private static Integer reservedInt2 = null;
	/**
	 * Sent only as the Accept-Charset header; bodies are written and decoded with the platform
	 * default charset.
	 */
	private static String encoding = "utf-8";

	private static String proxyHost = null;
	private static Integer proxyPort = null;

	/**
	 * Buffers the whole stream until end of input, so an empty body gives an empty string.
	 */
	private static String readStreamToString(InputStream input)
			throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int read;
		while ((read = input.read(buffer)) != -1) {
			output.write(buffer, 0, read);
		}
		return new String(output.toByteArray());
	}

	public static String httpGet(String requestUrl, int timeoutInMills)
			throws IOException {
		String strResult = null;
		InputStream in = null;
		URL url = new URL(requestUrl);
		HttpURLConnection conn = (HttpURLConnection) openConnection(url);
		conn.setRequestProperty("Accept-Charset", encoding);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try {
			if (0 < timeoutInMills) {
				conn.setConnectTimeout(timeoutInMills);
				conn.setReadTimeout(timeoutInMills);
				// For example, 200 or 204 reads the body, while 301 or 404 throws; the second
				// getResponseCode call supplies the code for the message.
				if (conn.getResponseCode() < 300) {
					in = conn.getInputStream();
					strResult = readStreamToString(in);
				} else {
					throw new IOException(
							"HTTP Request is not success, Response code is "
									+ conn.getResponseCode());
				}
			}
		} finally {
			if (in != null) {
				in.close();
			}
		}
		return strResult;
	}

	/**
	 * requestBody must be non-null, since its length is read before the timeout check.
	 */
	public static String httpPost(String url, String requestBody,
			int timeoutInMills) throws IOException {
		String strResult = null;
		InputStream in = null;
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Accept-Charset", encoding);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		conn.setRequestProperty("Content-Length",
				String.valueOf(requestBody.length()));
		if (0 < timeoutInMills) {
			conn.setConnectTimeout(timeoutInMills);
			conn.setReadTimeout(timeoutInMills);
			OutputStreamWriter osw = null;
			OutputStream out = null;
			try {
				out = conn.getOutputStream();
				osw = new OutputStreamWriter(out);
				osw.write(requestBody);
				// Flushing before getResponseCode makes sure the whole body is sent before the
				// response is awaited.
				osw.flush();
				if (conn.getResponseCode() < 300) {
					in = conn.getInputStream();
					strResult = readStreamToString(in);
				} else {
					throw new IOException(
							"HTTP Request is not success, Response code is "
									+ conn.getResponseCode());
				}
			} finally {
				if (osw != null) {
					osw.close();
				}
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			}
		}
		return strResult;
	}

	private static URLConnection openConnection(URL url) throws IOException {
		// The proxy is used only when both host and port are non-null; otherwise the URL opens
		// with no explicit proxy.
		if (proxyHost == null || proxyPort == null) {
			return url.openConnection();
		} else {
			return url.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort)));
		}
	}

	public static void downloadFile(String requestUrl, String filePath,
			int timeoutInMills) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(requestUrl).openConnection();
		InputStream in = null;
		FileOutputStream fos = null;
		try {
			if (0 < timeoutInMills) {
				conn.setConnectTimeout(timeoutInMills);
				conn.setReadTimeout(timeoutInMills);
				// The file is created only after a status below 300, so an error response leaves
				// any existing file untouched, while a successful one overwrites it.
				if (conn.getResponseCode() < 300) {
					in = conn.getInputStream();
					fos = new FileOutputStream(new File(
							filePath));
					byte[] buffer = new byte[1024];
					int len = 0;
					while ((len = in.read(buffer)) > 0) {
						fos.write(buffer, 0, len);
					}
					fos.flush();
				} else {
					throw new IOException(
							"HTTP Request is not success, Response code is "
									+ conn.getResponseCode());
				}
			}
		} finally {
			if (fos != null) {
				fos.close();
			}
			if (in != null) {
				in.close();
			}
		}
	}
}
