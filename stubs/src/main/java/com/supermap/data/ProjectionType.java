// Stand-in for the commercial com.supermap.data GIS SDK, which can't be had; see README.md.
package com.supermap.data;

public enum ProjectionType {
	PRJ_SPHERE_MERCATOR("merc +a=6378137 +b=6378137"), PRJ_GAUSS_KRUGER("tmerc"), PRJ_ALBERS("aea"),
	PRJ_BEHRMANN("cea +lat_ts=30"), PRJ_BONNE("bonne"), PRJ_CASSINI("cass"), PRJ_CHINA_AZIMUTHAL("laea"),
	PRJ_CONFORMAL_AZIMUTHAL("stere"), PRJ_ECKERT_I("eck1"), PRJ_ECKERT_II("eck2"), PRJ_ECKERT_III("eck3"),
	PRJ_ECKERT_IV("eck4"), PRJ_ECKERT_V("eck5"), PRJ_ECKERT_VI("eck6"), PRJ_EQUIDISTANT_CONIC("eqdc");

	/** The proj4 projection name, with any parameters that the type fixes. */
	final String proj4;

	ProjectionType(String proj4) {
		this.proj4 = proj4;
	}
}
