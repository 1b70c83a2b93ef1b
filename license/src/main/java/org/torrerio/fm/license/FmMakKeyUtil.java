/*
 * Makes license signatures by appending a fixed salt to the input and hashing the result with
 * MD5Util.MD5.
 */
package org.torrerio.fm.license;

public class FmMakKeyUtil {
	private static final String skey = "YOUR_LICENSE_SALT";

	public static String getStrMD5Value(String dvicveID) {
		dvicveID = dvicveID + skey;
		return MD5Util.MD5(dvicveID);
	}
	
	public static void main(String[] args){
		System.out.println(getStrMD5Value("KBDasd5a10asdaL5EB88FA4Asdfsdfdsasdasdasd"));
		System.out.println(getStrMD5Value("KBDasd510asdaL5EB88FA4Asdfsdfdsasdasdasd"));
	}
}
