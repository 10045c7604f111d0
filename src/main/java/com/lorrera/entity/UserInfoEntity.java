/*
 * Declares no members; CacheManager holds one instance and can replace it from preferences.
 */
package com.lorrera.entity;

public class UserInfoEntity{
}
