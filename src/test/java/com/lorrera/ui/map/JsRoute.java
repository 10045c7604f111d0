package com.lorrera.ui.map;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import com.facebook.react.ReactApplication;
import com.lorrera.MainActivityControl;
import com.lorrera.bridge.DataModule;
import com.lorrera.bridge.RNBridgeModule;
import com.lorrera.manager.RNModuleManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the JS side: starts the app, agrees to the SDK privacy terms, keeps the events sent to JS
 * and opens routes through RNBridgeModule, returning the screen the route started.
 */
final class JsRoute {
    final List<String> events = new ArrayList<>();

    JsRoute() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Robolectric.buildActivity(MainActivityControl.class).setup();
        idle();
        ((ReactApplication) app).getReactNativeHost().getReactInstanceManager().getCurrentReactContext()
                .addDeviceEventListener((name, data) -> events.add(name + " " + data));
        RNModuleManager.getInstance().getModule(DataModule.class).threadSdkGrantResult();
    }

    <T extends Activity> T open(String route, String data, Class<T> screen) {
        RNModuleManager.getInstance().getModule(RNBridgeModule.class).startActivity(route, data);
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for work that runs on background threads. */
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }
}
