/*
 * Checks that SystemLimitTime shows a "许可限制" alert stating the limit in minutes and, only after
 * that many seconds pass on the main looper, starts the given exit activity.
 */
package org.torrerio.fm.tools.systemlimit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SystemLimitTimeTest {

	@Test
	public void showsLimitThenStartsExitActivity() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The limit is given in seconds: 1800 appears in the message as 30 minutes (1800 / 60).
		new SystemLimitTime(activity, 1800, Activity.class).limitTime();

		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("许可限制", dialog.getTitle().toString());
		assertTrue(dialog.getMessage().toString().contains("30分钟"));

		// Advancing 1799 seconds stays one second short of the limit, so nothing may start; two
		// more seconds pass 1800 and trigger the activity start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1799));
		assertNull(shadowOf(activity).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
