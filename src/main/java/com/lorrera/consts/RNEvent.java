/*
 * Event name strings, each literal equal to its constant name, with small int values placed next
 * to the events they go with.
 */
package com.lorrera.consts;

public interface RNEvent {
    String APP_INIT_COMPLETE = "APP_INIT_COMPLETE";


    String OIL_BACK = "OIL_BACK";


    String QR_CODE_RESULT = "QR_CODE_RESULT";
    String WATER_CAR_NO = "WATER_CAR_NO";


    String PAGE_CONTROL = "PAGE_CONTROL";
    int PAGE_CONTROL_EXIT = 1;


    String VIDEO_PLAY_STATE = "VIDEO_PLAY_STATE";
    /**
     * PLAYING, PAUSE and STOP take the values 1 to 3 and sit under VIDEO_PLAY_STATE, so a listener
     * can switch on them.
     */
    int PLAYING = 1;
    int PAUSE = 2;
    int STOP = 3;


    String CAMERA_RESULT = "CAMERA_RESULT";
    String EXIT_CAMERA = "EXIT_CAMERA";

    String APP_NET_CONNECT_STATE_CHANGE = "APP_NET_CONNECT_STATE_CHANGE";
    String APP_NET_CONNECT = "APP_NET_CONNECT";
    /**
     * The text is CLCIK in both the constant and the literal; sender and receiver must compare the
     * same exact string.
     */
    String MAP_MONITOR_MARKER_CLCIK = "MAP_MONITOR_MARKER_CLCIK";

    String MAP_MONITOR_MARKER_CLCIK_LIST = "MAP_MONITOR_MARKER_CLCIK_LIST";

    String MARKER_CLICK_RESULT = "MARKER_CLICK_RESULT";


    String EVENT_TRACK_MARKER_CLICK = "EVENT_TRACK_MARKER_CLICK";
    String MAP_TRACK_CAR_PROGRESS = "MAP_TRACK_CAR_PROGRESS";
    String MAP_TAP_POSITION = "MAP_TAP_POSITION";

    String MAP_ZOOM_LEVEL = "MAP_ZOOM_LEVEL";

    String CHANGE_HOST = "CHANGE_HOST";
    String RECORD_FILE_RESULT = "RECORD_FILE_RESULT";

    String CAMERA_RECORD_RESULT = "CAMERA_RECORD_RESULT";

    String LOCATION_RESULT = "LOCATION_RESULT";


    String TAKE_WATER_CAMERA = "TAKE_WATER_CAMERA";
    String USER_WATER_CAMERA = "USER_WATER_CAMERA";


    String PAY_RESULT = "PAY_RESULT";
}
