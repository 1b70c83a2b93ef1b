/*
 * Holds one license check's dates, device ID, status and validity.
 */
package org.torrerio.fm.license;

public class AppLicense {
	public String startDate = "";
	public String endDate = "";
	public String status = "";
	public boolean isLicenseValid = false;
	public String deviceID = "";
}
