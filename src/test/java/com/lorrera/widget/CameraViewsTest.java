/*
 * Tests the native camera and video views that RNReactPackage exposes. Each view is created
 * through its ViewManager with a ThemedReactContext on the test activity, then driven with the
 * props and commands JS would send, and the recorded events are read back. Robolectric's camera,
 * codec and camcorder shadows are extended so that a still shot yields real JPEG bytes and CameraX
 * finds a video quality and an encoder input surface. Each test triggers the shutter or a
 * recording, checks the saved file and the event payload, and most end with the onDestroy command.
 */
package com.lorrera.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.CamcorderProfile;
import android.media.EncoderProfiles;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.TorchState;

import com.amap.api.location.AMapLocationClient;
import com.altelin.maplib.MapManager;
import com.beefe.picker.view.LoopView;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorrera.R;
import com.lorrera.RunningApp;
import com.lorrera.bridge.DataModule;
import com.lorrera.bridge.RNReactPackage;
import com.lorrera.consts.RNEvent;
import com.lorrera.db.waterdb.WaterDBKt;
import com.lorrera.db.waterdb.WaterData;
import com.lorrera.dialog.SingleSelectDialog;
import com.lorrera.manager.RNModuleManager;
import com.lorrera.manager.VideoPlayer;
import com.lorrera.widget.recordvideo.RecordVideoView;
import com.lorrera.databinding.VideoPlayBinding;
import com.xujl.fastlib.utils.AppManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import kotlin.UninitializedPropertyAccessException;

