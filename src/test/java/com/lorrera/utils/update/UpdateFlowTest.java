package com.lorrera.utils.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.core.content.pm.PackageInfoCompat;

import com.xujl.fastlib.http.NetworkManager;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.util.Properties;

import apiserver.ApiServer;

/**
 * The whole update as JS starts it: checkVersion, the permission grant, the update window,
 * UpdateService's download from the local API server and the installer it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateFlowTest extends RunningApp {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ApiServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void checkVersionFromJsEndsInStartedInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        startServer(PackageInfoCompat.getLongVersionCode(
                app.getPackageManager().getPackageInfo(app.getPackageName(), 0)) + 1);
        shadowOf(app).grantPermissions(PermissionGroup.CHECK_VERSION);

        module(DataModule.class).checkVersion("");
        View[] window = new View[1];
        idleUntil(() -> (window[0] = VersionHelperTest.findWindow()) != null);
        assertNotNull(window[0]);
        VersionHelperTest.find(window[0], R.id.tv_confirm).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());

        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        long end = System.currentTimeMillis() + 10_000;
        while (install[0] == null && System.currentTimeMillis() < end) {
            idleUntil(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        }
        assertNotNull(install[0]);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    /**
     * The server's own settings offering versionNum, on a free port that NetworkManager is pointed at.
     */
    private void startServer(long versionNum) throws Exception {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(ApiServer.DEFAULT_SETTINGS)) {
            settings.load(in);
        }
        settings.setProperty("versionNum", String.valueOf(versionNum));
        settings.setProperty("apkFile", new File("stubs/apiserver", settings.getProperty("apkFile")).getAbsolutePath());
        File file = folder.newFile("apiserver.properties");
        try (OutputStream out = new FileOutputStream(file)) {
            settings.store(out, null);
        }
        server = ApiServer.start(0, Paths.get(file.getPath()));
        NetworkManager.getInstance().setDefaultUrl(server.getUrl());
    }
}
