/*
 * Base of the tests that run through the started app: the launcher activity is created as Android
 * creates it (MainApplication from the manifest), its component loads the packages, and the tests
 * take modules from RNModuleManager as JS reaches them. Events sent to JS are kept in events.
 */
package com.lorrera;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorrera.manager.RNModuleManager;
import com.xujl.fastlib.base.BaseModule;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

public abstract class RunningApp {
    private ActivityController<MainActivityControl> controller;
    protected MainActivityControl activity;
    /**
     * "name data" of every event sent to JS since the app started.
     */
    protected final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void startApp() {
        // A fresh process: activities earlier tests left open are no longer EventBus subscribers.
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        controller = Robolectric.buildActivity(MainActivityControl.class).setup();
        activity = controller.get();
        idle();
        module(com.lorrera.bridge.DataModule.class).getContext()
                .addDeviceEventListener((name, data) -> events.add(name + " " + data));
    }

    /**
     * The activity is closed so that it leaves EventBus before the next test's app starts.
     */
    @After
    public void closeApp() {
        controller.pause().stop().destroy();
    }

    protected static <T extends BaseModule> T module(Class<T> cls) {
        return RNModuleManager.getInstance().getModule(cls);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until done holds (work on IO threads answers there), for up to 5 s.
     */
    protected static void idleUntil(BooleanSupplier done) {
        idleUntil(5, done);
    }

    protected static void idleUntil(int seconds, BooleanSupplier done) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
    }
}
