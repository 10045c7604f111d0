/*
 * String constants: SP_TABLE names the table app_sp, and the others are key literals placed beside
 * it.
 */
package com.lorrera.consts;

public class SpName {

    public static final String SP_TABLE = "app_sp";

    public static final String BASE_URL = "base_url";

    public static final String TOKEN = "token";
    public static final String PWD = "pwd";

    public static final String USER_INFO = "user_info";
}
