/*
 * Decodes the URL-encoded UTF-8 text that the web pages hand to the JS bridge.
 */
package com.bw.gamecomb.model;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * The web pages hand JSON (and URLs) to the JS bridge URL-encoded in UTF-8, as JavaScript's
 * encodeURIComponent gives it; decode turns that back into the plain text.
 */
public class JSEncoding {

	public static String decode(String s) {
		try {
			return URLDecoder.decode(s, "utf-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch only turns the checked
			// exception into an unchecked one.
			throw new IllegalStateException(e);
		}
	}
}
