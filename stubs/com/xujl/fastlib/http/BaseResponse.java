/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: the
 * envelope every API answer comes in, {"code": 200, "msg": "...", "data": ...}; code 200 means
 * success.
 */
package com.xujl.fastlib.http;

public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 200;
    }
}
