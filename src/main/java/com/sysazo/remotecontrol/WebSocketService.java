/*
 * Runs a bound service that owns one WebSocket connection to a box and turns messages from clients
 * into JSON commands. Clients send Messages through the Messenger returned by onBind.
 * IncomingHandler connects, disconnects or builds a command with createJsonString. While the
 * socket is down, commands are queued and a connect is started; onConnect then sends the queue.
 * Socket events and device-list replies go back to the app as broadcasts with action
 * BROADCAST_ACTION. The BROADCAST_MSG extra names the event.
 */
package com.sysazo.remotecontrol;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.preference.PreferenceManager;
import android.util.Log;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class WebSocketService extends Service {
	
	/** Options **/
	public static final int CONNECT_SERVER = 1;
	public static final int DISCONNECT_SERVER = 2;
	public static final int SEND_MSG = 3;
	public static final int SET_UUID = 4;
	public static final int GET_DEVICES = 4;
	public static final String TAG = "HOT_WEB_SERVICE";
	public static final boolean DEBUG_MODE = false;

	/** Broadcasts **/
	public static final String BROADCAST_ACTION = "WEBSOCKET_BROADCAST_ACTION";
	public static final String SERVER_CONNECTED = "WEBSOCKET_SERVER_CONNECTED";
	public static final String SERVER_DISCONNECTED = "WEBSOCKET_SERVER_DICONNECTED";
	public static final String SERVER_CONNECTION_FAIL = "WEBSOCKET_SERVER_CONNECTION_ERROR";
	public static final String BROADCAST_MSG = "WEBSOCKET_BROADCAST_MSG";
	public static final String BROADCAST_DATA = "WEBSOCKET_BROADCAST_DATA";
	public static final String DEVICES_LIST = "Devices List";
	
	/* Keys to send **/
	public static final String KEY_TO_SEND = "WEBSOCKET_KEY_TO_SEND";
	public static final String ACTION_TO_SEND = "WEBSOCKET_ACTION_TO_SEND";
	public static final String EVENT_TO_SEND = "WEBSOCKET_EVENT_TO_SEND";
	public static final String PARAMS_TO_SEND = "WEBSOCKET_PARAMS_TO_SEND";
	
	/**
	 * Created once in onCreate and used by every connect, send and disconnect.
	 */
	private WebSocketClient client;
	/**
	 * Set only by the listener: true in onConnect, false in onDisconnect. SEND_MSG uses it to
	 * choose between sending now and queueing.
	 */
	private Boolean connected = false;	
	private Context mContext;
	/**
	 * Replaced with a new object on every createJsonString call.
	 */
	private JSONObject json;
	/**
	 * JSON strings built while disconnected, in arrival order. They are sent in that order and
	 * then cleared in onConnect.
	 */
	private ArrayList<String> queuedMsgs;
	
	private List<BasicNameValuePair> extraHeaders = Arrays.asList(
		    new BasicNameValuePair("Cookie", "session=abcd")
		);

	/**
	 * Dispatches incoming Message.what codes to IncomingHandler.handleMessage.
	 */
	final Messenger mMessenger = new Messenger(new IncomingHandler());
	
	public class LocalBinder extends Binder {
		WebSocketService getService() {
		           return WebSocketService.this;
		      }
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		queuedMsgs = new ArrayList<String>();
		mContext = this.getApplicationContext();
		// The target comes from the "box_uri" shared preference, with a fixed fallback.
		// extraHeaders go with the connection request.
		client = new WebSocketClient (URI.create(PreferenceManager.getDefaultSharedPreferences(this).getString("box_uri", "wss://192.168.1.3")), new WebSocketClient.Listener() {
			@Override
			public void onConnect() {
				Log.d(TAG, "Connected!");
				connected = true;
				broadcastResult(SERVER_CONNECTED, null);
				// Send pending messages from queue now
				for(String msg: queuedMsgs) {
					// The queue is flushed after SERVER_CONNECTED is broadcast, so listeners learn
					// of the connection before queued commands reach the box.
					client.send(msg);
				}
				queuedMsgs.clear();
			}

			@Override
			public void onMessage(String message) {
				Log.d(TAG, String.format("Got string message! %s", message));
				try{
					JSONObject mainObject = new JSONObject(message);
					// A missing Params object or SourceBox throws, and the outer catch drops the
					// message without any broadcast.
					String device_id = mainObject.getJSONObject("Params").getString("SourceBox");
					if(device_id.equals(MainActivity.ID)){
						String action = null;
						try{
							action = mainObject.getJSONObject("Params").getString("Action");
						}catch(Exception e){
								
						}
						// Messages without an action carry the devices list
						if(action == null){
							// The raw message text is passed on unchanged as BROADCAST_DATA.
							broadcastResult(DEVICES_LIST, message);
						}
					}
				}catch(Exception e){
					
				}
			}

			@Override
			public void onMessage(byte[] data) {
				Log.d(TAG, "Got Msg");
			}

			@Override
			public void onDisconnect(int code, String reason) {
				Log.d(TAG, String.format("Disconnected! Code: %d Reason: %s", code, reason));
				connected = false;
				broadcastResult(SERVER_DISCONNECTED, null);
			}

			@Override
			public void onError(Exception error) {
				Log.e(TAG, "Error!", error);
				broadcastResult(SERVER_CONNECTION_FAIL, null);
			}
		}, extraHeaders, mContext);
	}
	
	/**
	 * Wraps every field in one object under "Params". For action "ButtonEvent" with key "12",
	 * Press is the number 12; for any other action it stays the string "12". A non-numeric key
	 * with ButtonEvent throws NumberFormatException, which the JSONException catch does not cover.
	 */
	public String createJsonString(String actionToSend, String eventToSend, String keyToSend, String paramsToSend){
		json = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			params.put("Action", actionToSend);
			if("ButtonEvent".equals(actionToSend)){
				params.put("Press", Integer.parseInt(keyToSend));
			}else{
				params.put("Press", keyToSend);
			}
			
			params.put("TargetBox", MainActivity.selectedDeviceId);
			params.put("SourceBox", MainActivity.ID);
			params.put("Event", eventToSend);
			params.put("Params", paramsToSend);
			params.put("Token", "LAN");
			json.put("Params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
	@Override
	public IBinder onBind(Intent intent) {
		return mMessenger.getBinder();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the socket when the service is torn down, for example after the last client
		// unbinds.
		client.disconnect();
	}

	/**
	 * Broadcast intent.
	 */
	private void broadcastResult(String msg, String Data) {
		// BROADCAST_DATA is attached only when Data is non-null. In this file that happens only
		// for DEVICES_LIST.
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction(BROADCAST_ACTION);
		broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
		broadcastIntent.putExtra(BROADCAST_MSG, msg);
		if(Data!= null){
			broadcastIntent.putExtra(BROADCAST_DATA, Data);
		}
		sendBroadcast(broadcastIntent);
	}
	
	
	class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
        	switch(msg.what) {
        	case CONNECT_SERVER:
        		// Connects only when the flag says disconnected, so repeated CONNECT_SERVER
        		// messages do not open another connect.
        		if(!connected) {
        			Log.d(TAG, "Attempting connection");
        			client.connect();
        		}
        		break;
        	case DISCONNECT_SERVER:
        		if(connected) {
        			client.disconnect();
        		}
        		break;
        	case SEND_MSG:
        		// The Bundle supplies all four fields under the *_TO_SEND keys. Any missing key
        		// yields null in the JSON.
        		Bundle data = msg.getData();
        		String keyToSend =  data.getString(KEY_TO_SEND);
        		String actionToSend =  data.getString(ACTION_TO_SEND);
        		String eventToSend =  data.getString(EVENT_TO_SEND);
        		String paramsToSend =  data.getString(PARAMS_TO_SEND);
                final String jsonMsg = createJsonString(actionToSend, eventToSend, keyToSend, paramsToSend);        	
				if(connected) {
        			client.send(jsonMsg);
        		} else {
        			// Not connected yet: queue the message to be sent upon connection
        		   	queuedMsgs.add(jsonMsg);
        		   	// Every send made while disconnected calls connect again, not just the first
        		   	// one.
        		   	client.connect();
        		}
        		break;
        	default:
        		// Unknown codes go to Handler's default handling.
        		super.handleMessage(msg);
        	}
        }
    }

}
