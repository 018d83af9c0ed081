/*
 * Drives MainActivity under Robolectric and checks how it reacts to clicks and SDK events by
 * reading toasts, dialogs and the log. Each test runs setup() first, then clicks views or injects
 * an event through send(). Pay requests are read back from the UCGameSdk log tag and game messages
 * from the UnityPlayer tag.
 */
package com.cydanex.ucsdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import cn.uc.gamesdk.UCGameSdk;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * JUnit makes a new instance for each test, so every test gets its own unstarted controller.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

	@After
	public void destroy() {
		// stop() destroys the activity itself, so this guard keeps teardown from destroying it a
		// second time.
		if (!controller.get().isDestroyed()) {
			controller.destroy();
		}
	}

	// The SDK stand-in answers unpaid; other events are sent by the tests alone.
	private static void send(int event, Object data) throws Exception {
		Method post = UCGameSdk.class.getDeclaredMethod("post", int.class, Object.class);
		post.setAccessible(true);
		post.invoke(UCGameSdk.defaultSdk(), event, data);
		// post only queues a runnable on the main looper; idling runs it, so receivers have
		// handled the event before send returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> messages(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void start() throws Exception {
		MainActivity activity = controller.setup().get();
		assertNotNull(activity.findViewById(R.id.acount_et));
		assertNotNull(activity.findViewById(R.id.pay_btn));
		assertNotNull(activity.findViewById(R.id.exit_btn));
		// The init callback that runs during setup must log exactly one line under this tag.
		assertEquals(Arrays.asList("初始化成功"), messages("shadowmanager"));
		send(2, "no network");
		assertEquals("初始化失败:no network", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pay() {
		MainActivity activity = controller.setup().get();
		// The empty amount is expected to send no pay request, so three clicks yield only two log
		// lines.
		for (String index : Arrays.asList("", "2", "20")) {
			((EditText) activity.findViewById(R.id.acount_et)).setText(index);
			activity.findViewById(R.id.pay_btn).performClick();
		}
		assertEquals(Arrays.asList("pay {app_name=雷电战神, order_amount=4.00, product_name=4000钻石}",
				"pay {app_name=雷电战神, order_amount=19.00, product_name=24000钻石}"), messages("UCGameSdk"));
	}

	@Test
	public void paymentResult() throws Exception {
		controller.setup();
		Bundle data = new Bundle();
		data.putString("response", "{\"PRO_NAME\":\"24000钻石\"}");
		send(7, data);
		// A response that is not JSON must send nothing to Unity, so only the first event produces
		// a message.
		data.putString("response", "not json");
		send(7, data);
		assertEquals(Arrays.asList("IAPSMANAGER IAPS_Buy gempack_24000"), messages("UnityPlayer"));
	}

	@Test
	public void exit() {
		MainActivity activity = controller.setup().get();
		activity.findViewById(R.id.exit_btn).performClick();
		AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancelling posts event 16; after idling, the dialog must be closed and the activity
		// still running.
		assertFalse(prompt.isShowing() || activity.isFinishing());
		// The back key must open a new exit dialog rather than show the cancelled one again.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNotSame(prompt, ShadowAlertDialog.getLatestDialog());
		assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
	}

	@Test
	public void stop() throws Exception {
		controller.setup().destroy();
		// Once destroyed, the activity must no longer react to SDK events, so a late init failure
		// shows no toast.
		send(2, "late");
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
