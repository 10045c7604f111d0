/*
 * Checks the signature capture view through its React Native view manager. A drawn stroke must be
 * saved to a file that holds enough dark pixels. A Bezier through collinear points must measure
 * the straight distance. Native graphics mode gives the saved bitmap real pixels to decode.
 */
package com.lorrera.signaturecapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.lorrera.signaturecapture.utils.Bezier;
import com.lorrera.signaturecapture.utils.TimedPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RSSignatureCaptureViewTest {

    /**
     * Counts pixels whose red channel is below 128, which is this test's measure of ink.
     */
    private static int inkPixels(Bitmap bitmap) {
        int ink = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (Color.red(bitmap.getPixel(x, y)) < 128) {
                    ink++;
                }
            }
        }
        return ink;
    }

    @Test
    public void strokeIsDrawnAndSaved() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(activity);
        List<Object> saved = new ArrayList<>();
        // saveImage answers through a device event; the data of every event is kept, and exactly
        // one is expected.
        context.addDeviceEventListener((eventName, data) -> saved.add(data));
        ViewManager manager = new RSSignatureCapturePackage().createViewManagers(context).get(0);
        View view = manager.createView(new ThemedReactContext(context, activity));
        // The view gets a parent and an exact 300 by 200 layout, so the touches below land inside
        // it.
        new FrameLayout(activity).addView(view);
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 200);

        long down = SystemClock.uptimeMillis();
        // The stroke goes down at (20, 100) and makes ten moves 16 ms apart. Each move steps x by
        // 25 up to 270 while y alternates between 130 and 100. It lifts at (280, 100) at 176 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 100, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, 20 + i * 25, 100 + (i % 2) * 30, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 176, MotionEvent.ACTION_UP, 280, 100, 0));
        manager.dispatchCommand(view, "saveImage", null);

        assertEquals(1, saved.size());
        Bitmap image = BitmapFactory.decodeFile(((ReadableMap) saved.get(0)).getString("pathName"));
        // More than 100 ink pixels in the decoded file shows that the stroke reached the saved
        // image.
        assertTrue(inkPixels(image) > 100);
    }

    @Test
    public void curveLengthKeepsEachChordsFraction() {
        // Control points at x = 0, 1, 2, 3 on y = 0 make a straight segment, so the expected
        // length is 3.
        Bezier line = new Bezier(new TimedPoint(0, 0, 0), new TimedPoint(1, 0, 0), new TimedPoint(2, 0, 0), new TimedPoint(3, 0, 0));
        assertEquals(3f, line.length(), 0.001f);
    }
}
