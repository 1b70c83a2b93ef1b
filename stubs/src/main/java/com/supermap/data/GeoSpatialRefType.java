// Stand-in for the commercial com.supermap.data GIS SDK, which can't be had; see README.md.
package com.supermap.data;

public enum GeoSpatialRefType {
	SPATIALREF_EARTH_LONGITUDE_LATITUDE, SPATIALREF_EARTH_PROJECTION
}
