/*
 * Wraps a Java-WebSocket client and forwards its callbacks to one Listener. The constructor copies
 * the extra headers into a map that is sent with every handshake. connect() builds a fresh library
 * socket each time; for wss URIs it first installs a TLS context that trusts only the certificate
 * bundled as a raw resource. The public methods are synchronized on this object, so connect,
 * disconnect and send never replace or use mSocket at the same time.
 */
package com.sysazo.remotecontrol;

import android.content.Context;

import java.io.InputStream;
import java.net.URI;
import java.nio.ByteBuffer;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.message.BasicNameValuePair;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;

/**
 * The socket to the box, handed on to Java-WebSocket. Events go to the Listener on the socket's
 * own thread. For wss only the box certificate in res/raw/hot_egci421_v2 is trusted.
 */
public class WebSocketClient {

	public interface Listener {
		void onConnect();
		void onMessage(String message);
		void onMessage(byte[] data);
		void onDisconnect(int code, String reason);
		void onError(Exception error);
	}

	private final URI mURI;
	private final Listener mListener;
	/**
	 * Filled once in the constructor; if a header name repeats, the later value overwrites the
	 * earlier one.
	 */
	private final Map<String, String> mHeaders = new HashMap<String, String>();
	private final Context mContext;
	private org.java_websocket.client.WebSocketClient mSocket;

	public WebSocketClient(URI uri, Listener listener, List<BasicNameValuePair> extraHeaders, Context context) {
		mURI = uri;
		mListener = listener;
		mContext = context;
		for (BasicNameValuePair header : extraHeaders) {
			mHeaders.put(header.getName(), header.getValue());
		}
	}

	/** Does nothing while a connection is open or opening; else opens a new one. */
	public synchronized void connect() {
		// A socket that is open or still connecting is kept; once it is closing or closed, a new
		// one is built below.
		if (mSocket != null && (mSocket.isOpen() || mSocket.getReadyState() == ReadyState.NOT_YET_CONNECTED)) {
			return;
		}
		org.java_websocket.client.WebSocketClient socket = new org.java_websocket.client.WebSocketClient(mURI, mHeaders) {
			@Override
			public void onOpen(ServerHandshake handshake) {
				mListener.onConnect();
			}

			@Override
			public void onMessage(String message) {
				mListener.onMessage(message);
			}

			@Override
			public void onMessage(ByteBuffer bytes) {
				// Copies the bytes from the buffer's position to its limit into a fresh array.
				byte[] data = new byte[bytes.remaining()];
				bytes.get(data);
				mListener.onMessage(data);
			}

			@Override
			public void onClose(int code, String reason, boolean remote) {
				mListener.onDisconnect(code, reason);
			}

			@Override
			public void onError(Exception error) {
				mListener.onError(error);
			}
		};
		// Plain ws URIs keep the library's default socket factory.
		if ("wss".equals(mURI.getScheme())) {
			try {
				socket.setSocketFactory(trustBox().getSocketFactory());
			} catch (Exception e) {
				// If the certificate cannot be loaded, the error goes to the listener, mSocket
				// keeps its previous value and no connection is attempted.
				mListener.onError(e);
				return;
			}
		}
		// Assigned only after the TLS setup has succeeded, so a failed setup leaves the
		// ready-state check above seeing the old socket.
		mSocket = socket;
		// The library's connect() returns at once and runs the connection on its own thread; the
		// result arrives through onOpen or onError.
		mSocket.connect();
	}

	public synchronized void disconnect() {
		if (mSocket != null) {
			mSocket.close();
		}
	}

	public synchronized void send(String message) {
		mSocket.send(message);
	}

	private SSLContext trustBox() throws Exception {
		KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
		// An empty store has to be initialized with load(null, null) before entries can be added.
		trusted.load(null, null);
		InputStream in = mContext.getResources().openRawResource(R.raw.hot_egci421_v2);
		try {
			// The store holds only this one entry, so the trust managers built from it accept that
			// certificate and no system authorities.
			trusted.setCertificateEntry("box", CertificateFactory.getInstance("X.509").generateCertificate(in));
		} finally {
			in.close();
		}
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(trusted);
		SSLContext context = SSLContext.getInstance("TLS");
		// No key managers are passed, so no client certificate is presented.
		context.init(null, trust.getTrustManagers(), null);
		return context;
	}
}
