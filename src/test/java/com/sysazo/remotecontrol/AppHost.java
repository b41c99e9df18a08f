package com.sysazo.remotecontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The host's part that Robolectric leaves out: points the app at the box (box_uri), creates
 * WebSocketService and hands its binder to bindService, and starts MainActivity. Run alone it is
 * the app's start (README): -Dtaps lists a user's taps, view ids, or n to pick the n-th box.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

	static WebSocketService service(String boxUri) {
		Application app = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("box_uri", boxUri).commit();
		WebSocketService service = Robolectric.setupService(WebSocketService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WebSocketService.class), service.onBind(null));
		return service;
	}

	static ActivityController<MainActivity> start(String boxUri) {
		service(boxUri);
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	/** The events WebSocketService has broadcast so far */
	static List<String> broadcasts() {
		List<String> events = new ArrayList<String>();
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			events.add(intent.getStringExtra(WebSocketService.BROADCAST_MSG));
		}
		return events;
	}

	@Test
	public void run() throws Exception {
		ActivityController<MainActivity> app = start(System.getProperty("box_uri", "wss://127.0.0.1:8443"));
		MainActivity activity = app.get();
		waitFor(() -> !broadcasts().isEmpty());
		for (String tap : System.getProperty("taps", "").split("\\s+")) {
			if (tap.matches("\\d+")) {
				waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Integer.parseInt(tap) - 1);
			} else if (!tap.isEmpty()) {
				activity.findViewById(activity.getResources().getIdentifier(tap, "id", activity.getPackageName())).performClick();
			}
			Thread.sleep(500);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("Box picked: " + MainActivity.selectedDeviceId + "; events: " + broadcasts());
		app.destroy();
		waitFor(() -> broadcasts().contains(WebSocketService.SERVER_DISCONNECTED));
	}
}
