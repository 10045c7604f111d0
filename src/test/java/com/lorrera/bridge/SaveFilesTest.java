/*
 * Checks DataModule's two file savers after the matching permission group is granted.
 * downloadFileWithUrl fetches from a local HTTP server and answers with the saved path and a
 * message. savaImgToPhoto puts a cached image into the media store. Each test waits on its own
 * signal before reading results: the callback answer, or a log line under the ImageSaveUtils tag.
 */
package com.lorrera.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.MediaStore;

import com.lorrera.RunningApp;
import com.lorrera.consts.PermissionGroup;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SaveFilesTest extends RunningApp {

    @Test
    public void downloadFileWithUrlAnswersTheSavedPathAfterTheStorageGrant() throws Exception {
        byte[] body = "order 42".getBytes(StandardCharsets.UTF_8);
        // Binding to loopback on port 0 lets the system pick a free port, which is read back for
        // the URL; a backlog of 0 leaves the default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/files/order.txt", exchange -> {
            // A length equal to the body gives a fixed-length response rather than a chunked one.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            shadowOf(activity.getApplication()).grantPermissions(PermissionGroup.FILE_MANAGE);
            List<String> answers = new ArrayList<>();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/order.txt";
            // The two callback arguments are joined with |, which has to be regex-escaped in the
            // split below.
            module(DataModule.class).downloadFileWithUrl(url, "order.txt", args -> answers.add(args[0] + "|" + args[1]));
            idleUntil(() -> !answers.isEmpty());
            assertEquals(1, answers.size());
            String path = answers.get(0).split("\\|")[0];
            assertArrayEquals(body, Files.readAllBytes(Paths.get(path)));
            // The whole answer is the path, a |, then a message made of 文件已下载到 followed by the
            // same path.
            assertEquals(path + "|文件已下载到" + path, answers.get(0));
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running for
            // later tests.
            server.stop(0);
        }
    }

    @Test
    public void savaImgToPhotoPutsTheImageInTheAlbumAfterTheGrant() throws Exception {
        // Where the signature view saves its image, which JS still holds afterwards.
        File image = new File(activity.getCacheDir(), "sign.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(activity.getApplication()).grantPermissions(PermissionGroup.IMAGE_SAVE_MANAGE);
        ShadowContentResolver resolver = shadowOf(activity.getApplication().getContentResolver());
        module(DataModule.class).savaImgToPhoto("file://" + image.getPath());
        idleUntil(() -> !ShadowLog.getLogsForTag("ImageSaveUtils").isEmpty());
        // The first insert must target the external images collection under a name of the form
        // IMG_<digits>.png. The cache file must still exist after the save.
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertTrue(insert.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches("IMG_\\d+\\.png"));
        assertTrue(image.exists());
    }
}
