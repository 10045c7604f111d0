/*
 * Replacement of the AMap search SDK, written from the app's callers: the checked exception the
 * search constructors declare (thrown when the place data can't be read), and the result code the
 * callbacks pass on success.
 */
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
