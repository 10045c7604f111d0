/*
 * Starts React Native with the autolinked PackageList for the component "lorrera". It takes the
 * native module registered as "Ui" from the instance manager and checks that multiply(3, 4)
 * resolves its promise with 12.0.
 */
package com.facebook.react;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.tordetro.UiModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PackageListTest {

    @Test
    public void autolinkedUiModuleMultiplies() {
        ReactNativeHost host = new ReactNativeHost(RuntimeEnvironment.getApplication()) {
            @Override
            protected List<ReactPackage> getPackages() {
                return new PackageList(this).getPackages();
            }

            @Override
            public boolean getUseDeveloperSupport() {
                // Developer support is off, so the host is built without React Native's developer
                // tooling.
                return false;
            }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ReactRootView(activity).startReactApplication(host.getReactInstanceManager(), "lorrera");
        UiModule ui = (UiModule) host.getReactInstanceManager().getNativeModule("Ui");

        Object[] resolved = new Object[1];
        ui.multiply(3, 4, new Promise() {
            @Override
            public void resolve(Object value) {
                resolved[0] = value;
            }

            @Override
            public void reject(String message) {
                resolved[0] = message;
            }
        });

        // The expected value is the Double 12.0; assertEquals on objects would fail for an Integer
        // 12, and a rejection would leave its message string here instead.
        assertEquals(12.0, resolved[0]);
    }
}
