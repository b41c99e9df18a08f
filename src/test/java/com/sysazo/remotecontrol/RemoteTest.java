/*
 * Exercises the app against a local wss box started on a free port with two devices, "Lounge" and
 * "Kitchen". Each test points the app at that box through AppHost. It then drives either
 * MainActivity's views or the service's Messenger directly. It polls with waitFor for the box's
 * recorded cookies and messages, or for the service's broadcasts. The box is stopped after every
 * test.
 */
package com.sysazo.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import box.StandInBox;

/** The app's jobs, against the stand-in box on a free port of 127.0.0.1 */
@RunWith(RobolectricTestRunner.class)
public class RemoteTest {

	private StandInBox box;
	private String boxUri;

	@Before
	public void openBox() throws Exception {
		// Port 0 picks a free port; the box names its devices "box-1" and "box-2" in this order.
		box = StandInBox.open(0, "Lounge", "Kitchen");
		// A wss URI makes WebSocketClient trust only the bundled certificate that the box
		// presents.
		boxUri = "wss://127.0.0.1:" + box.getPort();
	}

	@After
	public void closeBox() throws Exception {
		box.stop();
	}

	@Test
	public void startConnectsWithTheCookie() throws Exception {
		AppHost.start(boxUri);
		// Both conditions are awaited because the box records the handshake's Cookie header on its
		// own thread.
		AppHost.waitFor(() -> AppHost.broadcasts().contains(WebSocketService.SERVER_CONNECTED) && !box.cookies.isEmpty());
		assertEquals(Arrays.asList("session=abcd"), box.cookies);
	}

