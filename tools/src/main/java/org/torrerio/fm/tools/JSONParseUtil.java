/*
 * Converts TableData to and from JSON text, and converts between flat name/value JSON shapes and
 * Java maps. parsTableData2Json and parseJson2TableData work as a pair over the keys id, rid,
 * head, body and location. dataToMap and MapToJsonArray work as a pair over arrays of {name,
 * value} objects.
 */
package org.torrerio.fm.tools;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.torrerio.fm.data.db.TableData;

public class JSONParseUtil {
	/**
	 * Fields holding an empty string are left out of the output. head must parse as a JSON array
	 * or the whole call throws, while body falls back to its raw string and location falls back to
	 * "".
	 */
	public static String parsTableData2Json(TableData tableData){
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("id", tableData.id);
			jsonObject.put("rid",tableData.rid);
			
			if(!"".equals(tableData.head)){
				jsonObject.put("head", new JSONArray(tableData.head));
			}
			
			if(!"".equals(tableData.body)){
				try {
					jsonObject.put("body", new JSONArray(tableData.body));
				} catch (Exception e) {
					jsonObject.put("body", tableData.body);
				}
			}

			if(!"".equals(tableData.location)){
				try {
					jsonObject.put("location", new JSONArray(tableData.location));
				} catch (Exception e) {
					jsonObject.put("location", "");
				}
			}	
		} catch (JSONException e) {
			e.printStackTrace();
			throw new RuntimeException();
		}
		
		return jsonObject.toString();
	}
	
	/**
	 * rid is optional and keeps TableData's default when absent. A missing id, head, body or
	 * location, or malformed JSON, ends in a RuntimeException, and nested arrays come back as
	 * their JSON text through toString.
	 */
	public static TableData parseJson2TableData(String jsonStr){
		JSONObject contentObject;
		try {
			TableData tableData= new TableData();
			contentObject = new JSONObject(jsonStr);
			tableData.id = contentObject.get("id").toString();
			try {
				tableData.rid = contentObject.get("rid").toString();	
			} catch (Exception e) {
			}
			tableData.head = contentObject.get("head").toString();	
			tableData.body = contentObject.get("body").toString();
			tableData.location = contentObject.get("location").toString();
			return tableData;
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException();
		}
	}
	
	
	
	/**
	 * Every value is read with getString, so numbers and nested objects land in the map as
	 * strings.
	 */
	public static Map<String, Object> toMap(JSONObject jsonObject) throws JSONException{
		Map<String, Object> result = new HashMap<String, Object>();
		Iterator<String> iterator = jsonObject.keys();
		String key = null;
		String value = null;
		while (iterator.hasNext()) {
			key = iterator.next();
			value = jsonObject.getString(key);
			result.put(key, value);
		}
		return result;
	}
	
	/**
	 * Expects an array of {"name":..,"value":..} objects, e.g. [{"name":"a","value":1}] gives
	 * {a=1}. A later duplicate name overwrites an earlier one, and on a parse error the entries
	 * read so far are returned.
	 */
	public static Map<String, Object> dataToMap(String jsonstr){
		Map<String, Object> map = new HashMap<String, Object>();
		
		try {
			JSONArray array = new JSONArray(jsonstr);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				map.put(obj.getString("name"), obj.get("value"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return map;
	}
	
	/**
	 * Each map entry becomes one {name, value} object, added in the map's key iteration order.
	 */
	public static JSONArray MapToJsonArray(Map<String, Object> map){
		JSONArray array = new JSONArray();
		Iterator i = map.keySet().iterator(); 
		String key = "";
		while (i.hasNext()) {
			key = (String) i.next();

			try {
				JSONObject obj = new JSONObject();
				obj.put("name",key);
				obj.put("value", map.get(key));
				array.put(obj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return array;
	}
}
