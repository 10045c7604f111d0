/*
 * Robolectric tests, using native graphics, of QRCodeViewManager's static image-decoding entry
 * points. Decoded text, or the failure constant, arrives as a QR_CODE_RESULT device event that the
 * context listener records in events; setUp registers a QrCodeModule on a fresh context so these
 * emissions reach that listener.
 */
package com.lorrera.widget;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.facebook.react.bridge.ReactApplicationContext;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorrera.bridge.QrCodeModule;
import com.lorrera.consts.RNEvent;
import com.lorrera.manager.RNModuleManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeViewManagerTest {
    /**
     * Holds each event as its name, a space, then its data, and is fresh for each test.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        context.addDeviceEventListener((eventName, data) -> events.add(eventName + " " + data));
        RNModuleManager.getInstance().initAdd(Collections.singletonList(new QrCodeModule(context)));
    }

    /**
     * Writes the bitmap to a temporary PNG; PNG is lossless, so every pixel survives to the
     * decoder.
     */
    private static File savePng(Bitmap bitmap) throws Exception {
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void qrImageFileIsDecodedIntoQrCodeResult() throws Exception {
        // Encodes a 240 by 240 matrix so that each matrix cell maps to exactly one bitmap pixel
        // below.
        BitMatrix matrix = new QRCodeWriter().encode("https://pay.example/order/42", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // BitMatrix.get takes column then row, the same order as setPixel, so the image is
                // not transposed.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }

        // The file path form of input, as opposed to the Intent form in the next test.
        QRCodeViewManager.analysisImage(savePng(bitmap).getAbsolutePath());

        // Exactly one event is expected, holding the encoded text.
        assertEquals(Collections.singletonList(RNEvent.QR_CODE_RESULT + " https://pay.example/order/42"), events);
    }

    @Test
    public void photoWithoutCodeGivesFailure() throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        // A flat colour holds no code, so decoding must fail.
        photo.eraseColor(Color.rgb(120, 160, 200));

        // The file reaches the decoder as the Intent's data Uri, as a picked photo would.
        QRCodeViewManager.onPhotoQrCodeResult(new Intent().setData(Uri.fromFile(savePng(photo))));

        assertEquals(Collections.singletonList(RNEvent.QR_CODE_RESULT + " " + QRCodeViewManager.QR_CODE_FAIL), events);
    }
}
