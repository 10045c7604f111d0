/*
 * Drives the app update from the DataModule.checkVersion call through to the installer intent. The
 * local API server comes from VersionHelperTest.startServer. When it offers a newer version code,
 * the update window appears, its confirm starts UpdateService, and that service ends by starting
 * an ACTION_VIEW activity for an APK. When it offers the installed code, the flow ends in the
 * LATEST toast and no window appears. The server is stopped after each test.
 */
package com.lorrera.utils.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.core.content.pm.PackageInfoCompat;

import com.lorrera.R;
import com.lorrera.RunningApp;
import com.lorrera.bridge.DataModule;
import com.lorrera.consts.PermissionGroup;
import com.lorrera.service.UpdateService;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import apiserver.ApiServer;

/**
 * The whole update as JS starts it: checkVersion, the permission grant, the update window,
 * UpdateService's download from the local API server and the installer it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateFlowTest extends RunningApp {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The exact toast text shown when nothing newer is offered; both tests look it up by equality
     * in ShadowToast.
     */
    private static final String LATEST = "当前已是最新版本";

    private ApiServer server;

    @After
    public void stopServer() {
        // server is still null if startServer failed before the server was started.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * The local API server, offering the installed version plus ahead, and the check's permissions granted.
     */
    private void startServer(long ahead) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The offered version is relative to the installed one, so the tests do not depend on the
        // app's build: ahead 1 offers the installed code plus one, and ahead 0 offers the same
        // code.
        server = VersionHelperTest.startServer(folder, PackageInfoCompat.getLongVersionCode(
                app.getPackageManager().getPackageInfo(app.getPackageName(), 0)) + ahead);
        // Granted before checkVersion so the flow passes the permission grant without waiting on a
        // prompt.
        shadowOf(app).grantPermissions(PermissionGroup.CHECK_VERSION);
    }

    @Test
    public void checkVersionFromJsEndsInStartedInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        startServer(1);

        module(DataModule.class).checkVersion("");
        View[] window = new View[1];
        // The check completes asynchronously, so the looper runs until the window shows; the
        // assignment inside the condition keeps the found view for the asserts.
        idleUntil(() -> (window[0] = VersionHelperTest.findWindow()) != null);
        assertNotNull(window[0]);
        assertFalse(ShadowToast.showedToast(LATEST));
        VersionHelperTest.find(window[0], R.id.tv_confirm).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());

        // Robolectric only records the started service, so the service is built from the recorded
        // intent and given one start command; the install activity is then waited for with a
        // longer idleUntil deadline rather than read at once.
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        idleUntil(10, () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull(install[0]);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    @Test
    public void checkVersionFromJsWithNothingNewerToastsTheLatest() throws Exception {
        startServer(0);

        module(DataModule.class).checkVersion("");
        // The test waits for the toast instead of a window; the findWindow check afterwards
        // confirms that no update window was shown as well.
        idleUntil(() -> ShadowToast.showedToast(LATEST));
        assertTrue(ShadowToast.showedToast(LATEST));
        assertNull(VersionHelperTest.findWindow());
    }
}
