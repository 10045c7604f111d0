/*
 * The package list React Native's autolinking generates for this app: the ReactPackages of the
 * native modules it finds, here the Ui module's package. The caller adds the packages autolinking
 * cannot find to the list it gets.
 */
package com.facebook.react;

import com.tordetro.UiPackage;

import java.util.ArrayList;
import java.util.Arrays;

public class PackageList {

  public PackageList(ReactNativeHost reactNativeHost) {
  }

  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>(Arrays.<ReactPackage>asList(
      new UiPackage()
    ));
  }
}
