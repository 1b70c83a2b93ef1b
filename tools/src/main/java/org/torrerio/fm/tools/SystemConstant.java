/*
 * Shared constants used across the app: table names, preference-style string keys, Handler message
 * and result codes, activity request codes, notification ids, file-extension lists and storage
 * paths.
 */
package org.torrerio.fm.tools;

import android.os.Environment;

public class SystemConstant {
	public static final String MISSION_TABLENAME = "MISSION_INFO";

	public static final String MY_WORKLAYER_TABLENAME = "R_BUZ_WORKERLAYER";
	
	public static final String MY_MEDIA_TABLENAME = "DATA_MEDIA";
	
	public static final String TEAM_MEDIA_TABLENAME = "DATA_TEAM_MEDIA";
	
	public static final String TEAM_BUZ_TABLENAME = "DATA_TEAM_BUZ";
	
	public static final String TEAM_WORKLAYER_TABLENAME = "R_TEAM_BUZ_WORKERLAYER";
	
	public static final String GPS_COLLECTOR_TABLENAME ="GPS_COLLECTOR" ;
	
	public static final String  PRJCOORDSYS_TABLENAME = "PRJCOORDSYS_INFO" ;
	
	public static final String  BACKMAP_GAOLIANG_OBJ = "backmapgaoliang" ;
	
	public static final String  BACKMAP_FANWEI = "backmapfanwei" ;
	
	/**
	 * Notification ids sit just below the 10000 range used by the message and request codes that
	 * follow.
	 */
	public static final int MISSIONNEWNOTIFIID = 6530;
	public static final int SHAREDATANOTIFIID = 6531;
	public static final int MESSAGE_ADD_MISSION = 10000;
	public static final int MESSAGE_CHANGE_MISSION = 10001;
	public static final int MESSAHE_CHANGE_MAP = 10002;
	public static final int MESSAGW_GPSCHANGE = 10003;
	public static final int MESSAGE_GAOLIANGISSHOW = 10004;
	public static final int REQUEST_PHOTO_FOLDER = 10005 ;
	public static final int REQUEST_CAMERA_IMAGE = 10006;
	public static final int REQUEST_VIDEO = 10007;
	
	public static final int HANDLER_NEW_MISSIONADD = 10008;
	
	public static final int HANDLER_NEW_LOCATION =10009;
	
	public static final int HANDLER_NEW_SHAREDDISA =10010;
	public static final String SHAREDDISA_DATAS = "SHAREIDS";
	
	public static final int REQUEST_HANDLE_SHOWHUI =10011;
	
	public static final int ReQUEST_HANDLE_BIAOHUI =10012;
 	public static final int HANDLER_COPY_DICETROY = 10013;
 	
 	public static final int HANDLER_SMB_MESSAGE = 10014;

	public static final int OUTDTA_HANDLE = 10013;

	/**
	 * Result codes: success is 1 and each failure kind is a distinct negative value, so a sign
	 * test separates success from failure.
	 */
	public static final int MESSAGE_SUCESS = 1;
	public static final int MESSAGE_FAILED = -1;
	public static final int MESSAGE_OPENWORKSPACE_FAILED = -2;
	public static final int MESSAGE_OPENMAP_FAILED = -3;
	public static final int MESSAGE_OPENDATASOURCE_FAILED = -4;
	/**
	 * These codes are kept as strings, so they must be compared with equals rather than ==.
	 */
	public static final String LABEL_GPS_LOCATION = "1003";
	public static final String LABEL_DOWNLOAD_COMPLETED = "1002";
	public static final String LABEL_EXPLORE_REPORT = "1000";
	public static final String LABEL_RESCUE_MISSION = "2000";
	/**
	 * Extension lists are single comma-separated strings, each extension with its leading dot, so
	 * callers must split on the comma to test one extension.
	 */
	public static final String AUDIO_END = ".amr";
	public static final String VIDEO_END = ".3gp,.mp4";


	public static final String IMAGE_END = ".jpg,.png,.jpeg";
	public static final String WORKLAYERSOURCENAME = "worklayerdatasouce";
	public final static String MAPTYPM = "1";
	public final static String MAPTYP = "2";
	public final static String MAPTYPE = "3";

    /**
     * Built once at class initialization from the external storage directory and ending in a
     * slash, so a file name can be appended directly.
     */
    public static final String LOGPATH = Environment.getExternalStorageDirectory() + "/SuperMapper/Log/";

	/**
	 * A bare file name with no directory part.
	 */
	public static final String WORKLAYERNAME = "WorkerLayer.udb";

	public static final int SYSYTEM_HOMEBACK = 6529;

}
