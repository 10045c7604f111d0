/*
 * Arrays of Android permission strings that are requested together, plus integer codes that match
 * each request with its result.
 */
package com.lorrera.consts;

import android.Manifest;

public interface PermissionGroup {

    /*
     * 权限组
     * */
    String[] LOCATION = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Holds the same two storage permissions as FILE_MANAGE and IMAGE_SAVE_MANAGE, but each array
     * is its own object.
     */
    String[] CHECK_VERSION = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Combines storage, phone state and both location permissions into one request.
     */
    String[] MUST = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };


    /**
     * Camera together with storage read and write, unlike QR_CODE, which asks for the camera
     * alone.
     */
    String[] CAMERA = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /*
     * 二维码权限组
     * */
    String[] QR_CODE = new String[]{
            Manifest.permission.CAMERA
    };

    String[] RECORD = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    String[] FILE_MANAGE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    String[] IMAGE_SAVE_MANAGE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /*
     * 权限组type
     * */
    int LOCATION_CODE = 103;

    /**
     * The codes 103 to 108 are all different, so a result can be matched to one request; keep any
     * new code distinct from these.
     */
    int CAMERA_CODE = 104;

    int FILE_MANAGE_CODE = 105;

    int IMAGE_SAVE_MANAGE_CODE = 106;

    int CAMERA_CERTI_CODE = 107;


    int DOWNLOAD_FILE_CODE = 108;
}
