/*
 * Stand-in for the SDK web service (GameCombInterface.getSdkServerUrl()): a loopback HTTP server
 * for tests and the example. It answers the encrypted POSTs of remote/*Lite and lite/remote
 * (MessageHelper wire format, its own 1024-bit RSA key pair), the login forms that
 * GameCombInterface / GameCombInterfaceWindows post, and serves the game icons it lists.
 * All state lives in memory; every answer is computed from the request and that state.
 */
package com.bw.gamecomb.stubs;

import com.bw.gamecomb.security.java.MessageHelper;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class SdkServerStub {

	/** Records per page of chargeRecords / consumeRecords. */
	public static final int PAGE_SIZE = 10;

	/** One account; tests may read or set the fields directly. */
	public static class Account {
		public String name, password, question, answer, phone, token;
		public int id, level, balance;
		public final List<ChargeRecord> charges = new ArrayList<ChargeRecord>();
		public final List<ConsumeRecord> consumes = new ArrayList<ConsumeRecord>();
	}

	/** state: 0 pending, 1 success, 2 failed. */
	public static class ChargeRecord {
		public String orderId, channel;
		public int cents, state;
		public long time;
	}

	public static class ConsumeRecord {
		public String gameName;
		public int cents;
		public long time;
	}

	/** A game on the more-games and exit lists; tests may read or set the fields directly. */
	public static class Game {
		public int gameId, downloads;
		public String name, introduce;
	}

	final ObjectMapper mapper = new ObjectMapper();
	final SecureRandom random = new SecureRandom();
	final List<Account> accounts = new ArrayList<Account>();
	final List<Game> games = new ArrayList<Game>();
	final List<String[]> activations = new ArrayList<String[]>();
	final List<String> requests = new ArrayList<String>();
	final Map<String, String> smsCodes = new HashMap<String, String>();
	final String publicKey, privateKey;
	HttpServer server;
	ExecutorService executor;
	String lastSms;
	int nextId = 10001, nextOrder = 1;

	SdkServerStub() throws Exception {
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(1024);
		KeyPair pair = gen.generateKeyPair();
		publicKey = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
		privateKey = Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded());
	}

	/** Starts a new stand-in on 127.0.0.1 at a free port. */
	public static SdkServerStub start() throws Exception {
		SdkServerStub s = new SdkServerStub();
		s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		s.server.createContext("/", s::handle);
		s.executor = Executors.newCachedThreadPool();
		s.server.setExecutor(s.executor);
		s.server.start();
		return s;
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	/** Base URL for GameCombInterface.SDK_BASE_URL_TEST, e.g. "http://127.0.0.1:41234". */
	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Base64 X.509 public key, for MessageHelper.initAsClient. */
	public String getPublicKey() {
		return publicKey;
	}

	public synchronized String lastSmsCode() {
		return lastSms;
	}

	public synchronized String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	/** Adds a registered (level 1) account and returns it. */
	public synchronized Account addAccount(String name, String password) {
		return create(name, password, 1);
	}

	/** Lists a game on the more-games and exit lists of every other game, and returns it. */
	public synchronized Game addGame(int gameId, String name, String introduce) {
		Game g = new Game();
		g.gameId = gameId;
		g.name = name;
		g.introduce = introduce;
		games.add(g);
		return g;
	}

	/** The { game id, channel id } of each activation asked for, oldest first. */
	public synchronized List<String[]> activations() {
		return new ArrayList<String[]>(activations);
	}

	/** The path and query of each request, oldest first. */
	public synchronized List<String> requests() {
		return new ArrayList<String>(requests);
	}

	/** Finds an account by name or numeric id, or null. */
	public synchronized Account account(String nameOrId) {
		if (nameOrId == null)
			return null;
		for (Account a : accounts)
			if (a.name.equals(nameOrId) || String.valueOf(a.id).equals(nameOrId))
				return a;
		return null;
	}

	public synchronized void setBalance(String name, int cents) {
		account(name).balance = cents;
	}

	/** Adds a charge record and returns its order id. */
	public synchronized String addChargeRecord(String name, String channel, int cents, int state) {
		ChargeRecord r = new ChargeRecord();
		r.orderId = "GC" + (100000 + nextOrder++);
		r.channel = channel;
		r.cents = cents;
		r.state = state;
		r.time = System.currentTimeMillis();
		account(name).charges.add(r);
		return r.orderId;
	}

	public synchronized void addConsumeRecord(String name, String gameName, int cents) {
		ConsumeRecord r = new ConsumeRecord();
		r.gameName = gameName;
		r.cents = cents;
		r.time = System.currentTimeMillis();
		account(name).consumes.add(r);
	}

	// ------------------------------------------------------------------ HTTP

	void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			synchronized (this) {
				requests.add(ex.getRequestURI().toString());
			}
			if (path.startsWith("/icons/")) {
				send(ex, HttpURLConnection.HTTP_OK, "image/png", icon(path.substring(7).replace(".png", "")));
			} else if (path.startsWith("/download/")) {
				// The download is a line of text naming the game, not an installable game package
				// as a real download would be.
				send(ex, HttpURLConnection.HTTP_OK, "application/octet-stream", ("package of game " + path.substring(10)).getBytes("utf-8"));
			} else if (path.equals("/login.htm")) {
				Map<String, String> q = query(ex.getRequestURI().getRawQuery());
				if ("POST".equals(ex.getRequestMethod())) // a form's fields
					q.putAll(query(new String(readAll(ex), "utf-8")));
				ObjectNode r = webLogin(q.get("action"), q);
				if (r == null)
					send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", new byte[0]);
				else
					send(ex, HttpURLConnection.HTTP_OK, "application/json;charset=utf-8", mapper.writeValueAsBytes(r));
			} else if (path.startsWith("/GC4N/") && "POST".equals(ex.getRequestMethod())) {
				MessageHelper mh = MessageHelper.initAsServer(privateKey);
				byte[] body = readAll(ex);
				JsonNode req;
				try {
					req = mapper.readTree(mh.readStringFromBytes(body));
				} catch (IOException e) {
					send(ex, HttpURLConnection.HTTP_BAD_REQUEST, "text/plain", new byte[0]);
					return;
				}
				String lang = ex.getRequestHeaders().getFirst("Accept-Language");
				ObjectNode r = post(path, req, lang != null && lang.startsWith("zh"));
				if (r == null)
					send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", new byte[0]);
				else
					send(ex, HttpURLConnection.HTTP_OK, "application/octet-stream", mh.writeStringToBytes(mapper.writeValueAsString(r)));
			} else {
				send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", new byte[0]);
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, HttpURLConnection.HTTP_INTERNAL_ERROR, "text/plain", new byte[0]);
		} finally {
			ex.close();
		}
	}

	/** Encrypted calls; null for an unknown uri. */
	synchronized ObjectNode post(String uri, JsonNode req, boolean zh) throws IOException {
		JsonNode extra = mapper.readTree(str(req, "extra") == null ? "{}" : str(req, "extra"));
		Account a = account(str(req, "userName"));
		if (a == null)
			a = account(str(req, "userId"));
		switch (uri) {
		case "/GC4N/login4N": {
			a = account(str(req, "userName"));
			if (a == null)
				return reply(11, "no such account");
			if (!matches(a, str(req, "password"), str(req, "password2")))
				return reply(12, "wrong password");
			return loginReply(a, "login ok");
		}
		case "/GC4N/register4N": {
			String name = str(req, "userName"), pass = str(req, "password");
			if (badLength(name) || badLength(pass))
				return reply(13, "user name and password need 6 to 15 characters");
			if (account(name) != null)
				return reply(12, "account already exists");
			return loginReply(create(name, pass, 1), "registered");
		}
		case "/GC4N/fastRegister4N": {
			Account g = create("guest" + nextId, randomText(8), 0);
			return loginReply(g, "registered as guest");
		}
		case "/GC4N/activation4N": {
			String gid = str(req, "gid"), cid = str(req, "cid");
			if (gid == null || gid.isEmpty())
				return reply(13, "game id missing");
			activations.add(new String[] { gid, cid });
			return reply(0, "game " + gid + " activated on channel " + cid);
		}
		case "/GC4N/user/moreGames":
		case "/GC4N/user/exitGames":
			return games(str(req, "gid"), uri.endsWith("exitGames"));
		case "/GC4N/gameServerLogin4N":
			return account(str(req, "account")) == null ? reply(11, "no such account")
					: reply(0, "logged in to zone " + str(req, "zone"));
		}
		if (a == null)
			return known(uri) ? reply(11, "no such account") : null;
		switch (uri) {
		case "/GC4N/user/query":
			return reply(0, "").put("setQuestionStatus", a.question != null ? 1 : 0)
					.put("setCellNoStatus", a.phone != null ? 1 : 0);
		case "/GC4N/security/getSQ":
			return a.question == null ? reply(2, "no secret question set") : reply(1, "").put("question", a.question);
		case "/GC4N/security/findPwBySQ": {
			if (a.answer == null || !a.answer.equals(str(extra, "secureAnswer")))
				return reply(2, "wrong answer");
			return reply(1, "answer accepted").put("oldPassword", pass2(a)).put("token", newToken(a));
		}
		case "/GC4N/security/setSQ": {
			String q = str(extra, "secureQuestion"), ans = str(extra, "secureAnswer");
			if (q == null || q.isEmpty() || ans == null || ans.isEmpty())
				return reply(2, "question and answer must not be empty");
			a.question = q;
			a.answer = ans;
			return reply(1, "secret question set");
		}
		case "/GC4N/security/updatePw": {
			if (!matches(a, str(req, "password"), str(req, "password")))
				return reply(12, "wrong password");
			String np = str(extra, "newPassword");
			if (badLength(np))
				return reply(13, "password needs 6 to 15 characters");
			a.password = np;
			return reply(1, "password changed").put("newPassword2", pass2(a));
		}
		case "/GC4N/security/updateAccount": {
			if (!matches(a, null, str(req, "password2")))
				return reply(12, "wrong password");
			String nn = str(extra, "newUserName"), np = str(extra, "newPassword");
			if (badLength(nn) || badLength(np))
				return reply(13, "user name and password need 6 to 15 characters");
			Account other = account(nn);
			if (other != null && other != a)
				return reply(14, "account already exists");
			a.name = nn;
			a.password = np;
			a.level = 1;
			return reply(100002, "account updated").put("newPassword2", pass2(a)).put("token", newToken(a));
		}
		case "/GC4N/security/getSMSCode": {
			String phone = str(extra, "userPhone");
			if (phone == null || phone.isEmpty())
				return reply(2, "no phone number");
			if ("9".equals(str(extra, "type")) && !phone.equals(a.phone))
				return reply(2, "phone number is not bound to this account");
			// No SMS is sent; the code is only kept for lastSmsCode and smsCode, and a later
			// request for the same phone replaces it.
			lastSms = String.format("%06d", random.nextInt(1000000));
			smsCodes.put(phone, lastSms);
			return reply(0, "code sent to " + phone);
		}
		case "/GC4N/security/setSC": {
			String phone = str(extra, "userPhone");
			if (phone == null || !String.valueOf(str(extra, "code")).equals(smsCodes.get(phone)))
				return reply(2, "wrong code");
			smsCodes.remove(phone);
			a.phone = phone;
			return reply(1, "phone bound");
		}
		case "/GC4N/security/findPwBySC": {
			String phone = str(extra, "userPhone"), np = str(extra, "newPassword");
			if (phone == null || !phone.equals(a.phone))
				return reply(2, "phone number is not bound to this account");
			if (!String.valueOf(str(extra, "code")).equals(smsCodes.get(phone)))
				return reply(2, "wrong code");
			if (badLength(np))
				return reply(13, "password needs 6 to 15 characters");
			smsCodes.remove(phone);
			a.password = np;
			return reply(1, "password changed");
		}
		case "/GC4N/user/chargeRecords":
		case "/GC4N/user/consumeRecords": {
			boolean charge = uri.endsWith("chargeRecords");
			int index = extra.path("index").asInt(0), total = charge ? a.charges.size() : a.consumes.size();
			ArrayNode list = mapper.createArrayNode();
			// newest first
			for (int i = index * PAGE_SIZE; i < Math.min(total, (index + 1) * PAGE_SIZE); i++) {
				ObjectNode o = list.addObject();
				if (charge) {
					ChargeRecord r = a.charges.get(total - 1 - i);
					o.put("orderId", r.orderId).put("orderState", stateText(r.state, zh))
							.put("chargeChannel", r.channel).put("payMoney", money(r.cents)).put("orderTime", time(r.time));
				} else {
					ConsumeRecord r = a.consumes.get(total - 1 - i);
					o.put("gameName", r.gameName).put("consumeMoney", money(r.cents)).put("consumeTime", time(r.time));
				}
			}
			ObjectNode r = reply(1, "");
			r.set("resultList", list);
			return r.put("index", index + 1).put("totalNum", total).put("more", (index + 1) * PAGE_SIZE < total ? 1 : 0)
					.put("extra", str(req, "extra"));
		}
		case "/GC4N/user/chargeDetails": {
			String orderId = str(extra, "orderId");
			for (ChargeRecord r : a.charges)
				if (r.orderId.equals(orderId))
					return reply(1, "").put("state", r.state).put("chargeMoney", money(r.cents))
							.put("payeeExtInfo", "channel=" + r.channel).put("sn", r.state == 1 ? "SN" + md5(r.orderId).substring(0, 12) : "");
			return reply(2, "no such order");
		}
		case "/GC4N/user/balance":
			return reply(0, "").put("balance", a.balance);
		case "/GC4N/user/buy": {
			int amount = req.path("amount").asInt();
			if (a.balance < amount)
				return reply(13, "balance too low").put("balance", a.balance);
			a.balance -= amount;
			addConsumeRecord(a.name, str(req, "productName"), amount);
			return reply(0, "bought").put("balance", a.balance);
		}
		}
		return null;
	}

	static boolean known(String uri) {
		return uri.matches("/GC4N/(user/(query|chargeRecords|consumeRecords|chargeDetails|balance|buy)"
				+ "|security/(getSQ|findPwBySQ|setSQ|updatePw|updateAccount|getSMSCode|setSC|findPwBySC))");
	}

	/** The stored games but the calling one, in the order added; their icons and downloads are served here. */
	ObjectNode games(String callerGid, boolean exit) {
		ObjectNode r = reply(0, "");
		r.put("rootPath", getUrl() + "/icons/");
		ArrayNode list = r.putArray("games");
		int order = 0;
		for (Game game : games) {
			int n = game.gameId;
			if (String.valueOf(n).equals(callerGid))
				continue;
			ObjectNode g = list.addObject().put("id", n).put("gameId", n).put("pictureName", n + ".png")
					.put("gameName", game.name).put("plistName", "game" + n + ".plist")
					.put("introduce", game.introduce).put("downURL", getUrl() + "/download/" + n)
					.put("downAccount", game.downloads).put("orderBy", ++order);
			if (exit)
				g.put("state", 1);
		}
		return r;
	}

	/** /login.htm, its fields from the query and a posted form; null for an action it does not serve. */
	synchronized ObjectNode webLogin(String action, Map<String, String> q) {
		String id = q.get("loginId"), pass = q.get("loginPassword");
		Account a;
		if ("userLogin".equals(action)) {
			a = account(id);
			if (a == null)
				return reply(11, "no such account");
			if (!matches(a, pass, null))
				return reply(12, "wrong password");
		} else if ("noRecommendReg".equals(action)) {
			id = q.get("regId");
			pass = q.get("regPassword");
			if (id == null || id.isEmpty() || pass == null || pass.isEmpty())
				return reply(13, "user name and password must not be empty");
			if (account(id) != null)
				return reply(12, "account already exists");
			a = create(id, pass, 0);
		} else if ("autoLogin".equals(action)) {
			a = account(id);
			if (a == null) {
				// pass2 carries the client's "already registered" flag
				String reg = q.get("pass2");
				if ("1".equals(reg) || "true".equalsIgnoreCase(reg))
					return reply(11, "no such account");
				if (id == null || id.isEmpty() || pass == null || pass.isEmpty())
					return reply(13, "user name and password must not be empty");
				a = create(id, pass, 0);
			} else if (!matches(a, pass, q.get("pass2"))) {
				return reply(12, "wrong password");
			}
		} else {
			return null;
		}
		long now = System.currentTimeMillis();
		return reply(0, "login ok").put("userId", a.name).put("userNumId", String.valueOf(a.id))
				.put("sign", md5(a.id + ":" + now)).put("token", newToken(a));
	}

	// ------------------------------------------------------------------ helpers

	Account create(String name, String password, int level) {
		Account a = new Account();
		a.id = nextId++;
		a.name = name;
		a.password = password;
		a.level = level;
		accounts.add(a);
		return a;
	}

	ObjectNode loginReply(Account a, String msg) {
		long now = System.currentTimeMillis();
		return reply(0, msg).put("userName", a.name).put("userId", String.valueOf(a.id)).put("password2", pass2(a))
				.put("userLevel", a.level).put("sign", md5(a.id + ":" + now)).put("token", newToken(a));
	}

	ObjectNode reply(int code, String msg) {
		return mapper.createObjectNode().put("code", code).put("msg", msg);
	}

	/** The password, or (when no password is given) the second password handed out at login. */
	boolean matches(Account a, String password, String password2) {
		if (password != null && !password.isEmpty())
			return password.equals(a.password) || password.equals(pass2(a));
		return password2 != null && password2.equals(pass2(a));
	}

	static boolean badLength(String s) {
		return s == null || s.length() < 6 || s.length() > 15;
	}

	static String pass2(Account a) {
		return md5(a.name + ":" + a.password);
	}

	String newToken(Account a) {
		a.token = md5(a.name + ":" + a.id + ":" + System.nanoTime() + ":" + random.nextLong());
		return a.token;
	}

	String randomText(int len) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < len; i++)
			sb.append(i % 2 == 0 ? (char) ('a' + random.nextInt(26)) : (char) ('0' + random.nextInt(10)));
		return sb.toString();
	}

	static String stateText(int state, boolean zh) {
		String[] texts = zh ? new String[] { "处理中", "成功", "失败" } : new String[] { "Pending", "Success", "Failed" };
		return texts[state];
	}

	static String money(int cents) {
		return String.format("%d.%02d", cents / 100, cents % 100);
	}

	static String time(long t) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
	}

	static String str(JsonNode n, String field) {
		JsonNode v = n.get(field);
		return v == null || v.isNull() ? null : v.asText();
	}

	static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("utf-8"));
			return String.format("%032x", new BigInteger(1, d));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static Map<String, String> query(String raw) throws IOException {
		Map<String, String> m = new HashMap<String, String>();
		if (raw != null)
			for (String p : raw.split("&")) {
				int i = p.indexOf('=');
				if (i > 0)
					m.put(URLDecoder.decode(p.substring(0, i), "utf-8"), URLDecoder.decode(p.substring(i + 1), "utf-8"));
			}
		return m;
	}

	/** A 32x32 PNG of one colour, derived from the icon's name. */
	static byte[] icon(String name) throws IOException {
		BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
		for (int y = 0; y < 32; y++)
			for (int x = 0; x < 32; x++)
				img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	static byte[] readAll(HttpExchange ex) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = ex.getRequestBody().read(buf)) != -1)
			out.write(buf, 0, n);
		return out.toByteArray();
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream os = ex.getResponseBody();
			os.write(body);
			os.close();
		}
	}
}
