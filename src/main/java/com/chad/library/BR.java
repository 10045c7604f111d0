/*
 * Integer identifiers for binding names, numbered consecutively from _all at zero.
 */
package com.chad.library;

public class BR {
  public static final int _all = 0;

  public static final int control = 1;

  public static final int data = 2;

  public static final int view = 3;
}
