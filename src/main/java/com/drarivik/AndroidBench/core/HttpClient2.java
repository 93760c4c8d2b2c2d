/*
 * Turns a map of parameters into key=value pairs joined by &, each key and value URL-encoded in
 * the given charset, and sends them over HttpURLConnection with 5-second connect and read
 * timeouts. sendRequest puts the pairs after a ? in the URL and lets any IOException reach the
 * caller. request posts the pairs as a form body and returns the response decoded in the same
 * charset, or null when an IOException occurs. readBody drains and closes the response stream for
 * both.
 */
package com.drarivik.AndroidBench.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * HTTP requests carrying url-encoded parameters.
 */
public final class HttpClient2 {

	/**
	 * Sends the parameters as a GET query string; the response is read and discarded.
	 */
	public static void sendRequest(String url, Map params, String charset) throws IOException {
		// The encoded map is appended after ? as it is, so an empty map still leaves a trailing ?.
		HttpURLConnection conn = (HttpURLConnection) new URL(url + "?" + encode(params, charset)).openConnection();
		try {
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			readBody(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Posts the parameters as a form and returns the response body, or null on failure.
	 */
	public static String request(String url, Map params, String charset) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
			OutputStream out = conn.getOutputStream();
			// URLEncoder output is ASCII only, so its US-ASCII bytes are exactly the encoded form.
			out.write(encode(params, charset).getBytes("US-ASCII"));
			out.close();
			return new String(readBody(conn.getInputStream()), charset);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String encode(Map params, String charset) throws IOException {
		StringBuilder sb = new StringBuilder();
		// Pairs follow the map's iteration order. For example, {a=1, b=x y} in UTF-8 gives
		// a=1&b=x+y.
		for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			if (sb.length() > 0) {
				sb.append('&');
			}
			// String.valueOf turns a null key or value into the text null before encoding.
			sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), charset)).append('=')
					.append(URLEncoder.encode(String.valueOf(entry.getValue()), charset));
		}
		return sb.toString();
	}

	private static byte[] readBody(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		try {
			while ((len = in.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
		} finally {
			// The stream is closed even when a read throws.
			in.close();
		}
		return bos.toByteArray();
	}
}
