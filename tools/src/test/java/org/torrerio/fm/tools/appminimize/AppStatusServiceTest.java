/*
 * Exercises the app-minimize pieces under Robolectric. SystemBackMag starts and stops
 * AppStatusService with an intent whose action and package point at the service. The service shows
 * a foreground notification with id 6529, built from the intent's title, text and activity. It
 * starts itself again when destroyed while no processes are reported, and stops when a retried
 * start arrives without an intent. A HomeBroadcastRecevice registered through SystemBackMag starts
 * the service only for the "homekey" reason of ACTION_CLOSE_SYSTEM_DIALOGS.
 */
package org.torrerio.fm.tools.appminimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class AppStatusServiceTest {
	/**
	 * The service class name serves as the start intent's action and as its "servicename" extra,
	 * so started and stopped intents are matched against this one value.
	 */
	private static final String SERVICE = AppStatusService.class.getName();
	private static final String ACTIVITY = "android.app.Activity";

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void startedServiceShowsNotificationUntilDestroyed() {
		SystemBackMag.startHomeService(app, android.R.drawable.ic_dialog_info, "标题", "正文", ACTIVITY, SERVICE);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(SERVICE, started.getAction());
		assertEquals(app.getPackageName(), started.getPackage());
		assertEquals(SERVICE, started.getStringExtra("servicename"));

		ServiceController<AppStatusService> controller = Robolectric.buildService(AppStatusService.class, started);
		// Feeding the intent SystemBackMag produced through create and onStartCommand with start
		// id 1 is what brings up the foreground notification checked next.
		AppStatusService service = controller.create().startCommand(0, 1).get();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(6529);
		assertEquals(6529, shadowOf(service).getLastForegroundNotificationId());
		assertEquals("标题", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("正文", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(ACTIVITY, shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		// Destroyed in the background, the service starts itself again with the same extras.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
		controller.destroy();
		assertNull(shadowOf(manager).getNotification(6529));
		// The restart intent comes from the application's started-service queue and is replayed
		// with start id 2, so the title check below shows what the new start carried.
		Robolectric.buildService(AppStatusService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 2);
		assertEquals("标题", shadowOf(manager).getNotification(6529).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

		SystemBackMag.stopHomeService(app, SERVICE);
		assertEquals(SERVICE, shadowOf(app).getNextStoppedService().getAction());
	}

	@Test
	public void stickyRestartWithoutIntentStops() {
		ServiceController<AppStatusService> controller = Robolectric.buildService(AppStatusService.class);
		AppStatusService service = controller.create().get();
		// A null intent with START_FLAG_RETRY stands for a system restart with nothing to restore;
		// the service answers START_NOT_STICKY and calls stopSelf.
		assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, Service.START_FLAG_RETRY, 1));
		assertTrue(shadowOf(service).isStoppedBySelf());
		controller.destroy();
	}

	@Test
	public void homeKeyStartsServiceAndOtherReasonsDoNot() {
		HomeBroadcastRecevice receiver = new HomeBroadcastRecevice(1, "标题", "正文", ACTIVITY, SERVICE);
		SystemBackMag.registHomeBack(app, receiver);
		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
		// Broadcast delivery runs on the main looper, so it must be idled before checking whether
		// a service was started.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedService());

		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertNotNull(started);
		assertEquals("标题", started.getStringExtra("contentTitle"));

		SystemBackMag.unregist(app, receiver);
		// A second unregist on the same receiver is expected to complete without throwing.
		SystemBackMag.unregist(app, receiver);
	}
}
