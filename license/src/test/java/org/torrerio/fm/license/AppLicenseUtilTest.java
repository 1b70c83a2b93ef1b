/*
 * Checks AppLicenseUtil's licence reading, date comparison and FmMakKeyUtil's salted MD5 key.
 * Licence text is written as UTF-8 into temporary files, then read back through readFMLicense with
 * the current time and a device ID. The last test captures standard output by swapping System.out
 * and restoring it in finally.
 */
package org.torrerio.fm.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AppLicenseUtilTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Each call makes a new file under the rule's folder, which is removed after every test. It
	 * passes the current time, so the 2020 to 2099 window in the samples always covers it.
	 */
	private AppLicense read(String content, String deviceID) throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return AppLicenseUtil.readFMLicense(file.getPath(), System.currentTimeMillis(), deviceID);
	}

	@Test
	public void refusesMissingMismatchedAndUnsignedLicences() throws Exception {
		// No test creates this name under the root, so the file does not exist.
		AppLicense missing = AppLicenseUtil.readFMLicense(new File(folder.getRoot(), "none").getPath(), 0, "DEV1");
		assertEquals("未找到许可文件!", missing.status);
		assertFalse(missing.isLicenseValid);

		// The file's '#' line names DEV2 while the caller's ID is DEV1, so the device check fails.
		AppLicense otherDevice = read("StartDate=2020-01-01\nExpiredDate=2099-01-01\n#DEV2\nabc\n", "DEV1\n");
		assertEquals("许可文件设备ID和当前设备ID不匹配!", otherDevice.status);
		assertFalse(otherDevice.isLicenseValid);

		// Device and dates match but "abc" is not a valid signature. endDate still holds
		// ExpiredDate, so the date is read even when the licence is rejected.
		AppLicense badSignature = read("StartDate=2020-01-01\nExpiredDate=2099-01-01\n#DEV1\nabc\n", "DEV1\n");
		assertEquals("无效的许可文件!", badSignature.status);
		assertEquals("2099-01-01", badSignature.endDate);
		assertFalse(badSignature.isLicenseValid);
	}

	@Test
	public void comparesDates() {
		// compare_date gives 1, -1 or 0 as the first date is later than, earlier than or equal to
		// the second.
		assertEquals(1, AppLicenseUtil.compare_date("2013-12-12", "2003-12-11"));
		assertEquals(-1, AppLicenseUtil.compare_date("2003-12-11", "2013-12-12"));
		assertEquals(0, AppLicenseUtil.compare_date("2013-12-12", "2013-12-12"));
	}

	@Test
	public void makesSaltedMd5Key() {
		// printf '%s' 'TEXT''YOUR_LICENSE_SALT' | md5sum
		assertEquals("5956e6ec20a7a59f4bf4c19670f51fa2", FmMakKeyUtil.getStrMD5Value("TEXT"));
	}

	@Test
	public void mainsPrint() {
		// Output goes to an autoflushing stream over a byte buffer. finally restores the real
		// System.out even if a main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			AppLicenseUtil.main(new String[0]);
			FmMakKeyUtil.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String text = printed.toString();
		// Only fragments of the combined output of both mains are checked, each with "\n" as its
		// line end.
		assertTrue(text, text.contains("-1\n2013-12-2"));
		assertTrue(text, text.contains("eed06ad18eeca295154f45cf91912ab7\n"));
	}
}
