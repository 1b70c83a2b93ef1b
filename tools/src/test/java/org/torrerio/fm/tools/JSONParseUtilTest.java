/*
 * Checks JSONParseUtil's conversions in both directions between TableData and JSON, including that
 * empty fields are left out, a non-array body stays text, and JSON without head throws. It also
 * checks the helpers that turn maps into JSON arrays and back.
 */
package org.torrerio.fm.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.torrerio.fm.data.db.TableData;

@RunWith(RobolectricTestRunner.class)
public class JSONParseUtilTest {

	@Test
	public void tableDataGoesToJsonAndBack() {
		TableData table = new TableData();
		table.id = "7";
		table.rid = "3";
		table.head = "[\"名称\",\"面积\"]";
		table.body = "[[\"田\",12.5]]";
		table.location = "[116.391,39.907]";
		// head, body and location hold compact JSON text. The round trip must return the identical
		// strings, so any reformatting would fail.
		TableData back = JSONParseUtil.parseJson2TableData(JSONParseUtil.parsTableData2Json(table));
		assertEquals(table.id, back.id);
		assertEquals(table.rid, back.rid);
		assertEquals(table.head, back.head);
		assertEquals(table.body, back.body);
		assertEquals(table.location, back.location);
	}

	@Test
	public void leavesOutEmptyFieldsAndKeepsTextBody() throws Exception {
		TableData table = new TableData();
		table.head = "[]";
		// Only head is set. Body and location stay empty, so both keys must be absent.
		JSONObject json = new JSONObject(JSONParseUtil.parsTableData2Json(table));
		assertFalse(json.has("body"));
		assertFalse(json.has("location"));

		table.body = "不是数组";
		// A body that is not a JSON array comes back as the same plain string.
		assertEquals("不是数组", new JSONObject(JSONParseUtil.parsTableData2Json(table)).get("body"));
	}

	@Test(expected = RuntimeException.class)
	public void jsonWithoutHeadThrows() {
		// Has body and location but no head key, which must raise a RuntimeException.
		JSONParseUtil.parseJson2TableData("{\"id\":\"1\",\"body\":\"\",\"location\":\"\"}");
	}

	@Test
	public void convertsMaps() throws Exception {
		// Reads an array of objects with name and value keys into a map keyed by name.
		assertEquals("田", JSONParseUtil.dataToMap("[{\"name\":\"地类\",\"value\":\"田\"}]").get("地类"));

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("面积", 12.5);
		map.put("地类", "田");
		// The round trip keeps 12.5 as a Double, so the maps compare equal.
		assertEquals(map, JSONParseUtil.dataToMap(JSONParseUtil.MapToJsonArray(map).toString()));

		// toMap turns values into their text: the number 1 becomes "1" and the array becomes
		// "[1]".
		Map<String, Object> text = JSONParseUtil.toMap(new JSONObject("{\"n\":1,\"a\":[1]}"));
		assertEquals("1", text.get("n"));
		assertEquals("[1]", text.get("a"));
	}
}
