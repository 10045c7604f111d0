package com.lorrera.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.xujl.fastlib.http.NetworkManager;
import com.xujl.fastlib.utils.SpHelper;
import com.lorrera.R;
import com.lorrera.consts.SpName;
import com.lorrera.http.ApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChangeUrlWindowTest {

    @Test
    public void confirmMakesTheTappedHostTheApiUrlAndKeepsIt() {
        SpHelper.getInstance().init(RuntimeEnvironment.getApplication(), SpName.SP_TABLE, Context.MODE_PRIVATE);
        NetworkManager.getInstance().setDefaultUrl(ApiService.NORMAL_URL);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ChangeUrlWindow window = new ChangeUrlWindow(activity);
        window.showPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(window.isShowing());

        RecyclerView rv = window.getContentView().findViewById(R.id.rv);
        CheckBox current = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_url);
        assertTrue(current.isChecked());

        rv.findViewHolderForAdapterPosition(3).itemView.performClick();
        window.getContentView().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ApiService.TEST_URL, NetworkManager.getInstance().getUrl());
        assertEquals(ApiService.TEST_URL, SpHelper.getInstance().getString(SpName.BASE_URL));
        assertFalse(window.isShowing());
    }
}
