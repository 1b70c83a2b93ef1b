/*
 * Inserts one Gauss-Kruger row, the same system as in CoordTransUtilTest, and projects a GPS point
 * by that row's name. It then starts the background service through SystemBackMag, runs it with
 * Robolectric's controller, reads the notification it posts, and stops it. Results are printed,
 * not asserted, so the run fails only on an exception.
 */
package org.torrerio.fm.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.supermap.data.Point2D;
import com.supermap.data.Point2Ds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.torrerio.fm.data.PrjCoordSysDataDao;
import org.torrerio.fm.tools.appminimize.AppStatusService;
import org.torrerio.fm.tools.appminimize.SystemBackMag;

/**
 * What an app does with the library: projects a GPS position with a stored coordinate system, and
 * runs the background service with its notification.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() {
		Application app = RuntimeEnvironment.getApplication();
		SQLiteDatabase db = app.openOrCreateDatabase(PrjCoordSysDataDao.DATABASE_NAME, Context.MODE_PRIVATE, null);
		db.execSQL(PrjCoordSysDataDao.CREATE_TABLE);
		ContentValues row = new ContentValues();
		// Columns and values are paired by index, so both arrays must stay the same length.
		String[] columns = { "id", "name", "zbdw", "tyfs", "dlzbxlx", "zyjxz", "blyz", "sppyl" };
		String[] values = { "1", "CGCS2000 GK 117E", "米", "高斯-克吕格（Gauss-Kruger）投影", "2000国家大地坐标系", "117", "1", "500000" };
		for (int i = 0; i < columns.length; i++) {
			row.put(columns[i], values[i]);
		}
		for (String zero : new String[] { "fwj", "ydwx", "czpyl", "dydjx", "dedjx", "dybzwx", "debzwx" }) {
			row.put(zero, "0");
		}
		db.insert(SystemConstant.PRJCOORDSYS_TABLENAME, null, row);
		db.close();

		Point2Ds gps = new Point2Ds();
		gps.add(new Point2D(116.391, 39.907));
		// The lookup name must equal the stored name column. CoordTransUtilTest expects about
		// 447924.483, 4419380.448 for this point.
		Point2D projected = CoordTransUtil.lonlatToPrjCoordSys(app, gps, "CGCS2000 GK 117E").getItem(0);
		System.out.println("116.391, 39.907 in CGCS2000 GK 117E: x " + projected.getX() + ", y " + projected.getY());

		String service = AppStatusService.class.getName();
		// The activity and service are passed as class-name strings.
		SystemBackMag.startHomeService(app, android.R.drawable.ic_dialog_info, "外业采集", "程序后台运行中", "android.app.Activity", service);
		// Robolectric records started services instead of running them. The recorded intent is
		// then used to build and drive the service by hand.
		Intent started = shadowOf(app).getNextStartedService();
		ServiceController<AppStatusService> controller = Robolectric.buildService(AppStatusService.class, started);
		// Flags 0, start id 1.
		controller.create().startCommand(0, 1);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Reads the notification posted under id 6529. If none was posted, getNotification returns
		// null and the line throws.
		System.out.println("notification: " + shadowOf(manager).getNotification(6529).extras.getCharSequence(Notification.EXTRA_TITLE));
		SystemBackMag.stopHomeService(app, service);
		// Destroying the controller runs onDestroy on the instance it created.
		controller.destroy();
	}
}
