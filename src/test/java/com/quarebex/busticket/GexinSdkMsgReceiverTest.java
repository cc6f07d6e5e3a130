/*
 * Sends broadcasts shaped like push messages and checks what the manifest-declared receiver shows.
 * A message with action 10002 and no payload must show no dialog. One with action 10001 and a
 * UTF-8 payload shows that text in a dialog that the OK button closes.
 */
package com.quarebex.busticket;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GexinSdkMsgReceiverTest {
	final Application app = RuntimeEnvironment.getApplication();

	void push(int action, String payload) {
		// setPackage limits delivery to this app's own receivers.
		Intent intent = new Intent("com.igexin.sdk.action.YOUR_GEXIN_APPID").setPackage(app.getPackageName());
		intent.putExtra("action", action);
		if (payload != null) {
			// The text is sent as UTF-8 bytes; the assertion later compares it against the
			// dialog's text.
			intent.putExtra("payload", payload.getBytes(UTF_8));
		}
		// delivered by the host to the receiver the manifest declares for the action
		app.sendBroadcast(intent);
		// Idling the main looper delivers the broadcast and runs whatever it posts before push
		// returns.
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void payloadShowsInDialogAndOkDismissesIt() {
		push(10002, null);
		// getLatestDialog stays null until a dialog has been shown in this test, so the first push
		// must show nothing.
		assertNull(ShadowDialog.getLatestDialog());
		push(10001, "明天起部分班次发车时间调整");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("明天起部分班次发车时间调整",
				((TextView) dialog.findViewById(R.id.updatemessage)).getText().toString());
		dialog.findViewById(R.id.buttonok).performClick();
		assertFalse(dialog.isShowing());
	}
}
