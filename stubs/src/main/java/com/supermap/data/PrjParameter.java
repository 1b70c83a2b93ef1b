// Stand-in for the commercial com.supermap.data GIS SDK, which can't be had; see README.md.
package com.supermap.data;

import java.util.LinkedHashMap;
import java.util.Map;

public class PrjParameter {
	/** proj4 parameter names and their values. */
	final Map<String, Double> proj4 = new LinkedHashMap<String, Double>();

	public void setCentralMeridian(double value) {
		proj4.put("lon_0", value);
	}

	public void setCentralParallel(double value) {
		proj4.put("lat_0", value);
	}

	public void setScaleFactor(double value) {
		proj4.put("k", value);
	}

	public void setFalseEasting(double value) {
		proj4.put("x_0", value);
	}

	public void setFalseNorthing(double value) {
		proj4.put("y_0", value);
	}

	public void setStandardParallel1(double value) {
		proj4.put("lat_1", value);
	}

	public void setStandardParallel2(double value) {
		proj4.put("lat_2", value);
	}

	// No projection that this stand-in builds takes an azimuth or point longitudes.
	public void setAzimuth(double value) {
	}

	public void setFirstPointLongitude(double value) {
	}

	public void setSecondPointLongitude(double value) {
	}

	public void dispose() {
	}
}
