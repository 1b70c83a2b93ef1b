// Stand-in for the commercial com.supermap.data GIS SDK, which can't be had; see README.md.
package com.supermap.data;

public enum GeoCoordSysType {
	// CGCS2000's ellipsoid (a=6378137, rf=298.257222101) is GRS80's.
	GCS_CHINA_2000("+ellps=GRS80"), GCS_WGS_1984("+ellps=WGS84");

	final String proj4;

	GeoCoordSysType(String proj4) {
		this.proj4 = proj4;
	}
}
