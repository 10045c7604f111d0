/*
 * Stand-in for the PackageList that React Native's autolinking generates, written from this app's
 * callers. Autolinking lists the ReactPackages of the npm packages; none is linked here, so the
 * list starts empty and the caller adds its own packages to it.
 */
package com.facebook.react;

import java.util.ArrayList;

public class PackageList {

    public PackageList(ReactNativeHost reactNativeHost) {
    }

    public ArrayList<ReactPackage> getPackages() {
        return new ArrayList<>();
    }
}
