/*
 * Path and file name constants, with the directories built from one cache root.
 */
package com.lorrera.consts;

import com.lorrera.MainApplication;
import com.lorrera.utils.SDCardUtils;

public interface FileConst {

    String fileProvider = "net.guojutech.ydxlm.fileProvider";
    /**
     * Computed once, when the interface is first used; each directory below appends a subfolder
     * with a trailing slash.
     */
    String BASE_DIR = SDCardUtils.getCachePath(MainApplication.getInstance());
    String APK_DIR = BASE_DIR + "/apk/";
    String PHOTO_DIR = BASE_DIR + "/img/";
    String UPDATE_PATH = BASE_DIR + "/update/";
    String DB_PATH = BASE_DIR + "/db/";
    String RECORD = BASE_DIR + "/record/";
    String RECORD_CACHE = "cache_record.mp4";
    String UPDATE_APK = "xmgj.apk";

}
