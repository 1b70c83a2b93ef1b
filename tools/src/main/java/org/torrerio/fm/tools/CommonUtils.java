/*
 * Stateless static helpers that are called independently: building a KML line document, checking
 * the network, posting Handler messages, converting distances and angles, and moving points
 * between geographic and projected coordinates with SuperMap's CoordSysTranslator. The one
 * internal chain is getPhotoName, which calls changeDu on each coordinate. No state is shared, so
 * calls can be made in any order.
 */
package org.torrerio.fm.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.supermap.data.CoordSysTranslator;
import com.supermap.data.Geometry;
import com.supermap.data.Point2D;
import com.supermap.data.Point2Ds;
import com.supermap.data.PrjCoordSys;

import java.text.SimpleDateFormat;

public class CommonUtils {

	/**
	 * @param kmlname
	 * @param authorName
	 * @param coordinates
	 * （经度1,纬度1,海拔高度1 经度2,纬度2,海拔高度2 经度n,纬度n,海拔高度n）
	 * @return
	 */
	public static String gpsScaml(String kmlname,String authorName, String coordinates) {
		// Assembles the KML top to bottom; the Style id and the Placemark's styleUrl must stay
		// identical or the line loses its style, and coordinates is copied verbatim, so it must
		// already be space-separated lon,lat,alt triples.
		StringBuffer sbm = new StringBuffer();
		sbm.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?> \n");
		sbm.append("<kml xmlns=\"http://www.opengis.net/kml/2.2\" xmlns:gx=\"http://www.google.com/kml/ext/2.2\" xmlns:kml=\"http://www.opengis.net/kml/2.2\" xmlns:atom=\"http://www.w3.org/2005/Atom\"> \n");
		sbm.append("<Document> \n");
		sbm.append("<name>"+kmlname+"</name> \n");
		sbm.append("<Style id=\"sn_ylw-pushpin\"> \n");
		sbm.append("<LineStyle> \n");
		sbm.append("<color>ff00aaaa</color> \n");
		sbm.append("<width>5</width> \n");
		sbm.append("</LineStyle> \n");
		sbm.append("</Style> \n");
		sbm.append("<Placemark> \n");
		sbm.append("<name>" + authorName + "</name> \n");
		sbm.append("<styleUrl>#sn_ylw-pushpin</styleUrl> \n");
		sbm.append("<LineString> \n");
		sbm.append("<tessellate>1</tessellate> \n");
		sbm.append("<coordinates>" + coordinates + "</coordinates>\n");
		sbm.append("</LineString> \n");
		sbm.append("</Placemark> \n");
		sbm.append("</Document> \n");
		sbm.append("</kml> \n");
		return sbm.toString();
	}

	public static boolean isNetWorkValid(Context context) {
		// Gives true only when the connectivity service exists and there is an active network that
		// reports itself available; every other case gives false.
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		if (null == connectivityManager) {
			return false;
		}
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (null != networkInfo && networkInfo.isAvailable()) {
			return true;
		}
		return false;
	}

	public static void sendMessage(int what, int arg1, Handler handler) {
		// A fresh Message is built for each call; a null handler throws NullPointerException at
		// the send.
		Message msg = new Message();
		msg.what = what;
		msg.arg1 = arg1;
		handler.sendMessage(msg);
	}

	public static void sendMessage(int what, int arg1, Handler handler,
			Bundle data) {
		Message msg = new Message();
		msg.what = what;
		msg.arg1 = arg1;
		msg.setData(data);
		handler.sendMessage(msg);
	}

	public static double meterToDegree(double meter) {
		// Negative distances count as their magnitude, then scale by 360 degrees per equatorial
		// circumference, e.g. 1000 m gives 1000 / 40075016.69 * 360 ≈ 0.00898 degrees.
		if (meter <= 0) {
			meter = Math.abs(meter);
		}
		// 赤道周长（米）
		return meter / 4.007501668557849E07 * 360.0;
	}

	/**
	 * 点投影转换
	 *
	 * @param pt
	 *            :点源对象
	 * @param prjCoordSys
	 *            ：投影坐标系
	 * @return 转换好投影的Point2D对象，转换失败则返回原始点
	 */
	public static Point2D coordinateTranslate(Point2D pt,
			PrjCoordSys prjCoordSys) {
		// The translator works on point collections, so the point is wrapped; forward converts
		// into prjCoordSys, and on failure the untouched input comes back.
		Point2Ds pts = new Point2Ds();
		pts.add(pt);
		boolean flag = CoordSysTranslator.forward(pts, prjCoordSys);
		if (flag) {
			return pts.getItem(0);
		}
		return pt;
	}

