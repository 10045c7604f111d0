/*
 * Drives a CameraX preview and video recording from the front camera into one fixed cache file.
 * Calls must come in order: bindView supplies the PreviewView, then startCamera binds the preview
 * and VideoCapture use cases inside a callback that runs later on the main thread. Only after that
 * callback can takeVideo and stopTakeVideo use videoCapture. recycle shuts down the executor,
 * stops any recording and unbinds the camera, and each of these steps is skipped if startCamera
 * never got that far.
 */
package com.lorrera.manager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.VideoRecordEvent;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;
import com.altelin.Ktx;
import com.xujl.fastlib.utils.ConfigManager;
import com.xujl.task.RxExecutor;
import com.xujl.task.Task;
import com.lorrera.consts.FileConst;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecorderManager {
    private ExecutorService cameraExecutor;
    /**
     * Fixed to the front camera; set a different selector before startCamera to record from
     * another lens.
     */
    private CameraSelector cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
    private PreviewView viewFinder;
    private Preview preview;
    private VideoCapture<Recorder> videoCapture;
    private Recording recording;
    private ProcessCameraProvider cameraProvider;
    private Camera camera;
    /**
     * Every takeVideo writes to this same path, so a saved video must be copied or used before the
     * next recording if it is still needed.
     */
    private String videoPath = FileConst.RECORD + FileConst.RECORD_CACHE;

    public void init() {
    }

    public void bindView(PreviewView viewFinder) {
        this.viewFinder = viewFinder;
    }

    @SuppressLint("MissingPermission")
    public void startCamera(final LifecycleOwner lifecycle) {
        cameraExecutor = Executors.newSingleThreadExecutor();
        // Looking up the provider is asynchronous; the listener below runs on the main executor
        // once the future completes.
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(ConfigManager.getInstance().getContext());
        cameraProviderFuture.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    // Used to bind the lifecycle of cameras to the lifecycle owner
                    cameraProvider = cameraProviderFuture.get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    return;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
                // Preview
                preview = new Preview.Builder()
                        .build();

                // Needs viewFinder from bindView; without it this line throws a
                // NullPointerException inside the callback.
                preview.setSurfaceProvider(viewFinder.getSurfaceProvider());
                // A new instance is built on every startCamera, replacing the videoCapture that
                // takeVideo uses; unbindAll below clears earlier use cases so binding to the
                // lifecycle again does not conflict.
                videoCapture = VideoCapture.withOutput(new Recorder.Builder().build());

                // Unbind use cases before rebinding
                cameraProvider.unbindAll();
                // Bind use cases to camera
                camera = cameraProvider.bindToLifecycle(lifecycle, cameraSelector, preview, videoCapture);
                initCameraListener();
            }
        }, ContextCompat.getMainExecutor(ConfigManager.getInstance().getContext()));
    }


    public void takeVideo(Consumer<VideoRecordEvent.Finalize> callback) {
        File videoFile = new File(videoPath);
        // Without RECORD_AUDIO permission this returns silently and the callback is never called,
        // so callers need to check the permission first.
        if (ActivityCompat.checkSelfPermission(Ktx.app, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        FileOutputOptions outputFileOptions = new FileOutputOptions.Builder(videoFile).build();
        // CameraX reports on a new single-thread executor; the outcome (the Finalize event, saved
        // or with its error) is posted back to the UI thread through RxExecutor so the callback can
        // touch views.
        recording = videoCapture.getOutput().prepareRecording(Ktx.app, outputFileOptions).withAudioEnabled().start(Executors.newSingleThreadExecutor(), event -> {
            if (event instanceof VideoRecordEvent.Finalize) {
                RxExecutor.getInstance().executeUiTask(new Task() {
                    @Override
                    public void onlyRunUiTask() {
                        super.onlyRunUiTask();
                        // A null callback is allowed; the result is then simply dropped.
                        if (callback != null) {
                            callback.accept((VideoRecordEvent.Finalize) event);
                        }
                    }
                });
            }
        });
    }

    public void stopTakeVideo() {
        // Stops the recording takeVideo started, if any; the saved file or error arrives through takeVideo's
        // callback, not here.
        if (recording != null) {
            recording.stop();
        }
    }

    private void initCameraListener() {
    }

    /**
     * 资源释放
     */
    public void recycle() {
        if (cameraExecutor != null) {
            cameraExecutor.shutdown();
        }
        // Guarded because videoCapture stays null until startCamera's callback has run.
        if (videoCapture != null) {
            stopTakeVideo();
        }
        // Unbinding stops preview and capture even while the lifecycle owner is still active, and
        // lets a later startCamera bind again.
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
    }
}
