/*
 * Calls DataModule methods as JavaScript would, on the app that RunningApp starts, and checks what
 * reaches the callbacks, the activity and the events sent to JS. Answers from callbacks collect in
 * answers. Work that finishes on other threads is awaited with idleUntil before the asserts.
 * Pickers and permission requests are read from the activity's shadow, and picker results are fed
 * back with receiveResult.
 */
package com.lorrera.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.lorrera.RunningApp;
import com.lorrera.consts.PermissionGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DataModuleTest extends RunningApp {
    private final List<Object> answers = new ArrayList<>();

    @Test
    public void commonDataAndFileTypeAnswerOnlyKnownKeysAndExtensions() {
        DataModule data = module(DataModule.class);
        data.getCommonData("config_host", args -> answers.add(args[0]));
        data.getCommonData("", args -> answers.add("empty key"));
        data.getFileType("/sdcard/clips/trip.mp4", args -> answers.add(args[0]));
        data.getFileType("/sdcard/clips/trip", args -> answers.add("no extension"));
        data.getFileType("/sdcard/clips/trip.qqz", args -> answers.add(args[0]));
        // Exactly three answers are expected: the empty key and the path without an extension
        // never call back, while the unknown extension qqz calls back with null.
        assertEquals(Arrays.asList("{\"host\":\"https://api.service.example/\"}", "mp4", null), answers);
    }

    private String allWater(DataModule data) {
        AtomicReference<String> all = new AtomicReference<>();
        // Polls the main looper for up to 5 s until the callback sets the JSON array; if it never
        // answers, null is returned.
        data.getAllWater(args -> all.set((String) args[0]));
        idleUntil(() -> all.get() != null);
        return all.get();
    }

    @Test
    public void waterRecordIsSavedListedAndDroppedWhenUploaded() throws Exception {
        DataModule data = module(DataModule.class);
        File photo = File.createTempFile("water", ".jpg");
        data.saveWaterInfo("{\"filePath\":\"file://" + photo + "\",\"carNum\":\"A12345\",\"imageId\":0}");
        data.saveWaterInfo("{\"filePath\":\"file://" + photo + "\",\"carNum\":\"B67890\",\"imageId\":7}");
        // Saving finishes off the main thread, so the listing is polled until the first record
        // shows; the record with imageId 7 is expected never to be listed.
        idleUntil(() -> allWater(data).contains("A12345"));
        String saved = allWater(data);
        assertTrue(saved, saved.contains("A12345") && !saved.contains("B67890"));

        // The whole listed array is passed back as uploaded, after which the stored list must read
        // "[]".
        data.uploadWaterSuccess(saved);
        idleUntil(() -> allWater(data).equals("[]"));
        assertEquals("[]", allWater(data));
    }

    @Test
    public void chooseImageOpensThePickerAfterTheCameraGrantAndAnswersTheCallback() throws Exception {
        // Granting the camera group first lets chooseImage go on to the picker, which the test
        // takes as the next activity started for a result.
        shadowOf(activity.getApplication()).grantPermissions(PermissionGroup.CAMERA);
        module(DataModule.class).chooseImage(args -> answers.add(args[0] + " " + args[1]));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());

        File photo = File.createTempFile("picked", ".jpg");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The answer, the file URI followed by the type "image", arrives only after the result has
        // been handled asynchronously.
        idleUntil(() -> !answers.isEmpty());
        assertEquals(Arrays.asList("file://" + photo.getPath() + " image"), answers);
    }

    @Test
    public void chooseFileAnswersPathAndNameThroughRequest234() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(PermissionGroup.FILE_MANAGE);
        module(DataModule.class).chooseFile(args -> answers.add(args[0] + " " + args[1]));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(234, picker.requestCode);

        File doc = File.createTempFile("report", ".pdf");
        ArrayList<Uri> docs = new ArrayList<>(Arrays.asList(Uri.fromFile(doc)));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("SELECTED_DOCS", docs));
        // Here the path and the file name arrive while receiveResult runs, so no waiting is
        // needed.
        assertEquals(Arrays.asList(doc.getPath() + " " + doc.getName()), answers);
    }

    @Test
    public void checkVersionAsksForTheVersionCheckPermissions() {
        module(DataModule.class).checkVersion("initlization");
        // No permission is granted in this test, so the last request the activity made must be the
        // whole CHECK_VERSION group, in its order.
        assertEquals(Arrays.asList(PermissionGroup.CHECK_VERSION),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void checkNetConnectSendsTheConnectionState() {
        module(DataModule.class).checkNetConnect();
        idleUntil(() -> events.stream().anyMatch(e -> e.startsWith("APP_NET_CONNECT_STATE_CHANGE")));
        // The state is the string "0" or "1", and the pattern accepts either, whatever the test
        // machine's network is.
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.matches("APP_NET_CONNECT_STATE_CHANGE \\{\"isConnect\":\"[01]\"}")));
    }

    @Test
    public void lockToLandscapeAndPortraitTurnTheCurrentActivity() {
        DataModule data = module(DataModule.class);
        data.lockToLandscape();
        // Both calls act on the started activity, which is the current one.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        data.lockToPortrait();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }
}
