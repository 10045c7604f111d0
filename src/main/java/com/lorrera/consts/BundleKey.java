/*
 * String keys used to put and read values in bundles.
 */
package com.lorrera.consts;

public interface BundleKey {

    String COMMAND = "command";

    String TYPE = "type";

    String URL = "url";

    String VERSION = "version";

    String DATA = "data";
}
