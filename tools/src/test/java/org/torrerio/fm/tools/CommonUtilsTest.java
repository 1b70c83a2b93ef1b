/*
 * Robolectric tests of CommonUtils and CoordTransUtil helpers: KML text, the network check,
 * Handler messages, degree and metre conversion, photo names and Web Mercator round trips. Shadows
 * change the connectivity state and drain the main looper, so queued messages are handled before
 * the assertions run.
 */
package org.torrerio.fm.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.supermap.data.Point2D;
import com.supermap.data.Point2Ds;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void writesKmlTrack() {
		// Only checks that both names and the coordinate string appear verbatim inside the KML.
		String kml = CommonUtils.gpsScaml("轨迹", "张三", "116.3,39.9,50 116.4,39.8,52");
		assertTrue(kml.contains("<name>轨迹</name>"));
		assertTrue(kml.contains("<name>张三</name>"));
		assertTrue(kml.contains("<coordinates>116.3,39.9,50 116.4,39.8,52</coordinates>"));
	}

	@Test
	public void checksNetwork() {
		// Robolectric starts with a connected active network. Setting it to null through the
		// shadow makes the check return false.
		assertTrue(CommonUtils.isNetWorkValid(context));
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(CommonUtils.isNetWorkValid(context));
	}

	@Test
	public void sendsHandlerMessages() {
		final List<Message> received = new ArrayList<Message>();
		// Each message is copied with Message.obtain, because the looper recycles the original
		// after handleMessage returns.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				received.add(Message.obtain(msg));
			}
		};
		Bundle data = new Bundle();
		data.putString("key", "value");
		CommonUtils.sendMessage(1, 2, handler);
		CommonUtils.sendMessage(3, 4, handler, data);
		// Messages are only queued until idle() runs them on the main looper. Without it, received
		// would stay empty.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, received.size());
		assertEquals(1, received.get(0).what);
		assertEquals(2, received.get(0).arg1);
		assertEquals(3, received.get(1).what);
		assertEquals(4, received.get(1).arg1);
		assertEquals("value", received.get(1).getData().getString("key"));
	}

	@Test
	public void convertsDegreesAndMetres() {
		// -1000 m gives a positive 0.00898°, about 1000 / 111319.49, so the sign is dropped.
		assertEquals(0.00898, CommonUtils.meterToDegree(-1000), 0.00001);
		// 116.391° splits into 116°, 0.391 × 60 = 23.46 so 23', and 0.46 × 60 = 27.6". Each part
		// is returned as a string.
		assertArrayEquals(new String[] { "116", "23", "27.6" }, CommonUtils.changeDu(116.391));
		assertEquals(111319.49, CoordTransUtil.degreeToMeter(1), 0.01);
		// One degree is 111319.49 m. The negative input again yields a positive degree.
		assertEquals(1, CoordTransUtil.meterToDegree(-111319.49), 1e-7);
	}

	@Test
	public void namesPhotoFromTimeAndPosition() {
		// After 14 leading digits come 1162328, that is 116°23' with 27.6" rounded to 28, then the
		// latitude digits starting 0930. Position 0, 0 gives sixteen zeros.
		String name = CommonUtils.getPhotoName(context, new double[] { 116.391, 9.5 });
		assertTrue(name, name.matches("\\d{14}1162328093000000"));
		String zero = CommonUtils.getPhotoName(context, new double[] { 0, 0 });
		assertTrue(zero, zero.matches("\\d{14}0{16}"));
	}

	@Test
	public void convertsWebMercator() {
		// 180° longitude on the equator maps to π × 6378137 ≈ 20037508.34 m, the edge of Web
		// Mercator.
		assertEquals(20037508.34, CoordTransUtil.lonLat2Mercator(new Point2D(180, 0)).getX(), 1e-6);
		Point2Ds lonlat = new Point2Ds();
		lonlat.add(new Point2D(116.391, 39.907));
		Point2D back = CoordTransUtil.Mercator2lonLat(CoordTransUtil.lonLat2Mercator(lonlat)).getItem(0);
		assertEquals(116.391, back.getX(), 1e-9);
		assertEquals(39.907, back.getY(), 1e-9);
		// The stub's Point2D keeps Object.equals, so this asserts that the very same instance is
		// returned.
		assertEquals(lonlat.getItem(0), CoordTransUtil.lonlatTolonElanE(lonlat.getItem(0)));
	}
}
