/*
 * Results set per partner stay in one static map, shared by all tests, until reset clears it.
 */
package com.bw.gamecomb.stubs;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the partners' sign-in SDKs behind login/ExternalLogin. Nobody signs in: a supported
 * partner answers CANCELLED and an unknown one FAILED, unless a test's own call to setResult says
 * otherwise for that partner.
 */
public final class PartnerSignIn {

	public static final int SIGNED_IN = 0;

	public static final int FAILED = 91;

	public static final int CANCELLED = 92;

	public static final String[] PARTNERS = { "qq", "weibo", "wechat" };

	private static final Map<String, Integer> results = new HashMap<String, Integer>();

	private PartnerSignIn() {
	}

	public static synchronized void setResult(String pid, int code) {
		results.put(pid, code);
	}

	public static synchronized void reset() {
		results.clear();
	}

	public static synchronized int signIn(String pid) {
		Integer code = results.get(pid);
		if (code != null) {
			return code;
		}
		return Arrays.asList(PARTNERS).contains(pid) ? CANCELLED : FAILED;
	}
}
