/*
 * The start (README "## Start"): runs the app in Robolectric as Android does. The Application comes
 * from the manifest, then its content providers, and the launcher activity is created, started and
 * resumed, and the main looper runs until idle; what is on screen is saved as target/start-<Activity>.png and what opened is
 * printed. With -Droute=... (and optionally -DrouteData=...), the route is opened through
 * RNBridgeModule as JavaScript opens it, and the screen it opens is printed and saved too.
 * Not part of the test suite: surefire picks it up only when named with -Dtest=StartApp.
 */
package com.lorrera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactRootView;
import com.lorrera.bridge.RNBridgeModule;
import com.lorrera.manager.RNModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        RunningApp.createProviders();
        Activity launcher = Robolectric.buildActivity(MainActivityControl.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        report(launcher);
        String route = System.getProperty("route");
        if (route == null || route.isEmpty()) {
            return;
        }
        System.out.println("Route: " + route);
        RNModuleManager.getInstance().getModule(RNBridgeModule.class).startActivity(route, System.getProperty("routeData"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            System.out.println("The route opened nothing");
            return;
        }
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity routed = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Extras: " + intent.getExtras());
        report(routed);
    }

    /**
     * Prints the activity, its React Native component and the modules and view managers the
     * instance manager created, then saves the activity's window and any dialog shown over it.
     */
    private static void report(Activity activity) throws Exception {
        System.out.println("Activity: " + activity.getClass().getName());
        ReactRootView root = findRootView(activity.getWindow().getDecorView());
        System.out.println("Component: " + (root == null ? "none" : root.getJSModuleName()));
        if (root != null) {
            ReactApplication app = (ReactApplication) activity.getApplication();
            System.out.println("React context: " + app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext());
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReactInstanceManager")) {
                if (item.msg.startsWith("modules ")) {
                    System.out.println("Native " + item.msg);
                }
            }
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && context != activity) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context != activity || !dialog.isShowing()) {
                continue;
            }
            System.out.println("Dialog on top: " + dialog.getClass().getName());
            dialog.getWindow().getDecorView().draw(canvas);
        }
        File file = new File("target", "start-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen (" + bitmap.getWidth() + "x" + bitmap.getHeight() + "): " + file.getAbsolutePath());
    }

    private static ReactRootView findRootView(View view) {
        if (view instanceof ReactRootView) {
            return (ReactRootView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ReactRootView found = findRootView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
