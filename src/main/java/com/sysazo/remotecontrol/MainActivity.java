/*
 * Runs the remote's screen by binding WebSocketService and talking to it only through a Messenger.
 * Once the binder arrives it asks the service to connect, and each button press becomes a SEND_MSG
 * message carrying an action and an optional key code. The service answers with broadcasts: a
 * devices list opens a picker whose choice sets the static selectedDeviceId and the name label,
 * and a connection failure shows a toast. The receiver is registered before binding, and onDestroy
 * asks for a disconnect before unbinding.
 */
package com.sysazo.remotecontrol;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The remote's screen. Drives WebSocketService through its Messenger and listens to its
 * broadcasts.
 */
public class MainActivity extends Activity {

	/** This phone, as the box knows it (SourceBox) */
	public static String ID = UUID.randomUUID().toString();
	/** The box the keys go to (TargetBox); null until one is picked */
	public static String selectedDeviceId;

	/**
	 * Set in onServiceConnected and cleared in onServiceDisconnected; send() dereferences it
	 * without a check, so it is only usable while bound.
	 */
	private Messenger mService;

	private final ServiceConnection mConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			mService = new Messenger(binder);
			// The connect request goes out as soon as the binder arrives, so the socket opens when
			// the screen starts rather than on the first key press.
			send(WebSocketService.CONNECT_SERVER, null, null);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}
	};

	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The event name in BROADCAST_MSG selects the handling; any other event is ignored
			// here.
			String msg = intent.getStringExtra(WebSocketService.BROADCAST_MSG);
			if (WebSocketService.DEVICES_LIST.equals(msg)) {
				showDevices(intent.getStringExtra(WebSocketService.BROADCAST_DATA));
			} else if (WebSocketService.SERVER_CONNECTION_FAIL.equals(msg)) {
				Toast.makeText(MainActivity.this, R.string.box_error, Toast.LENGTH_LONG).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		IntentFilter filter = new IntentFilter(WebSocketService.BROADCAST_ACTION);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// Registered before bindService so that broadcasts caused by the connect request sent from
		// onServiceConnected are not missed.
		registerReceiver(mReceiver, filter);
		bindService(new Intent(this, WebSocketService.class), mConnection, BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		// Must run before unbindService, while mService still holds the service's Messenger.
		send(WebSocketService.DISCONNECT_SERVER, null, null);
		unbindService(mConnection);
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}

	/** The select_device button: asks the box for its devices list */
	public void selectDevice(View view) {
		send(WebSocketService.SEND_MSG, "GetDevices", null);
	}

	/** A key button: its tag holds the key code */
	public void pressKey(View view) {
		// The view's tag must be a String key code such as "26"; any other tag type makes this
		// cast throw.
		send(WebSocketService.SEND_MSG, "ButtonEvent", (String) view.getTag());
	}

	/**
	 * Packs the action and key into the message's Bundle; CONNECT_SERVER and DISCONNECT_SERVER
	 * pass null for both.
	 */
	private void send(int what, String action, String key) {
		Message msg = Message.obtain(null, what);
		msg.getData().putString(WebSocketService.ACTION_TO_SEND, action);
		msg.getData().putString(WebSocketService.KEY_TO_SEND, key);
		try {
			mService.send(msg);
		} catch (RemoteException e) {
			Log.e(WebSocketService.TAG, "Service gone", e);
		}
	}

	private void showDevices(String data) {
		try {
			// Expects {"Params":{"Devices":[{"Id":…,"Name":…},…]}}; a missing key or a non-JSON
			// string throws JSONException, which is logged and no dialog appears.
			final JSONArray devices = new JSONObject(data).getJSONObject("Params").getJSONArray("Devices");
			final String[] names = new String[devices.length()];
			for (int i = 0; i < names.length; i++) {
				names[i] = devices.getJSONObject(i).getString("Name");
			}
			new AlertDialog.Builder(this).setTitle(R.string.select_device)
					.setItems(names, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// `which` indexes both names and devices because names was filled in
							// array order, e.g. tapping the second row "Kitchen" gives which 1 and
							// Id "box-2". A missing Id yields an empty string rather than an
							// exception.
							selectedDeviceId = devices.optJSONObject(which).optString("Id");
							((TextView) findViewById(R.id.selected_device_name)).setText(names[which]);
						}
					}).show();
		} catch (JSONException e) {
			Log.e(WebSocketService.TAG, "Bad devices list", e);
		}
	}
}
