/*
 * Thin wrappers over Android SharedPreferences files opened in MODE_PRIVATE under a name the
 * caller gives. They offer batch and single-value writers that commit synchronously, plus readers
 * for one key, one boolean or the whole file.
 */
package org.torrerio.fm.tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPreferencesUtil {
	
	public static void writeDataSetting(Context context,String settingName , Map<String,?> map){
		SharedPreferences writting = context.getSharedPreferences(settingName, Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = writting.edit();
		// Only String, Integer, Float and Boolean values are stored; any other type, including
		// Long, Double or null, is skipped without notice.
		for (String key: map.keySet()) {
			Object obj = map.get(key);
			if(obj instanceof String){
				editor.putString(key, obj.toString());
			}else if(obj instanceof Integer){
				editor.putInt(key, (Integer) obj);
			}else if(obj instanceof Float){
				editor.putFloat(key, (Float) obj);
			}else if(obj instanceof Boolean){
				editor.putBoolean(key, (Boolean) obj);
			}
		}
		editor.commit();
	}
	
	/**
	 * Returns "" for a missing key, so a stored empty string and an absent key look the same to
	 * the caller.
	 */
	public static Object readDataSetting(Context context,String settingName , String key){
		Map<String, ?> map = readDataSetting(context, settingName);
		if(map.containsKey(key)){
			return map.get(key);
		}
		
		return "";
	}
	
    public static boolean readBooleanDataSetting(Context context,String settingName , String key,boolean defaultvalue) {  
    	SharedPreferences reading = context.getSharedPreferences(settingName, Context.MODE_PRIVATE);
    	// getBoolean throws ClassCastException if the key holds a value that is not a boolean.
    	return reading.getBoolean(key, defaultvalue);  
    }
	
	public static Map<String, ?> readDataSetting(Context context,String settingName ){
		SharedPreferences reading = context.getSharedPreferences(settingName, Context.MODE_PRIVATE);
		return reading.getAll();
	}
	
	/**
	 * Follows the same type rules as writeDataSetting; a value of an unsupported type still
	 * commits an empty edit.
	 */
	public static void writeSingleValue(Context context ,String indexName ,String name,Object objvalue){
		SharedPreferences writting = context.getSharedPreferences(indexName, Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = writting.edit();
		if(objvalue instanceof String){
			editor.putString(name, objvalue.toString());
		}else if(objvalue instanceof Integer){
			editor.putInt(name, (Integer) objvalue);
		}else if(objvalue instanceof Float){
			editor.putFloat(name, (Float) objvalue);
		}else if(objvalue instanceof Boolean){
			editor.putBoolean(name, (Boolean) objvalue);
		}
		editor.commit();
	}

}
