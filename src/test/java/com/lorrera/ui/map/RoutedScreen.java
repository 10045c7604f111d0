package com.lorrera.ui.map;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;

import com.lorrera.RunningApp;
import com.lorrera.bridge.DataModule;
import com.lorrera.bridge.RNBridgeModule;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the JS side for the native screens: location granted with GPS on, the SDK privacy terms
 * agreed, routes opened through RNBridgeModule; the screen a route started is created and closed
 * after the test.
 */
abstract class RoutedScreen extends RunningApp {
    private ActivityController<? extends Activity> screen;

    @Before
    public void agreeAndGrant() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        module(DataModule.class).threadSdkGrantResult();
    }

    <T extends Activity> T open(String route, String data, Class<T> cls) {
        module(RNBridgeModule.class).startActivity(route, data);
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        screen = controller;
        idle();
        return controller.get();
    }

    /**
     * A test may close the screen itself first; it is closed once.
     */
    @After
    public void closeScreen() {
        if (screen != null) {
            screen.pause().stop().destroy();
            screen = null;
        }
    }
}
