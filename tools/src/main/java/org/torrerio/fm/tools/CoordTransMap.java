/*
 * Supplies three lookup tables that turn display labels, mostly Chinese, into SuperMap enum values
 * for units, projection types and geodetic datums. Each method builds and returns a new HashMap on
 * every call, so callers may change their copy freely, while repeated calls allocate again.
 */
package org.torrerio.fm.tools;

import com.supermap.data.GeoCoordSysType;
import com.supermap.data.ProjectionType;
import com.supermap.data.Unit;

import java.util.HashMap;
import java.util.Map;

public class CoordTransMap {
	// 单位
	public static Map<String, Unit> unitMap() {
		// Lookups need the exact label string; a label that is not present makes get return null
		// rather than a default unit.
		Map<String, Unit> map = new HashMap<String, Unit>();
		map.put("厘米", Unit.CENTIMETER);
		map.put("分米", Unit.DECIMETER);
		map.put("度", Unit.DEGREE);
		map.put("英尺", Unit.FOOT);
		map.put("英寸", Unit.INCH);
		map.put("千米", Unit.KILOMETER);
		map.put("米", Unit.METER);
		map.put("英里", Unit.MILE);
		map.put("毫米", Unit.MILIMETER);
		map.put("分", Unit.MINUTE);
		map.put("弧度", Unit.RADIAN);
		map.put("秒", Unit.SECOND);
		map.put("码", Unit.YARD);
		return map;
	}

	// 投影
	public static Map<String, ProjectionType> projectionTypeMap() {
		Map<String, ProjectionType> map = new HashMap<String, ProjectionType>();
		map.put("墨卡托投影", ProjectionType.PRJ_SPHERE_MERCATOR);
		map.put("高斯-克吕格（Gauss-Kruger）投影", ProjectionType.PRJ_GAUSS_KRUGER);
		map.put("Albers", ProjectionType.PRJ_ALBERS);
		map.put("Behrmann", ProjectionType.PRJ_BEHRMANN);
		map.put("Bonne", ProjectionType.PRJ_BONNE);
		map.put("卡西尼投影", ProjectionType.PRJ_CASSINI);
		map.put("中国全图方位投影", ProjectionType.PRJ_CHINA_AZIMUTHAL);
		map.put("正轴方位投影", ProjectionType.PRJ_CONFORMAL_AZIMUTHAL);
		map.put("Eckert I", ProjectionType.PRJ_ECKERT_I);
		map.put("Eckert II", ProjectionType.PRJ_ECKERT_II);
		map.put("Eckert III", ProjectionType.PRJ_ECKERT_III);
		map.put("Eckert IV", ProjectionType.PRJ_ECKERT_IV);
		map.put("Eckert V", ProjectionType.PRJ_ECKERT_V);
		map.put("Eckert VI", ProjectionType.PRJ_ECKERT_VI);
		map.put("等距圆锥投影", ProjectionType.PRJ_EQUIDISTANT_CONIC);
		return map;
	}

	// 大地基准
	public static Map<String, GeoCoordSysType> geoCoordSysTypeMap() {
		// Only two datums are offered: China 2000 and WGS 1984.
		Map<String, GeoCoordSysType> map = new HashMap<String, GeoCoordSysType>();
		map.put("2000国家大地坐标系", GeoCoordSysType.GCS_CHINA_2000);
		map.put("WGS_1984", GeoCoordSysType.GCS_WGS_1984);
		return map;
	}

}
