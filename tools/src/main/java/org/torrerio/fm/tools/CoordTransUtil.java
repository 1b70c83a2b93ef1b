/*
 * Converts point coordinates between longitude/latitude and projected systems in two ways:
 * closed-form spherical Mercator formulas, and SuperMap's CoordSysTranslator driven by a
 * projection definition stored in the app database. The database-backed pair looks up a
 * PrjCoordSysEntry by name and maps its text codes for unit, projection type and geographic system
 * through CoordTransMap. It builds a PrjCoordSys from those values, translates the given Point2Ds,
 * then disposes the parameter objects it built. If any lookup misses, the input is returned
 * unchanged and the only signal is a log line.
 */
package org.torrerio.fm.tools;

import android.content.Context;
import android.util.Log;

import com.supermap.data.CoordSysTranslator;
import com.supermap.data.GeoCoordSys;
import com.supermap.data.GeoCoordSysType;
import com.supermap.data.GeoSpatialRefType;
import com.supermap.data.Point2D;
import com.supermap.data.Point2Ds;
import com.supermap.data.PrjCoordSys;
import com.supermap.data.PrjParameter;
import com.supermap.data.Projection;
import com.supermap.data.ProjectionType;
import com.supermap.data.Unit;

import java.util.Map;

import org.torrerio.fm.data.PrjCoordSysDataDao;
import org.torrerio.fm.data.entry.PrjCoordSysEntry;
import org.torrerio.fm.gps.GPSCommonUtil;

public class CoordTransUtil {
	
	/**
	 * Inverse of lonLat2Mercator: x scales linearly to degrees, and y is scaled the same way and
	 * then passed through the inverse Mercator formula; e.g. (20037508.34, 0) gives (180, 0).
	 */
	public static Point2D Mercator2lonLat( Point2D MercatorPoint){
	  double x = MercatorPoint.getX()/20037508.34*180;  
	  double y = MercatorPoint.getY()/20037508.34*180;  
	  y= 180/Math.PI*(2*Math.atan(Math.exp(y*Math.PI/180))-Math.PI/2);  
	  return new Point2D(x, y);  
	}  
	
	/**
	 * Builds a new collection in input order, one converted point per input item.
	 */
	public static Point2Ds Mercator2lonLat( Point2Ds MercatorPoint){
	  Point2Ds points = new Point2Ds();
	  for (int i = 0; i < MercatorPoint.getCount(); i++) {
		points.add(Mercator2lonLat(MercatorPoint.getItem(i)));
	}
	  
	  return points;  
	}  
	
	/**
	 * The tangent and log turn latitude into the Mercator y: latitude 0 gives tan(π/4) = 1 and log
	 * 1 = 0, so y = 0, while longitude 180 gives x = 20037508.34.
	 */
	public static Point2D lonLat2Mercator(Point2D lonLatPoint){
	  double x = lonLatPoint.getX()*20037508.34/180;  
	  double y = Math.log(Math.tan((90+lonLatPoint.getY())*Math.PI/360))/(Math.PI/180);  
	  y = y*20037508.34/180;  
	  return new Point2D(x, y);  
	  
	}  
	
	/**
	 * Builds a new collection in input order, one converted point per input item.
	 */
	public static Point2Ds lonLat2Mercator(Point2Ds lonLatPoint){
	  Point2Ds points = new Point2Ds();
	  for (int i = 0; i < lonLatPoint.getCount(); i++) {
		points.add(lonLat2Mercator(lonLatPoint.getItem(i)));
	}
	  
		return points;  
	}  
	
	/**
	 * Arc length on a circle of radius 6378137, so 1 degree gives 2π·6378137/360 ≈ 111319.49
	 * meters.
	 */
	public static double degreeToMeter(double degree){
		return degree / 360.0 * (2.0 * Math.PI * 6378137.0);
	}
	
