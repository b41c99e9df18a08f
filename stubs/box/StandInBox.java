/*
 * Stand-in for the TV set-top box (a device, not rebuilt here): a small wss server on 127.0.0.1,
 * with the key pair in stubs/box.p12 whose certificate is res/raw/hot_egci421_v2. It prints the
 * Cookie header of each connection and each message it gets, and answers GetDevices with a
 * devices list made from the box names on its command line, to the SourceBox that asked.
 */
package box;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandInBox extends WebSocketServer {

	private static final char[] PASSWORD = "standin".toCharArray();

	private final String[] names;
	private final CountDownLatch started = new CountDownLatch(1);
	public final List<String> cookies = Collections.synchronizedList(new ArrayList<String>());
	public final List<String> received = Collections.synchronizedList(new ArrayList<String>());

	/** Starts a box on the port (0: any free one) of 127.0.0.1 and waits until it listens. */
	public static StandInBox open(int port, String... names) throws Exception {
		StandInBox box = new StandInBox(port, names);
		box.start();
		box.started.await();
		System.out.println("Stand-in box listening on wss://127.0.0.1:" + box.getPort());
		return box;
	}

	private StandInBox(int port, String[] names) throws Exception {
		super(new InetSocketAddress("127.0.0.1", port));
		this.names = names;
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream("stubs/box.p12")) {
			keys.load(in, PASSWORD);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, PASSWORD);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), null, null);
		setWebSocketFactory(new DefaultSSLWebSocketServerFactory(ssl));
		setReuseAddr(true);
	}

	@Override
	public void onStart() {
		started.countDown();
	}

	@Override
	public void onOpen(WebSocket conn, ClientHandshake handshake) {
		cookies.add(handshake.getFieldValue("Cookie"));
		System.out.println("Connection, Cookie: " + handshake.getFieldValue("Cookie"));
	}

	@Override
	public void onMessage(WebSocket conn, String message) {
		System.out.println("Got: " + message);
		received.add(message);
		try {
			JSONObject params = new JSONObject(message).getJSONObject("Params");
			if ("GetDevices".equals(params.optString("Action"))) {
				JSONArray devices = new JSONArray();
				for (int i = 0; i < names.length; i++) {
					devices.put(new JSONObject().put("Id", "box-" + (i + 1)).put("Name", names[i]));
				}
				JSONObject answer = new JSONObject().put("SourceBox", params.getString("SourceBox")).put("Devices", devices);
				conn.send(new JSONObject().put("Params", answer).toString());
			}
		} catch (JSONException e) {
			System.out.println("Malformed: " + e);
		}
	}

	@Override
	public void onClose(WebSocket conn, int code, String reason, boolean remote) {
		System.out.println("Closed: " + code + " " + reason);
	}

	@Override
	public void onError(WebSocket conn, Exception error) {
		System.out.println("Error: " + error);
	}

	/** Box names on the command line; -Dport sets the port (8443). */
	public static void main(String[] args) throws Exception {
		open(Integer.getInteger("port", 8443), args);
	}
}
