package org.torrerio.fm.gps;

public class GPSCommonUtil {

	/**
	 * True for a longitude within -180…180 and a latitude within -90…90.
	 */
	public static boolean isGpsDataValid(double longitude, double latitude) {
		return longitude >= -180 && longitude <= 180 && latitude >= -90 && latitude <= 90;
	}
}