/**
 * NATIVE graphics gives real bitmap compression and decoding, which the JPEG shutter and the
 * saved-image size checks rely on; JpegCamera applies to every test, while the recording shadows
 * are added only on the recording test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraViewsTest.JpegCamera.class)
public class CameraViewsTest extends RunningApp {

    /**
     * Robolectric's camera, whose shutter hands over a 64x48 grey JPEG instead of no bytes.
     */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * The shutter and raw callbacks are never called, and the jpeg callback gets the encoded
         * bytes with a null camera argument.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // The frame is 64 wide and 48 high, so a saved image of 48 by 64 shows that it was
            // turned a quarter turn.
            Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    /**
     * The camera's recording profiles: one SD profile (720x480 H.264, AAC), which is also its lowest and highest.
     * Robolectric leaves CamcorderProfile.getAll native, which gives CameraX no video quality to record in.
     */
    @Implements(CamcorderProfile.class)
    public static class SdCamcorderProfile {
        @Implementation
        protected static boolean hasProfile(int cameraId, int quality) {
            // LOW and HIGH both count as the single 480P profile, and any other quality reports
            // none, so CameraX sees only SD.
            return quality == CamcorderProfile.QUALITY_LOW || quality == CamcorderProfile.QUALITY_HIGH
                    || quality == CamcorderProfile.QUALITY_480P;
        }

        @Implementation
        protected static EncoderProfiles getAll(String cameraId, int quality) {
            // cameraId is not read, so every camera gets the same profiles; a quality without a
            // profile returns null.
            if (!hasProfile(0, quality)) {
                return null;
            }
            // Built by reflection with codec, width, height, frame rate, bit rate and profile:
            // H.264 at 720x480, 30 fps, 2,000,000 bit/s, baseline.
            EncoderProfiles.VideoProfile video = ReflectionHelpers.callConstructor(EncoderProfiles.VideoProfile.class,
                    from(int.class, MediaRecorder.VideoEncoder.H264), from(int.class, 720), from(int.class, 480),
                    from(int.class, 30), from(int.class, 2_000_000), from(int.class, MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline));
            // AAC with one channel, a 44100 Hz sample rate, 96,000 bit/s and the LC profile.
            EncoderProfiles.AudioProfile audio = ReflectionHelpers.callConstructor(EncoderProfiles.AudioProfile.class,
                    from(int.class, MediaRecorder.AudioEncoder.AAC), from(int.class, 1), from(int.class, 44100),
                    from(int.class, 96_000), from(int.class, MediaCodecInfo.CodecProfileLevel.AACObjectLC));
            // 30 is the default duration in seconds and MPEG_4 the file format; each array holds
            // the single profile built above.
            return ReflectionHelpers.callConstructor(EncoderProfiles.class, from(int.class, 30),
                    from(int.class, MediaRecorder.OutputFormat.MPEG_4),
                    from(EncoderProfiles.VideoProfile[].class, new EncoderProfiles.VideoProfile[] {video}),
                    from(EncoderProfiles.AudioProfile[].class, new EncoderProfiles.AudioProfile[] {audio}));
        }
    }

    /**
     * Robolectric's codec, given the persistent input surface that CameraX hands its video encoder: Robolectric
     * leaves MediaCodec.createPersistentInputSurface native, so setInputSurface rejects what it returns. The end of
     * the surface's stream comes out as an empty last buffer, as a codec gives it.
     */
    @Implements(MediaCodec.class)
    public static class SurfaceInputCodec extends ShadowMediaCodec {
        @Implementation
        protected static Surface createPersistentInputSurface() {
            // Builds a MediaCodec.PersistentSurface through its no-argument constructor by
            // reflection, giving a Surface that the setInputSurface below accepts.
            return (Surface) ReflectionHelpers.callConstructor(
                    ReflectionHelpers.loadClass(MediaCodec.class.getClassLoader(), "android.media.MediaCodec$PersistentSurface"));
        }

        /**
         * Accepts any surface and does nothing, so configuring the encoder with the surface above
         * goes through.
         */
        @Implementation
        protected void setInputSurface(Surface surface) {
        }

        @Implementation
        protected void signalEndOfInputStream() {
            // Queues the first input buffer still waiting to be queued as empty and flagged end of
            // stream, so the encoder emits the last buffer that ends the recording; at least one
            // buffer must be pending.
            List<Integer> free = ReflectionHelpers.getField(this, "inputBuffersPendingQueuing");
            native_queueInputBuffer(free.get(0), 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }
    }

    private ThemedReactContext themed;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Storage grants are for the saved shots and fine location for the water camera's address;
        // the recording test adds RECORD_AUDIO itself.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        // One back camera with orientation 90 for the old Camera API that JpegCamera shadows; the
        // 90 degrees is why saved shots come out turned.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
        // The test activity is registered with AppManager for the test's length and removed in
        // tearDown, so later tests do not find it.
        AppManager.getAppManager().addActivity(activity);
        // Views get the bridge's React context with the test activity as the current activity, as
        // RN passes to createView.
        themed = new ThemedReactContext(module(DataModule.class).getContext(), activity);
    }

    @After
    public void tearDown() {
        AppManager.getAppManager().removeActivity(activity);
    }

    @SuppressWarnings("unchecked")
    private ViewManager<View> manager(String name) {
        // Builds fresh managers from RNReactPackage on each call and picks one by its JS name; an
        // unknown name fails the test with that name.
        for (ViewManager<?> manager : new RNReactPackage().createViewManagers(module(DataModule.class).getContext())) {
            if (manager.getName().equals(name)) {
                return (ViewManager<View>) manager;
            }
        }
        throw new AssertionError(name);
    }

    /** The surface comes up, as the window would create it, and the shutter is pressed. */
    private static void shoot(View view) {
        SurfaceView surface = view.findViewById(R.id.surface_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(surface)).getFakeSurfaceHolder();
        // Loops over a copy so that a callback may add or remove holder callbacks while it runs.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // Idling between the two steps lets whatever surfaceCreated started finish before the
        // click, and the idle after the click lets the picture callback and its events complete.
        idle();
        view.findViewById(R.id.cameraBtn).performClick();
        idle();
    }

    private static CameraState.Type cameraState(RecordVideoView view) {
        try {
            // getCarame throws UninitializedPropertyAccessException until the camera is bound;
            // catching it returns null, so polling conditions can run from the start.
            return view.getCarame().getCameraInfo().getCameraState().getValue().getType();
        } catch (UninitializedPropertyAccessException notBoundYet) {
            return null;
        }
    }

    private long logs(RecordVideoView view, String msg) {
        // Counts log lines under the view's tag whose message matches exactly; tests compare
        // counts because the same messages repeat for each recording.
        return ShadowLog.getLogsForTag(view.getTAG()).stream().filter(log -> log.msg.equals(msg)).count();
    }

    private long records() {
        // Recorded events are the name, a space, then the payload; this counts the record results
        // so far.
        return events.stream().filter(event -> event.startsWith(RNEvent.CAMERA_RECORD_RESULT + " ")).count();
    }

    /**
     * Returns the payload of the first event with this name, so with two record results the
     * earlier one is read.
     */
    private String event(String name) {
        for (String event : events) {
            if (event.startsWith(name + " ")) {
                return event.substring(name.length() + 1);
            }
        }
        throw new AssertionError("no " + name);
    }

    private static int frameRes(View view) {
        // The frame is identified by the resource id its drawable was created from, which
        // Robolectric's drawable shadow keeps.
        return shadowOf(((ImageView) view.findViewById(R.id.imgv_frame)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void certiCameraShotIsSavedUprightAndSentWithCameraResult() {
        ViewManager<View> manager = manager("CertiCameraView");
        View view = manager.createView(themed);
        activity.setContentView(view);
        // jsz selects its own frame, while an unknown type keeps the default frame, as the next
        // test shows.
        manager.updateProperty(view, "cameraType", "jsz");
        assertEquals(R.drawable.imgv_certi_camera_jsz_frame, frameRes(view));

        shoot(view);

        String path = new Gson().fromJson(event(RNEvent.CAMERA_RESULT), JsonObject.class).get("filePath").getAsString();
        assertTrue(path.startsWith("file://" + RuntimeEnvironment.getApplication().getFilesDir().getPath() + "/xmgj/xmCamera"));
        Bitmap saved = BitmapFactory.decodeFile(path.substring("file://".length()));
        // The shutter frame is 64x48, so 48 wide by 64 high shows the shot was turned to match the
        // camera's 90-degree orientation.
        assertEquals(48, saved.getWidth());
        assertEquals(64, saved.getHeight());

        view.findViewById(R.id.exitBtn).performClick();
        // The exit button sends EXIT_CAMERA with an empty payload.
        assertEquals("", event(RNEvent.EXIT_CAMERA));
        manager.dispatchCommand(view, "onDestroy", null);
    }

    @Test
    public void unknownCameraTypeKeepsTheDefaultFrame() {
        ViewManager<View> manager = manager("CertiCameraView");
        View view = manager.createView(themed);
        activity.setContentView(view);
        manager.updateProperty(view, "cameraType", "passport");
        assertEquals(R.drawable.imgv_certi_camera_default_frame, frameRes(view));
        manager.dispatchCommand(view, "onDestroy", null);
    }

    @Test
    public void waterCameraShotGivesRecordThatSaveWaterInfoStores() throws Exception {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // A GPS fix at a known position becomes the last known location, and the privacy show and
        // agree calls come before MapManager starts its location client.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2752);
        fix.setLongitude(120.1300);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        AMapLocationClient.updatePrivacyShow(app, true, true);
        AMapLocationClient.updatePrivacyAgree(app, true);
        MapManager.getInstance().init(app);

        ViewManager<View> manager = manager("WaterCameraView");
        View view = manager.createView(themed);
        activity.setContentView(view);
        // Commands carry their arguments in an array: page type "1", and the car list as a JSON
        // string of carNum entries.
        manager.dispatchCommand(view, "pageType", JavaOnlyArray.of("1"));
        manager.dispatchCommand(view, "carList", JavaOnlyArray.of("[{\"carNum\":\"浙A10001\"},{\"carNum\":\"浙B20002\"}]"));
        TextView address = view.findViewById(R.id.tv_address);
        // The address is filled in asynchronously, so the test sleeps 50 ms and idles up to 100
        // times, about 5 seconds, until text appears.
        for (int i = 0; i < 100 && address.getText().length() == 0; i++) {
            Thread.sleep(50);
            idle();
        }
        // The fix lies in that city, so the address must begin with its province and city.
        assertTrue(address.getText().toString().startsWith("浙江省杭州市"));

        // The car number row offers the car list on the wheel dialog; confirm takes the chosen one.
        view.findViewById(R.id.edit_car_num).performClick();
        // The latest dialog is the wheel opened by the click; position 1 picks the second car in
        // the list, and confirm must close the dialog and put that number into the row.
        SingleSelectDialog dialog = (SingleSelectDialog) ShadowDialog.getLatestDialog();
        ((LoopView) dialog.findViewById(R.id.loopView)).setSelectedPosition(1);
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("浙B20002", ((TextView) view.findViewById(R.id.edit_car_num)).getText().toString());

        shoot(view);
        // sureBtn after the shot sends TAKE_WATER_CAMERA, and its JSON goes back unchanged through
        // saveWaterInfo, as JS would pass it.
        view.findViewById(R.id.sureBtn).performClick();
        String json = event(RNEvent.TAKE_WATER_CAMERA);
        String filePath = new Gson().fromJson(json, JsonObject.class).get("filePath").getAsString();
        module(DataModule.class).saveWaterInfo(json);

        WaterData record = null;
        // The save finishes on another thread, so the table is polled up to 100 times at 50 ms
        // intervals; each read runs on a new single-thread executor rather than the test thread.
        for (int i = 0; i < 100 && record == null; i++) {
            Thread.sleep(50);
            for (WaterData row : Executors.newSingleThreadExecutor().submit(() -> WaterDBKt.waterDB().waterDao().getAll()).get()) {
                if (filePath.equals(row.getFilePath())) {
                    record = row;
                }
            }
        }
        // Every field JS sent must reach the stored row: the chosen car, the page type, the shown
        // address, and the latitude as text.
        assertEquals("浙B20002", record.getCarNum());
        assertEquals("1", record.getPageType());
        assertEquals(address.getText().toString(), record.getAddress());
        assertEquals("30.2752", record.getLat());
        assertTrue(new File(record.getFilePath().substring("file://".length())).length() > 0);

        manager.dispatchCommand(view, "dissmissHistoryBtn", null);
        // dissmissHistoryBtn, spelled as the command is registered, hides the history button.
        assertEquals(View.GONE, view.findViewById(R.id.historyBtn).getVisibility());
        manager.dispatchCommand(view, "onDestroy", null);
    }

    @Test
    public void videoPlayerPlaysAndPausesOnTheVideoView() {
        VideoPlayBinding binding = VideoPlayBinding.inflate(android.view.LayoutInflater.from(app));
        ShadowVideoView video = shadowOf(binding.videoView);
        // ShadowVideoView records the URI and the play state, so play, pause and resume are
        // checked without decoding any media.
        VideoPlayer player = new VideoPlayer(binding.videoView);

        player.play("file:///sdcard/xmgj/1.mp4");
        assertEquals("file:///sdcard/xmgj/1.mp4", video.getVideoURIString());
        assertTrue(binding.videoView.isPlaying());
        player.pause();
        assertFalse(binding.videoView.isPlaying());
        player.resume();
        assertTrue(binding.videoView.isPlaying());
    }

    /**
     * A 1080x1920 phone with a back and a front camera (LIMITED, SD recording profile, H.264 encoder, 1 GB free). CameraX
     * binds and opens the camera through Robolectric's camera2 shadows and the recording starts; no frame ever
     * reaches the encoder (the shadow capture session draws nothing), so the file stays empty.
     */
    @Test
    @Config(shadows = {SdCamcorderProfile.class, SurfaceInputCodec.class}, qualifiers = "w360dp-h640dp-xxhdpi")
    public void recordVideoViewRecordsAndSendsTheFileToJs() {
        // Recording with audio needs the microphone grant in addition to the ones made in setUp.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Each camera is registered with its lens-facing constant as its id, so the back camera is
        // "1" and the front camera is "0".
        for (int facing : new int[] {CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT}) {
            CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
            ShadowCameraCharacteristics characteristics = shadowOf(camera);
            characteristics.set(CameraCharacteristics.LENS_FACING, facing);
            characteristics.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
            // Each camera sets the keys CameraX reads when it binds: facing, orientation, hardware
            // level, capabilities, active array, timestamp source, and flash so that the torch can
            // turn on.
            characteristics.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
            characteristics.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                    new int[] {CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
            characteristics.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 1920, 1080));
            characteristics.set(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE, CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME);
            characteristics.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
            StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder();
            // Four sizes from 1920x1080 down to 640x480, each offered in all three formats, so
            // preview and video streams come from the same list.
            for (Size size : new Size[] {new Size(1920, 1080), new Size(1280, 720), new Size(720, 480), new Size(640, 480)}) {
                // HAL formats: BLOB (JPEG), IMPLEMENTATION_DEFINED (PRIVATE), YCbCr_420_888.
                sizes.addOutputSize(0x21, size).addOutputSize(0x22, size).addOutputSize(0x23, size);
            }
            characteristics.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
            shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera(String.valueOf(facing), camera);
        }
        // One AVC encoder that takes surface input at up to 1920x1080, matching the profile's
        // H.264, so the recorder finds an encoder.
        MediaFormat avc = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.android.avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc).setIsEncoder(true)
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface}).build()).build());
        // The input and output buffers are 1 << 20 bytes each, and the codec function copies input
        // straight to output.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(1 << 20, 1 << 20, (in, out) -> out.put(in)));
        // Total, free and available are each 1 << 18 blocks; at Robolectric's 4096-byte block size
        // that is 2^30 bytes, the 1 GB free.
        ShadowStatFs.registerStats(app.getFilesDir(), 1 << 18, 1 << 18, 1 << 18);
        // The view re-posts a frame callback every frame; an unpaused Choreographer moves the clock on each vsync,
        // so idle() would never end. Paused, frames run as the clock is advanced.
        ShadowChoreographer.setPaused(true);

        ViewManager<View> manager = manager("RecordVideoView");
        RecordVideoView view = (RecordVideoView) manager.createView(themed);
        activity.setContentView(view);
        // onCreate starts the camera setup, and the state is polled until CameraX reports OPEN.
        manager.dispatchCommand(view, "onCreate", null);
        // The torch prop can come before the camera is bound.
        manager.updateProperty(view, "enableTorch", true);
        // A long deadline: CameraX's first start in a test run loads and instruments many classes.
        idleUntil(60, () -> cameraState(view) == CameraState.Type.OPEN);
        assertEquals(CameraState.Type.OPEN, cameraState(view));
        // Sent again once the camera is bound, so the torch is shown turning ON with the camera
        // open, not just the earlier prop being stored.
        manager.updateProperty(view, "enableTorch", true);
        idleUntil(10, () -> view.getCarame().getCameraInfo().getTorchState().getValue() == TorchState.ON);
        assertEquals(Integer.valueOf(TorchState.ON), view.getCarame().getCameraInfo().getTorchState().getValue());

        // A second start while recording is ignored, and a stop before the first recording event still stops it.
        manager.dispatchCommand(view, "startRecording", null);
        // However the recorder's timing falls, these three commands must yield exactly one record
        // result and one finalize log.
        manager.dispatchCommand(view, "startRecording", null);
        manager.dispatchCommand(view, "stopRecording", null);
        idleUntil(30, () -> records() == 1);
        assertEquals(1, logs(view, "captureListener:Finalize"));

        // The start count is taken first, so the wait below sees only this recording's start and
        // not the first one's.
        long starts = logs(view, "captureListener: Start");
        manager.dispatchCommand(view, "startRecording", null);
        idleUntil(30, () -> logs(view, "captureListener: Start") > starts);
        manager.dispatchCommand(view, "stopRecording", null);
        // The file goes to JS once the recorder has finalized it.
        idleUntil(30, () -> records() == 2);
        assertEquals(2, logs(view, "captureListener:Finalize"));
        // This is the first recording's path, which must be a numbered .mp4 directly under
        // files/xmgj.
        String path = event(RNEvent.CAMERA_RECORD_RESULT);
        assertTrue(path, path.matches("file://" + app.getFilesDir().getPath() + "/xmgj/\\d+\\.mp4"));

        // isBack false rebinds the view to the front camera, registered as "0" above.
        manager.updateProperty(view, "isBack", false);
        idleUntil(30, () -> view.getCarame().getCameraInfo().getLensFacing() == CameraSelector.LENS_FACING_FRONT);
        assertEquals(CameraSelector.LENS_FACING_FRONT, view.getCarame().getCameraInfo().getLensFacing());

        manager.dispatchCommand(view, "onDestroy", null);
        // After onDestroy the camera must reach CLOSED, so nothing bound outlives the test.
        idleUntil(30, () -> cameraState(view) == CameraState.Type.CLOSED);
        assertEquals(CameraState.Type.CLOSED, cameraState(view));
    }
}
