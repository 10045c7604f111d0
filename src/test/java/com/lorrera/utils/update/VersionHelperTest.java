/*
 * Exercises VersionHelper.checkVersion against a real local API server whose offered version code
 * is set relative to the installed app. The callback records which of its four outcomes fire into
 * calls, so each test asserts the exact sequence. A newer version opens the update window with no
 * callback fired, an equal version fires pass, and an unreachable server fires fail. startServer,
 * findWindow and find are package-level helpers that UpdateFlowTest reuses.
 */
package com.lorrera.utils.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import androidx.core.content.pm.PackageInfoCompat;

import com.xujl.fastlib.http.NetworkManager;
import com.lorrera.R;
import com.lorrera.RunningApp;
import com.lorrera.http.ApiService;
import com.lorrera.service.UpdateService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import apiserver.ApiServer;

/**
 * VersionHelper against the local API server of stubs/apiserver.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionHelperTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ApiServer server;
    private Activity activity;
    /**
     * An ordered record of callback outcomes; comparing it with List.of(...) makes any extra or
     * repeated callback fail the test.
     */
    private final List<String> calls = new ArrayList<>();
    private final VersionHelper.VersionCheckCallback callback = new VersionHelper.VersionCheckCallback() {
        @Override
        public void onVersionPass() {
            calls.add("pass");
        }

        @Override
        public void versionIsNew() {
            calls.add("new");
        }

        @Override
        public void onVersionRefuse() {
            calls.add("refuse");
        }

        @Override
        public void onVersionFail() {
            calls.add("fail");
        }
    };

    @Before
    public void setUp() {
        // VersionHelper.newInstance is given a fully set-up activity to host whatever it shows.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void newerVersionIsOfferedAndConfirmDownloadsItsFile() throws Exception {
        server = startServer(folder, installedVersion() + 1);

        VersionHelper.newInstance(activity).checkVersion(callback, true);
        RunningApp.idleUntil(10, () -> findWindow() != null);

        // No outcome has been reported by the time the update window is up; the window alone shows
        // that a newer version was found.
        assertEquals(List.of(), calls);
        View window = findWindow();
        assertNotNull(window);
        find(window, R.id.tv_confirm).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        // The url extra starts with the server's own base URL, which includes the port picked at
        // start, followed by the download path and file name.
        assertEquals(server.getUrl() + ApiService.DOWNLOAD_URL + "app-release-1.1.0", download.getStringExtra("url"));
    }

    @Test
    public void sameVersionPasses() throws Exception {
        server = startServer(folder, installedVersion());

        VersionHelper.newInstance(activity).checkVersion(callback, false);
        // Waits for any callback at all, then requires that pass was the only one.
        RunningApp.idleUntil(10, () -> !calls.isEmpty());

        assertEquals(List.of("pass"), calls);
    }

    @Test
    public void serverDownFails() throws Exception {
        server = startServer(folder, installedVersion() + 1);
        // The port is released before the check runs, so the request cannot connect; server is set
        // to null so tearDown does not stop it a second time.
        server.stop();
        server = null;

        VersionHelper.newInstance(activity).checkVersion(callback, false);
        RunningApp.idleUntil(10, () -> !calls.isEmpty());

        assertEquals(List.of("fail"), calls);
    }

    private long installedVersion() throws Exception {
        return PackageInfoCompat.getLongVersionCode(
                activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0));
    }

    /**
     * The server's own settings with versionNum replaced, written into folder; it answers on a
     * free port that NetworkManager is pointed at.
     */
    static ApiServer startServer(TemporaryFolder folder, long versionNum) throws Exception {
        // Starts from the server's shipped settings, so only versionNum and the apk path differ
        // from the defaults.
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(ApiServer.DEFAULT_SETTINGS)) {
            settings.load(in);
        }
        settings.setProperty("versionNum", String.valueOf(versionNum));
        // apkFile is rewritten as an absolute path under stubs/apiserver, because the settings are
        // now read from a copy in the temporary folder.
        settings.setProperty("apkFile", new File("stubs/apiserver", settings.getProperty("apkFile")).getAbsolutePath());
        // TemporaryFolder.newFile fails if the name already exists, so this helper can run only
        // once per folder, which means once per test.
        File file = folder.newFile("apiserver.properties");
        try (OutputStream out = new FileOutputStream(file)) {
            settings.store(out, null);
        }
        // Port 0 asks for any free port; getUrl then carries the port that was chosen.
        ApiServer server = ApiServer.start(0, Paths.get(file.getPath()));
        // Points the app's HTTP client at this server, so VersionHelper's requests reach it.
        NetworkManager.getInstance().setDefaultUrl(server.getUrl());
        return server;
    }


    /**
     * The shown window that holds window_update_info's button row.
     */
    static View findWindow() {
        // Searches every window root that WindowManagerGlobal knows, not just the activity's, so a
        // window added apart from the activity is found as well.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View found = find(root, R.id.ll_btn);
            // isShown rules out roots whose button row exists but is hidden or detached, so a
            // dismissed window counts as no window.
            if (found != null && found.isShown()) {
                return root;
            }
        }
        return null;
    }

    /**
     * A depth-first search that checks the root itself, then the children in order, and returns
     * the first view with the id, or null if there is none.
     */
    static View find(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