	/**
	 * Both branches use the same formula, but the first takes the absolute value, so negative
	 * input yields a positive result: -111319.49 gives about 1.0, and 0 gives 0.
	 */
	public static double meterToDegree(double meter){
		if(meter <= 0){
			return Math.abs(meter) / (2.0 * Math.PI * 6378137.0) * 360.0;
		}
		
		return meter / (2.0 * Math.PI * 6378137.0) * 360.0;
	}
	
	/**
	 * Returns the very same object it was given, with no conversion applied.
	 */
	public static Point2D lonlatTolonElanE(Point2D lonLatPoint){
		return lonLatPoint;
	}
	
	/**
	 * Forward translation. Every early return hands back the same points object untouched, and the
	 * success and failure paths return that same object too, so the caller cannot tell from the
	 * result whether any translation happened.
	 */
	public static Point2Ds lonlatToPrjCoordSys(Context context,Point2Ds points,String prjCoordName){
		PrjCoordSysDataDao prjcoorddao = new PrjCoordSysDataDao(context);
		PrjCoordSysEntry entry = prjcoorddao.queryByName(prjCoordName);
		
		// The name lookup counts as a miss when the entry's id is null; entry itself must be
		// non-null here.
		if(entry.id == null){
			return points;
		}
		Map<String, Unit> unitmap = CoordTransMap.unitMap();
		if(!unitmap.containsKey(entry.zbdw)){
			Log.v("地理转换投影", "无匹配的投影坐标单位");
			return points;
		}
		
		Map<String, ProjectionType> tyfsTypemap = CoordTransMap.projectionTypeMap();
		if(!tyfsTypemap.containsKey(entry.tyfs)){
			Log.v("地理转换投影", "无匹配的投影方式");
			return points;
		}
		
		Projection projection = new Projection(tyfsTypemap.get(entry.tyfs));
		
		Map<String, GeoCoordSysType> geotypemap = CoordTransMap.geoCoordSysTypeMap();
		if(!geotypemap.containsKey(entry.dlzbxlx)){
			Log.v("地理转换投影", "无匹配的地理坐标系类型");
			return points;
		}
		// If any single point fails GPSCommonUtil.isGpsDataValid, the whole batch is rejected
		// before any SuperMap object is built.
		boolean isyouxiao = true;
		for (int i = 0; i < points.getCount(); i++) {
			if(!GPSCommonUtil.isGpsDataValid(points.getItem(i).getX(), points.getItem(i).getY())){
				isyouxiao = false;
				break;
			}
		}
		if(!isyouxiao){
			Log.v("地理转换投影", "传入的地理坐标不合法！");
			return points;
		}

		GeoCoordSys geocoord = new GeoCoordSys(geotypemap.get(entry.dlzbxlx),GeoSpatialRefType.SPATIALREF_EARTH_LONGITUDE_LATITUDE);
		PrjParameter prjparameter = new PrjParameter();
		
		// Only fwj and zyjxz default to 0 when null. The other entry fields below go straight to
		// Double.parseDouble, so each must hold numeric text or the call throws and nothing after
		// it runs.
		double fwj = 0;
		if(entry.fwj != null){
			fwj = Double.parseDouble(entry.fwj);
		}
		prjparameter.setAzimuth(fwj);
		double zyjxz = 0;
		if(entry.zyjxz != null){
			zyjxz = Double.parseDouble(entry.zyjxz);
		}
		prjparameter.setCentralMeridian(zyjxz );
		prjparameter.setCentralParallel(Double.parseDouble(entry.ydwx));
		prjparameter.setFalseEasting(Double.parseDouble(entry.sppyl));
		prjparameter.setFalseNorthing(Double.parseDouble(entry.czpyl));
		prjparameter.setFirstPointLongitude(Double.parseDouble(entry.dydjx));
		prjparameter.setScaleFactor(Double.parseDouble(entry.blyz));
		prjparameter.setSecondPointLongitude(Double.parseDouble(entry.dedjx));
		prjparameter.setStandardParallel1(Double.parseDouble(entry.dybzwx));
		prjparameter.setStandardParallel2(Double.parseDouble(entry.debzwx));
		
		PrjCoordSys prjcoord = new PrjCoordSys(geocoord, projection, prjparameter, entry.name);
		prjcoord.setCoordUnit(unitmap.get(entry.zbdw));
		
		// Exceptions from the translator are logged and swallowed here, so the dispose calls after
		// the try still run.
		try {
			if(CoordSysTranslator.forward(points, prjcoord)){
				Log.v("地理转换投影", "坐标转换成功！");
			}else{
				Log.v("地理转换投影", "不合法的数据,坐标转换失败！");
			}
		} catch (Exception e) {
			Log.v("地理转换投影", "坐标转换失败！");
		}
		
		geocoord.dispose();
		prjparameter.dispose();
		prjcoord.dispose();
		return points;
	}
	
