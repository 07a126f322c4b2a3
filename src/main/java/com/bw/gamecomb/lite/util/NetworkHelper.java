/*
 * Both public calls share request. It opens the connection, applies the timeouts and headers, and
 * streams the body when one is given. It then copies whichever stream matches the status into the
 * caller's stream. out stays owned by the caller and is neither flushed nor closed here.
 */
package com.bw.gamecomb.lite.util;

import com.bw.gamecomb.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * HTTP over HttpURLConnection. Each call returns the HTTP status and copies the response body
 * (or the error body) into out; -1 when the connection fails.
 */
public class NetworkHelper {

	/**
	 * Milliseconds, used for both the connect and the read timeout.
	 */
	private static final int TIMEOUT = 30000;

	public static int httpGet(String url, Map<String, String> headers, OutputStream out) {
		return request("GET", url, headers, null, out);
	}

	public static int httpPost(String url, Map<String, String> headers, byte[] body, OutputStream out) {
		return request("POST", url, headers, body, out);
	}

	static int request(String method, String url, Map<String, String> headers, byte[] body, OutputStream out) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method);
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (headers != null) {
				for (Map.Entry<String, String> e : headers.entrySet()) {
					conn.setRequestProperty(e.getKey(), e.getValue());
				}
			}
			if (body != null) {
				conn.setDoOutput(true);
				// Sends exactly body.length bytes without buffering the whole request, so the
				// single write below must match that length.
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream os = conn.getOutputStream();
				os.write(body);
				os.close();
			}
			int status = conn.getResponseCode();
			// Status 400 and above reads the error stream, which may be null when the server sent
			// no body.
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (in != null) {
				byte[] buf = new byte[4096];
				int len;
				while ((len = in.read(buf)) > -1) {
					out.write(buf, 0, len);
				}
				in.close();
			}
			return status;
		} catch (IOException e) {
			LogUtil.e("http " + method + " " + url + " failed: " + e);
			return -1;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
