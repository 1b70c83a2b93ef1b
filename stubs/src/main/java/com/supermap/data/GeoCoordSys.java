// Stand-in for the commercial com.supermap.data GIS SDK, which can't be had; see README.md.
package com.supermap.data;

public class GeoCoordSys {
	final GeoCoordSysType type;

	public GeoCoordSys(GeoCoordSysType type, GeoSpatialRefType spatialRefType) {
		this.type = type;
	}

	public void dispose() {
	}
}
