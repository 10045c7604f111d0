/*
 * Exercises DataModule's date picker, calendar range picker and text-to-speech. The pickers are
 * driven through the dialog they show, found with ShadowDialog.getLatestDialog, and their result
 * lands in resolved through the shared promise. The speech test reaches the speech manager's
 * engine by reflection and reports its init by hand.
 */
package com.lorrera.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.altelin.speechlib.SpeechManager;
import com.lorrera.R;
import com.lorrera.RunningApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickerAndSpeechTest extends RunningApp {
    private final List<Object> resolved = new ArrayList<>();
    /**
     * Records rejections as text too, so a rejected call fails the equality checks with its
     * message visible.
     */
    private final Promise promise = new Promise() {
        @Override
        public void resolve(Object value) {
            resolved.add(value);
        }

        @Override
        public void reject(String message) {
            resolved.add("rejected " + message);
        }
    };

    /**
     * Depth-first search of the view tree for the first TextView whose text equals text. It
     * returns null when none matches, so a missing label ends the test in a NullPointerException
     * on the click.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void selectDateResolvesTheConfirmedDate() {
        module(DataModule.class).selectDate(JavaOnlyMap.of("format", "yyyy-MM-dd", "defaultTime", "2024-05-06", "confirmText", "好"), promise);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm button is found by the confirmText given to selectDate. With the picker left
        // unchanged, the default time comes back in the requested yyyy-MM-dd format.
        findText(dialog.getWindow().getDecorView(), "好").performClick();
        assertEquals(List.of("2024-05-06"), resolved);
    }

    @Test
    public void selectCalendarDataResolvesTheTappedRange() {
        module(DataModule.class).selectCalendarData(JavaOnlyMap.of("startYear", "2024", "startMonth", "3",
                "endYear", "2024", "endMonth", "3", "format", "yyyy/MM/dd"), promise);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child. Start and end are
        // both March 2024, so page 0 is that month.
        RecyclerView pages = (RecyclerView) ((ViewPager2) dialog.findViewById(R.id.view_pager)).getChildAt(0);
        RecyclerView days = pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_view_day);
        // March 2024 starts on a Friday: five blank cells lead the Sunday-first grid.
        days.findViewHolderForAdapterPosition(4 + 5).itemView.performClick();
        idle();
        // Day d sits at index 5 + (d - 1) = 4 + d. The first tap therefore picks the 5th and this
        // one the 20th, giving the range checked below in yyyy/MM/dd.
        days.findViewHolderForAdapterPosition(4 + 20).itemView.performClick();
        idle();
        dialog.findViewById(R.id.btn_confirm).performClick();
        JavaOnlyMap range = (JavaOnlyMap) resolved.get(0);
        assertEquals(List.of("2024/03/05", "2024/03/20"), List.of(range.getString("startDate"), range.getString("endDate")));
    }

    @Test
    public void playTextSpeaksOnceTheEngineIsReadyAndSkipsEmptyText() throws Exception {
        DataModule data = module(DataModule.class);
        data.threadSdkGrantResult();
        // The engine is the speech manager's, started once per process (an earlier test may have).
        Field engine = SpeechManager.class.getDeclaredField("mTextToSpeech");
        engine.setAccessible(true);
        ShadowTextToSpeech speech = shadowOf((TextToSpeech) engine.get(SpeechManager.getInstance()));
        // Success is reported by hand before playText is called. The count taken next lets speech
        // left on the shared engine by earlier tests be ignored.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        int spoken = speech.getSpokenTextList().size();
        data.playText("前方路口右转");
        data.playText("");
        // Only the non-empty text is spoken: the count rises by exactly one, and the empty string
        // leaves the last spoken text unchanged.
        assertEquals("前方路口右转", speech.getLastSpokenText());
        assertEquals(spoken + 1, speech.getSpokenTextList().size());
    }
}