	/*
	 * 坐标转换 度转换为度分秒（秒保留两位小数）
	 */
	public static String[] changeDu(double dx) {
		// Truncates to whole degrees, turns the fraction into minutes and the minute fraction into
		// seconds rounded to two decimals, e.g. 116.3912 gives about 116, 23 and 28.32.
		int d = (int) dx;
		double f = (dx - d) * 60d;
		double tm = (f - (int) f) * 60d;
		double m = Math.round(tm * 100d) / 100d;
		String[] str = new String[3];
		str[0] = d + "";
		str[1] = (int) f + "";
		str[2] = m + "";
		return str;
	}

	public static String getPhotoName(Context context, double[] gps) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		// The name is the 14-digit timestamp, 7 longitude digits (3 degree, 2 minute, 2 second), 6
		// latitude digits (2 each) and a fixed 000; gps[0] is longitude, gps[1] latitude, and a
		// zero coordinate becomes zeros of the same width.
		String strmq = sdf.format(System.currentTimeMillis());
		double lon = gps[0];
		double lat = gps[1];
		// 坐标为0时直接补零
		if (lon == 0) {
			strmq = strmq + "0000000";
		} else {
			String[] str = changeDu(lon);
			// 度补足三位，如22°转换为022
			if (str[0].length() < 3) {
				for (int i = 0; i < 3 - str[0].length(); i++) {
					strmq = strmq + "0";
				}
			}
			strmq = strmq + str[0];
			// 分补足两位
			if (str[1].length() < 2) {
				for (int i = 0; i < 2 - str[1].length(); i++) {
					strmq = strmq + "0";
				}
			}
			strmq = strmq + str[1];
			// 秒取整并补足两位
			String strmiao = Math.round(Double.parseDouble(str[2]))
					+ "";
			if (strmiao.length() < 2) {
				for (int i = 0; i < 2 - strmiao.length(); i++) {
					strmq = strmq + "0";
				}
			}
			strmq = strmq + strmiao;
		}
		if (lat == 0) {
			strmq = strmq + "000000";
		} else {
			String[] str = changeDu(lat);
			// 度补足两位
			if (str[0].length() < 2) {
				for (int i = 0; i < 2 - str[0].length(); i++) {
					strmq = strmq + "0";
				}
			}
			strmq = strmq + str[0];
			// 分补足两位，如6′转换为06
			if (str[1].length() < 2) {
				for (int i = 0; i < 2 - str[1].length(); i++) {
					strmq = strmq + "0";
				}
			}
			strmq = strmq + str[1];
			// 秒取整并补足两位
			String strmiao = Math.round(Double.parseDouble(str[2]))
					+ "";
			if (strmiao.length() < 2) {
				for (int i = 0; i < 2 - strmiao.length(); i++) {
					strmq = strmq + "0";
				}
			}
			strmq = strmq + strmiao;
		}
		// For 116.3912, 39.9075 this has appended 1162328 and 395427, giving 30 characters when
		// every part fits its padded width.
		strmq = strmq + "000";
		return strmq;
	}

	/*
	 * 获取投影坐标系下要素的中心点经纬度坐标，若转换失败，则返回原始点
	 */
	public static double[] getGeometryCenterGps(Geometry geo,
			PrjCoordSys prjCoordSys) {
		double[] geometryCenterGps = new double[2];
		// The inner point is taken in prjCoordSys and inverse-translated to geographic
		// coordinates; on failure the projected x,y are returned as is, indistinguishable in the
		// result.
		Point2D point2d = geo.getInnerPoint();
		Point2Ds point2Ds = new Point2Ds();
		point2Ds.add(point2d);
		boolean inverseResult = CoordSysTranslator.inverse(point2Ds, prjCoordSys);
		if (inverseResult) {
			// 转换成功，那么返回转换后的点坐标
			Point2D afterPoint2d = point2Ds.getItem(0);
			geometryCenterGps[0] = afterPoint2d.getX();
			geometryCenterGps[1] = afterPoint2d.getY();
		} else {
			// 转换失败，那么返回原始点坐标
			geometryCenterGps[0] = point2d.getX();
			geometryCenterGps[1] = point2d.getY();
		}
		return geometryCenterGps;
	}

}
