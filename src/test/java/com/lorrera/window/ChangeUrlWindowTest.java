/*
 * Robolectric tests of the host-switching popup, opened by clicking the ChangUrlKit debug kit on
 * the started app that RunningApp provides. A confirmed choice is checked in two places: the
 * DataModule common data under config_host and the BASE_URL preference.
 */
package com.lorrera.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.didichuxing.doraemonkit.DoraemonKit;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.xujl.fastlib.utils.SpHelper;
import com.lorrera.R;
import com.lorrera.RunningApp;
import com.lorrera.bridge.DataModule;
import com.lorrera.consts.SpName;
import com.lorrera.http.ApiService;
import com.lorrera.manager.ChangUrlKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The host switch as the debug panel opens it: ChangUrlKit's click on the started app.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeUrlWindowTest extends RunningApp {

    private PopupWindow openFromDebugPanel() {
        // Every ChangUrlKit among the registered kits is clicked with the running activity.
        for (AbstractKit kit : DoraemonKit.getKits()) {
            if (kit instanceof ChangUrlKit) {
                kit.onClick(activity);
            }
        }
        idle();
        // The latest popup shown by the application is taken as the one the kit opened.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window;
    }

    private static String configHost() {
        String[] host = new String[1];
        // The value is seen only if getCommonData runs its callback before returning; otherwise
        // null is returned.
        module(DataModule.class).getCommonData("config_host", args -> host[0] = (String) args[0]);
        return host[0];
    }

    @Test
    public void confirmMakesTheTappedHostTheApiUrlAndKeepsIt() {
        PopupWindow window = openFromDebugPanel();
        View content = window.getContentView();
        RecyclerView rv = content.findViewById(R.id.rv);
        // MainApplication's default host is the first row.
        CheckBox current = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_url);
        assertTrue(current.isChecked());

        // Tapping row 3 then confirming is expected to select ApiService.TEST_URL.
        rv.findViewHolderForAdapterPosition(3).itemView.performClick();
        content.findViewById(R.id.tv_confirm).performClick();
        idle();

        // The chosen host is both published as config_host JSON and saved as the base URL
        // preference.
        assertEquals("{\"host\":\"" + ApiService.TEST_URL + "\"}", configHost());
        assertEquals(ApiService.TEST_URL, SpHelper.getInstance().getString(SpName.BASE_URL));
        assertFalse(window.isShowing());
    }

    @Test
    public void typedHostIsAskedForThenTakenWithItsSlash() {
        PopupWindow window = openFromDebugPanel();
        View content = window.getContentView();
        ((CheckBox) content.findViewById(R.id.cb_et)).setChecked(true);
        content.findViewById(R.id.tv_confirm).performClick();
        assertEquals(activity.getString(R.string.url_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(window.isShowing());

        ((EditText) content.findViewById(R.id.et)).setText("https://api-local.service.example");
        content.findViewById(R.id.tv_confirm).performClick();
        idle();

        // A trailing slash is added to the typed host before it is stored.
        assertEquals("{\"host\":\"https://api-local.service.example/\"}", configHost());
        assertFalse(window.isShowing());
    }
}
