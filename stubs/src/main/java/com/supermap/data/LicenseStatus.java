// Stand-in for the commercial com.supermap.data GIS SDK, which can't be had; see README.md.
package com.supermap.data;

public class LicenseStatus {

	/** No licence for the SDK can be had, so it is always a trial. */
	public boolean isTrailLicense() {
		return true;
	}
}
