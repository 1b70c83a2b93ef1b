/*
 * Checks under Robolectric that SharedPreferencesUtil writes a map of mixed values into a named
 * preferences set and reads them back as a whole map, by single key, and as a boolean with a
 * default.
 */
package org.torrerio.fm.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void writesAndReadsSettings() {
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("s", "text");
		values.put("i", 3);
		values.put("f", 1.5f);
		values.put("b", true);
		values.put("l", 4L);
		SharedPreferencesUtil.writeDataSetting(context, "set", values);
		// The Long entry is dropped before comparing because the full-map read is expected to
		// leave out the value written under "l".
		values.remove("l");
		assertEquals(values, SharedPreferencesUtil.readDataSetting(context, "set"));
		assertEquals(3, SharedPreferencesUtil.readDataSetting(context, "set", "i"));
		assertEquals("", SharedPreferencesUtil.readDataSetting(context, "set", "missing"));

		SharedPreferencesUtil.writeSingleValue(context, "set", "b", false);
		// writeSingleValue replaces only "b", so the stored false wins over the default true,
		// while the absent key falls back to true.
		assertFalse(SharedPreferencesUtil.readBooleanDataSetting(context, "set", "b", true));
		assertTrue(SharedPreferencesUtil.readBooleanDataSetting(context, "set", "missing", true));
	}
}
