/*
 * Registers the signature pad with React Native as RSSignatureView. JavaScript commands:
 * saveImage writes the signature as a PNG into the cache folder and sends its path to JavaScript
 * as onSaveEvent; resetImage clears the pad.
 */
package com.lorrera.signaturecapture;

import android.graphics.Bitmap;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The manager holds the application context, and saveImage uses it twice: once for the cache
 * folder and once to reach the JavaScript event emitter. Each RSSignatureView on the JavaScript
 * side gets its own pad from createViewInstance.
 */
public class RSSignatureCaptureViewManager extends SimpleViewManager<RSSignatureCaptureView> {
    private static final String TAG = "RSSignatureCapture";
    /**
     * JavaScript sends these numbers, looked up by name in getCommandsMap, and receiveCommand
     * switches on them.
     */
    public static final int COMMAND_SAVE_IMAGE = 1;
    public static final int COMMAND_RESET_IMAGE = 2;

    private final ReactApplicationContext mContext;

    public RSSignatureCaptureViewManager(ReactApplicationContext reactContext) {
        mContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript finds the native view by this name.
        return "RSSignatureView";
    }

    @Override
    protected RSSignatureCaptureView createViewInstance(ThemedReactContext reactContext) {
        return new RSSignatureCaptureView(reactContext);
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        Map<String, Integer> commands = new HashMap<>();
        commands.put("saveImage", COMMAND_SAVE_IMAGE);
        commands.put("resetImage", COMMAND_RESET_IMAGE);
        return commands;
    }

    @Override
    public void receiveCommand(RSSignatureCaptureView view, int commandId, ReadableArray args) {
        // The args are not read, and an id other than the two commands does nothing.
        switch (commandId) {
            case COMMAND_SAVE_IMAGE:
                saveImage(view);
                break;
            case COMMAND_RESET_IMAGE:
                view.clear();
                break;
        }
    }

    /**
     * Each save gets a new file named by the time; a failed write is only logged.
     */
    private void saveImage(RSSignatureCaptureView view) {
        File file = new File(mContext.getCacheDir(), "signature_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bitmap is the whole view on white, so areas the user never touched come out
            // white rather than transparent. PNG is lossless, so the 100 quality value has no
            // effect.
            view.getSignature().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "saveImage: ", e);
            // On a write failure no onSaveEvent is sent, so JavaScript gets no path for that
            // attempt.
            return;
        }
        WritableMap map = Arguments.createMap();
        map.putString("pathName", file.getAbsolutePath());
        // The event goes through the global device event emitter, not to the view that saved it.
        // Every onSaveEvent listener receives the path, whichever pad produced it.
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onSaveEvent", map);
    }
}
