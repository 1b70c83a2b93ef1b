/*
 * Checks a license file against the current device and clock. readFMLicense parses dates, a device
 * ID and a signature, recomputes the signature through FmMakKeyUtil, then checks the date window
 * with compare_date. Each failed check sets a status and returns early, so isLicenseValid is set
 * only after every check passes.
 */
package org.torrerio.fm.license;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppLicenseUtil {

	/**
	 * lastDate is epoch milliseconds; today must not fall before its day. Newlines are stripped
	 * from diviceID because readLine yields the stored ID without them.
	 */
	public static AppLicense readFMLicense(String licensePath,long lastDate,String diviceID) {
		String endStartDate = "";
		String endDate = "";
		String endiviceID = "";
		diviceID = diviceID.replace("\n", "");
		AppLicense license = new AppLicense();

		File file = new File(licensePath);
		if (!file.exists()) {
			license.status = "未找到许可文件!";
			return license;
		}
		try {
			InputStream instream = new FileInputStream(file);
			if (instream != null) {
				InputStreamReader inputreader = new InputStreamReader(instream);
				BufferedReader buffreader = new BufferedReader(inputreader);
				String line = "";
				while ((line = buffreader.readLine()) != null) {
					if (line.startsWith("StartDate="))
						endStartDate = line.replace("StartDate=", "");
					else if (line.startsWith("ExpiredDate"))
						endDate = line.replace("ExpiredDate=", "");
					else if (line.startsWith("#")) {
						// Lines starting with # carry the licensed device ID, with every #
						// removed.
						license.deviceID = line.replace("#", "");
					} else {
						// Any other line is taken as the license signature
						endiviceID = line;
					}
				}
				instream.close();
			}
		} catch (java.io.FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		license.startDate = endStartDate;
		license.endDate = endDate;

		if (!license.deviceID.equals(diviceID)) {
			license.status = "许可文件设备ID和当前设备ID不匹配!";
			return license;
		}

		// The signature covers start date, device ID and end date in that order, so changing any
		// of them changes the key.
		String key = FmMakKeyUtil.getStrMD5Value(license.startDate + diviceID + license.endDate);
		
		if (!endiviceID.equals(key)) {
			license.status = "无效的许可文件!";
			return license;
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String lDate = sdf.format(new Date(lastDate)); 
		String nowdate = sdf.format(new Date(System.currentTimeMillis()));
		
		// Both sides are formatted as yyyy-MM-dd first, so the comparison is by whole day and the
		// end date itself still passes.
		if (compare_date(nowdate, license.endDate) == 1) {
			license.status = "许可文件已过期!";
			return license;
		}else if(compare_date(nowdate,  license.startDate) == -1)
		{
			license.status = "许可文件未到期!";
			return license;
		}
		else if(compare_date(nowdate,  lDate) == -1)
		{
			// Rejects a clock behind lastDate, e.g. today 2013-12-20 with lastDate on 2013-12-23.
			license.status = "系统日期异常!";
			return license;
		}

		// An empty date fails to parse, so compare_date returns 0 and the date checks pass; empty
		// fields are rejected only here.
		if ("".equals(license.startDate) || "".equals(license.endDate)
				|| "".equals(license.deviceID)||"".equals(endiviceID)){
			license.status = "无效许可文件!";
		}else{
			license.isLicenseValid = true;
			license.status = "有效许可文件!";
		}
		return license;
	}
	
	   /**
	    * Returns 1, -1 or 0 as DATE1 is after, before or equal to DATE2, and 0 on a parse failure;
	    * ("2003-12-11", "2013-12-12") gives -1.
	    */
	   public static int compare_date(String DATE1, String DATE2) {
	        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	        try {
	            Date dt1 = df.parse(DATE1);
	            Date dt2 = df.parse(DATE2);
	            if (dt1.getTime() > dt2.getTime()) {
	                System.out.println("dt1 在dt2前");
	                return 1;
	            } else if (dt1.getTime() < dt2.getTime()) {
	                System.out.println("dt1在dt2后");
	                return -1;
	            } else {
	                return 0;
	            }
	        } catch (Exception exception) {
	            exception.printStackTrace();
	        }
	        return 0;
	    }

	public static void main(String[] args) {
	    System.out.println(compare_date("2003-12-11", "2013-12-12"));
	    
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	    long time = Long.parseLong("1387788368287");
	    String sd = sdf.format(new Date(time));
	    System.out.println(sd);
	}
}