	/**
	 * Inverse translation with the same lookup and parameter rules as lonlatToPrjCoordSys, with
	 * three differences: the input points are not checked with isGpsDataValid, the geographic
	 * system uses SPATIALREF_EARTH_PROJECTION, and the translator call has no try/catch, so its
	 * exceptions reach the caller.
	 */
	public static Point2Ds prjCoordSysToLonlat(Context context,Point2Ds points,String prjCoordName){
		
		PrjCoordSysDataDao prjcoorddao = new PrjCoordSysDataDao(context);
		PrjCoordSysEntry entry = prjcoorddao.queryByName(prjCoordName);
		
		if(entry.id == null){
			return points;
		}
		
		Map<String, Unit> unitmap = CoordTransMap.unitMap();
		if(!unitmap.containsKey(entry.zbdw)){
			Log.v("投影转换地理", "无匹配的投影坐标单位");
			return points;
		}
		
		Map<String, ProjectionType> tyfsTypemap = CoordTransMap.projectionTypeMap();
		if(!tyfsTypemap.containsKey(entry.tyfs)){
			Log.v("投影转换地理", "无匹配的投影方式");
			return points;
		}
		
		Projection projection = new Projection(tyfsTypemap.get(entry.tyfs));
 
		Map<String, GeoCoordSysType> geotypemap = CoordTransMap.geoCoordSysTypeMap();
		if(!geotypemap.containsKey(entry.dlzbxlx)){
			Log.v("投影转换地理", "无匹配的地理坐标系类型");
			return points;
		}
		GeoCoordSys geocoord = new GeoCoordSys(geotypemap.get(entry.dlzbxlx),GeoSpatialRefType.SPATIALREF_EARTH_PROJECTION);
		
		PrjParameter prjparameter = new PrjParameter();
		double fwj = 0;
		if(entry.fwj != null){
			fwj = Double.parseDouble(entry.fwj);
		}
		prjparameter.setAzimuth(fwj);
		double zyjxz = 0;
		if(entry.zyjxz != null){
			zyjxz = Double.parseDouble(entry.zyjxz);
		}
		prjparameter.setCentralMeridian(zyjxz);
		prjparameter.setCentralParallel(Double.parseDouble(entry.ydwx));
		prjparameter.setFalseEasting(Double.parseDouble(entry.sppyl));
		prjparameter.setFalseNorthing(Double.parseDouble(entry.czpyl));
		prjparameter.setFirstPointLongitude(Double.parseDouble(entry.dydjx));
		prjparameter.setScaleFactor(Double.parseDouble(entry.blyz));
		prjparameter.setSecondPointLongitude(Double.parseDouble(entry.dedjx));
		prjparameter.setStandardParallel1(Double.parseDouble(entry.dybzwx));
		prjparameter.setStandardParallel2(Double.parseDouble(entry.debzwx));
		
		PrjCoordSys prjcoord = new PrjCoordSys(geocoord, projection, prjparameter, entry.name);
		prjcoord.setCoordUnit(unitmap.get(entry.zbdw));
		
		// Unlike the forward method, a false result is not logged; points is returned either way.
		if(CoordSysTranslator.inverse(points, prjcoord)){
			Log.v("投影转换地理", "坐标转换成功！");
		}
		
		geocoord.dispose();
		prjparameter.dispose();
		prjcoord.dispose();
		
        return points;
	}
	
}