	@Test
	public void pickingABoxSelectsIt() throws Exception {
		MainActivity activity = AppHost.start(boxUri).get();
		activity.findViewById(R.id.select_device).performClick();
		// The dialog appears only after a GetDevices request has gone to the box and its answer
		// has come back as a DEVICES_LIST broadcast.
		AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.select_device), shadowOf(dialog).getTitle());
		// Index 1 is the second device: name "Kitchen", Id "box-2".
		shadowOf(dialog).clickOnItem(1);
		assertEquals("box-2", MainActivity.selectedDeviceId);
		assertEquals("Kitchen", ((TextView) activity.findViewById(R.id.selected_device_name)).getText().toString());
	}

	@Test
	public void keyReachesThePickedBox() throws Exception {
		MainActivity.selectedDeviceId = "box-2";
		AppHost.start(boxUri).get().findViewById(R.id.power).performClick();
		// Exactly one message is expected: the key press, since the connection itself sends none.
		AppHost.waitFor(() -> box.received.size() == 1);
		// The power button's key code arrives as the JSON number 26, and TargetBox is the value
		// set before the screen started.
		assertEquals("{\"Params\":{\"Action\":\"ButtonEvent\",\"Press\":26,\"TargetBox\":\"box-2\",\"SourceBox\":\""
				+ MainActivity.ID + "\",\"Token\":\"LAN\"}}", box.received.get(0));
	}

	@Test
	public void keyWithAnActionBuiltAtRunTimeIsSentAsANumber() throws Exception {
		Message msg = Message.obtain(null, WebSocketService.SEND_MSG);
		// A distinct String instance, so the service has to match the action by content, not by
		// reference.
		msg.getData().putString(WebSocketService.ACTION_TO_SEND, new String("ButtonEvent"));
		msg.getData().putString(WebSocketService.KEY_TO_SEND, "26");
		new Messenger(AppHost.service(boxUri).onBind(null)).send(msg);
		AppHost.waitFor(() -> box.received.size() == 1);
		assertTrue(box.received.get(0).contains("\"Press\":26"));
	}

	@Test
	public void messagesBeforeTheConnectionAreQueuedInOrder() throws Exception {
		// Sends straight to the service's Messenger without MainActivity, before any socket has
		// opened, and expects both messages to arrive in the order they were sent.
		Messenger service = new Messenger(AppHost.service(boxUri).onBind(null));
		for (String action : new String[] {"first", "second"}) {
			Message msg = Message.obtain(null, WebSocketService.SEND_MSG);
			msg.getData().putString(WebSocketService.ACTION_TO_SEND, action);
			service.send(msg);
		}
		AppHost.waitFor(() -> box.received.size() == 2);
		assertTrue(box.received.get(0).contains("\"Action\":\"first\""));
		assertTrue(box.received.get(1).contains("\"Action\":\"second\""));
	}

	@Test
	public void onlyOurDevicesListIsBroadcast() throws Exception {
		AppHost.start(boxUri);
		AppHost.waitFor(() -> AppHost.broadcasts().contains(WebSocketService.SERVER_CONNECTED));
		String ours = "\"SourceBox\":\"" + MainActivity.ID + "\"";
		// Only the fourth message counts as our devices list: the first names another phone, the
		// second has no Devices, and the third keeps Devices outside Params.
		box.broadcast("{\"Params\":{\"SourceBox\":\"another phone\",\"Devices\":[]}}");
		box.broadcast("{\"Params\":{" + ours + ",\"Action\":\"ButtonEvent\"}}");
		box.broadcast("{" + ours + ",\"Devices\":[]}");
		box.broadcast("{\"Params\":{" + ours + ",\"Devices\":[]}}");
		AppHost.waitFor(() -> AppHost.broadcasts().contains(WebSocketService.DEVICES_LIST));
		// Exactly one DEVICES_LIST broadcast proves that the first three messages were ignored.
		assertEquals(1, Collections.frequency(AppHost.broadcasts(), WebSocketService.DEVICES_LIST));
	}

	@Test
	public void unreachableBoxShowsTheBoxError() throws Exception {
		// Stopping the box first frees its port, so the connect attempt fails.
		box.stop();
		MainActivity activity = AppHost.start(boxUri).get();
		AppHost.waitFor(() -> AppHost.broadcasts().contains(WebSocketService.SERVER_CONNECTION_FAIL));
		assertEquals(activity.getString(R.string.box_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void closingTheScreenClosesTheSocket() throws Exception {
		ActivityController<MainActivity> app = AppHost.start(boxUri);
		AppHost.waitFor(() -> AppHost.broadcasts().contains(WebSocketService.SERVER_CONNECTED));
		app.destroy();
		// Destroying the activity sends DISCONNECT_SERVER; the test waits for the service's
		// broadcast and for the box to drop the connection.
		AppHost.waitFor(() -> AppHost.broadcasts().contains(WebSocketService.SERVER_DISCONNECTED) && box.getConnections().isEmpty());
	}

	@Test
	public void growingHeightHidesTheContainers() throws Exception {
		MainActivity activity = AppHost.start(boxUri).get();
		// All four containers must start hidden.
		for (int id : new int[] {R.id.queryCnt, R.id.numbersCnt, R.id.searchCnt, R.id.overlay}) {
			assertEquals(View.GONE, activity.findViewById(id).getVisibility());
		}
		View query = activity.findViewById(R.id.queryCnt);
		View root = (View) query.getParent();
		// Only the height changes between the two measurements; the width stays at the root's
		// current width.
		int width = MeasureSpec.makeMeasureSpec(root.getWidth(), MeasureSpec.EXACTLY);
		query.setVisibility(View.VISIBLE);
		root.measure(width, MeasureSpec.makeMeasureSpec(root.getHeight() / 2, MeasureSpec.EXACTLY));
		assertEquals(View.VISIBLE, query.getVisibility());
		// Measuring at twice the current height is expected to make the root hide queryCnt again.
		root.measure(width, MeasureSpec.makeMeasureSpec(root.getHeight() * 2, MeasureSpec.EXACTLY));
		assertEquals(View.GONE, query.getVisibility());
	}
}
