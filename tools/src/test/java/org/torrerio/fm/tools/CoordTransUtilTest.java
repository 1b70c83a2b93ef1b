/*
 * Checks coordinate translation with a Gauss-Kruger system on CGCS2000, built in memory or stored
 * as a row that CoordTransUtil looks up by name. The expected values for 116.391, 39.907 are that
 * point's easting and northing about meridian 117. Unknown names, unmapped unit labels, an
 * unsuitable projection type and out-of-range points must all leave the input values as they were.
 */
package org.torrerio.fm.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.supermap.data.GeoCoordSys;
import com.supermap.data.GeoCoordSysType;
import com.supermap.data.GeoSpatialRefType;
import com.supermap.data.Geometry;
import com.supermap.data.Point2D;
import com.supermap.data.Point2Ds;
import com.supermap.data.PrjCoordSys;
import com.supermap.data.PrjParameter;
import com.supermap.data.Projection;
import com.supermap.data.ProjectionType;
import com.supermap.data.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.torrerio.fm.data.PrjCoordSysDataDao;

@RunWith(RobolectricTestRunner.class)
public class CoordTransUtilTest {
	/**
	 * Uses full-width parentheses. mapsLabels shows that the ASCII-parenthesis spelling maps to
	 * null, so the label must match exactly.
	 */
	private static final String GAUSS = "高斯-克吕格（Gauss-Kruger）投影";

	private final Context context = RuntimeEnvironment.getApplication();

	/** Stores a Gauss-Kruger system on CGCS2000 with central meridian 117 and false easting 500000. */
	private void store(String name, String unit) {
		SQLiteDatabase db = context.openOrCreateDatabase(PrjCoordSysDataDao.DATABASE_NAME, Context.MODE_PRIVATE, null);
		db.execSQL(PrjCoordSysDataDao.CREATE_TABLE);
		ContentValues row = new ContentValues();
		row.put("id", name);
		row.put("name", name);
		row.put("zbdw", unit);
		row.put("tyfs", GAUSS);
		row.put("dlzbxlx", "2000国家大地坐标系");
		row.put("zyjxz", "117");
		row.put("blyz", "1");
		row.put("sppyl", "500000");
		for (String zero : new String[] { "fwj", "ydwx", "czpyl", "dydjx", "dedjx", "dybzwx", "debzwx" }) {
			row.put(zero, "0");
		}
		db.insert(SystemConstant.PRJCOORDSYS_TABLENAME, null, row);
		db.close();
	}

	/**
	 * Builds the stored system in memory: the GRS80 ellipsoid, scale 1 and false easting 500000.
	 * Points west of 117 therefore get eastings below 500000.
	 */
	private static PrjCoordSys gaussKruger(ProjectionType type) {
		PrjParameter parameter = new PrjParameter();
		parameter.setCentralMeridian(117);
		parameter.setScaleFactor(1);
		parameter.setFalseEasting(500000);
		return new PrjCoordSys(new GeoCoordSys(GeoCoordSysType.GCS_CHINA_2000,
				GeoSpatialRefType.SPATIALREF_EARTH_LONGITUDE_LATITUDE), new Projection(type), parameter, "GK");
	}

	/**
	 * Takes x and y in pairs. An odd count fails on the last missing y.
	 */
	private static Point2Ds points(double... xy) {
		Point2Ds points = new Point2Ds();
		for (int i = 0; i < xy.length; i += 2) {
			points.add(new Point2D(xy[i], xy[i + 1]));
		}
		return points;
	}

	/**
	 * Flattens points back to x, y pairs, so whole results can be compared with assertArrayEquals.
	 */
	private static double[] coordinates(Point2Ds points) {
		double[] xy = new double[points.getCount() * 2];
		for (int i = 0; i < points.getCount(); i++) {
			xy[2 * i] = points.getItem(i).getX();
			xy[2 * i + 1] = points.getItem(i).getY();
		}
		return xy;
	}

	@Test
	public void translatesOnePointAndGeometryCentre() {
		// 116.391 is 0.609° west of the meridian, about 52075.5 m, giving 500000 − 52075.5 =
		// 447924.483.
		Point2D projected = CommonUtils.coordinateTranslate(new Point2D(116.391, 39.907), gaussKruger(ProjectionType.PRJ_GAUSS_KRUGER));
		assertEquals(447924.483, projected.getX(), 0.001);
		assertEquals(4419380.448, projected.getY(), 0.001);

		Point2D input = new Point2D(116.391, 39.907);
		// With the Eckert III type, the test expects the input object itself back, not a new
		// point.
		assertSame(input, CommonUtils.coordinateTranslate(input, gaussKruger(ProjectionType.PRJ_ECKERT_III)));

		// Two points 100 m either side of the projected position average to it. The centre is then
		// turned back into 116.391, 39.907.
		Geometry geometry = new Geometry(points(447924.483 - 100, 4419380.448, 447924.483 + 100, 4419380.448));
		double[] centre = CommonUtils.getGeometryCenterGps(geometry, gaussKruger(ProjectionType.PRJ_GAUSS_KRUGER));
		assertArrayEquals(new double[] { 116.391, 39.907 }, centre, 1e-6);
	}

	@Test
	public void mapsLabels() {
		// "分" maps to Unit.MINUTE, an angular unit whose metre factor is NaN in the stub.
		assertEquals(Unit.METER, CoordTransMap.unitMap().get("米"));
		assertEquals(Unit.MINUTE, CoordTransMap.unitMap().get("分"));
		assertEquals(ProjectionType.PRJ_GAUSS_KRUGER, CoordTransMap.projectionTypeMap().get(GAUSS));
		assertNull(CoordTransMap.projectionTypeMap().get("高斯-克吕格(Gauss-Kruger)投影"));
		assertEquals(GeoCoordSysType.GCS_WGS_1984, CoordTransMap.geoCoordSysTypeMap().get("WGS_1984"));
	}

	@Test
	public void projectsWithStoredSystemAndBack() {
		// "米" is the label that unitMap maps to Unit.METER.
		store("GK117", "米");
		// The second point lies east of 117, so its easting should exceed 500000.
		double[] lonlat = { 116.391, 39.907, 117.5, 30.25 };
		Point2Ds points = CoordTransUtil.lonlatToPrjCoordSys(context, points(lonlat), "GK117");
		assertEquals(447924.483, points.getItem(0).getX(), 0.001);
		assertEquals(4419380.448, points.getItem(0).getY(), 0.001);

		// The inverse gives both original points back within 1e-9.
		assertArrayEquals(lonlat, coordinates(CoordTransUtil.prjCoordSysToLonlat(context, points, "GK117")), 1e-9);
	}

	@Test
	public void leavesPointsWhenSystemOrPointsDoNotFit() {
		// Stores a unit label that the test expects to be rejected.
		store("bad unit", "步");
		// Latitude 95 is out of range. In every case below, even the valid first point must come
		// back unchanged, so a failure leaves the whole set untouched.
		double[] lonlat = { 116.391, 39.907, 117.5, 95 };
		// No row is named "none", so the lookup finds no system.
		assertArrayEquals(lonlat, coordinates(CoordTransUtil.lonlatToPrjCoordSys(context, points(lonlat), "none")), 0);
		assertArrayEquals(lonlat, coordinates(CoordTransUtil.prjCoordSysToLonlat(context, points(lonlat), "bad unit")), 0);
		// A valid system still leaves all points as given, because one of them is out of range.
		store("GK117", "米");
		assertArrayEquals(lonlat, coordinates(CoordTransUtil.lonlatToPrjCoordSys(context, points(lonlat), "GK117")), 0);
	}
}
