package com.altelin.lifecycle;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class KtxActivityMangerTest {

    @Test
    public void firstIsTheBottomActivityAndCurrentTheTop() {
        // The Application has run Ktx.init; activities earlier tests left open went with their process.
        while (KtxActivityManger.getFirstActivity() != null) {
            KtxActivityManger.INSTANCE.onActivityDestroyed(KtxActivityManger.getFirstActivity());
        }
        ActivityController<Activity> bottom = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> top = Robolectric.buildActivity(Activity.class).setup();
        assertSame(bottom.get(), KtxActivityManger.getFirstActivity());
        assertSame(top.get(), KtxActivityManger.getCurrentActivity());

        top.pause().stop().destroy();
        assertSame(bottom.get(), KtxActivityManger.getFirstActivity());
        assertSame(bottom.get(), KtxActivityManger.getCurrentActivity());

        bottom.pause().stop().destroy();
        assertNull(KtxActivityManger.getFirstActivity());
        assertNull(KtxActivityManger.getCurrentActivity());
    }
}
