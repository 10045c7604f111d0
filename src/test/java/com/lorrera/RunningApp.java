/*
 * Base of the tests that run through the started app: the launcher activity is created as Android
 * creates it (MainApplication and the content providers from the manifest), its component loads
 * the packages, and the tests take modules from RNModuleManager as JS reaches them. Events sent to
 * JS are kept in events.
 */
package com.lorrera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.lorrera.manager.RNModuleManager;
import com.xujl.fastlib.base.BaseModule;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import razerdp.basepopup.BasePopupSDK;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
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
    public void startApp() throws Exception {
        // A fresh process, where what libraries keep once per process starts empty: activities earlier tests left
        // open are no longer EventBus subscribers, BasePopup follows this test's Application, and FileProvider's
        // roots lie in this test's folders.
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(BasePopupSDK.class, "mApplicationContext", null);
        setStatic(FileProvider.class, "sCache", new HashMap<>());
        createProviders();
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

    private static void setStatic(Class<?> cls, String name, Object value) throws ReflectiveOperationException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Creates the manifest's content providers, as Android does when the process starts;
     * Robolectric only creates one when something resolves its authority.
     */
    @SuppressWarnings("unchecked")
    static void createProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
        }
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

    public static void idleUntil(int seconds, BooleanSupplier done) {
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
