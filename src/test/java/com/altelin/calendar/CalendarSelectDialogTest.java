/*
 * Opens CalendarSelectDialog in Robolectric over a two-month range ending in March 2024, with 22
 * March as the last selectable day. It taps days in the shown month's grid, confirms, and checks
 * the start and end the listener receives as "yyyy/MM/dd" strings. After every click the main
 * looper is idled, so posted work settles before the next step reads the views.
 */
package com.altelin.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lorrera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarSelectDialogTest {

    private static void tapDay(RecyclerView days, int day) {
        // March 2024 starts on a Friday: five blank cells lead the Sunday-first grid.
        days.findViewHolderForAdapterPosition(4 + day).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappedDaysWithinTheLimitBecomeTheConfirmedRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> params = new HashMap<>();
        params.put("startYear", "2024");
        params.put("startMonth", "2");
        params.put("endYear", "2024");
        params.put("endMonth", "3");
        params.put("format", "yyyy/MM/dd");
        Calendar limit = Calendar.getInstance();
        // clear() zeroes the time-of-day fields, so the limit is midnight at the start of 22 March
        // in the default time zone rather than that day at the current clock time.
        limit.clear();
        limit.set(2024, Calendar.MARCH, 22);
        params.put("limitEndDay", String.valueOf(limit.getTimeInMillis()));
        CalendarSelectDialog dialog = new CalendarSelectDialog(activity, params);
        List<String> picked = new ArrayList<>();
        dialog.setListener((start, end) -> {
            picked.add(start);
            picked.add(end);
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        // Today is outside the range, so the dialog opens on the nearest page, the last one.
        assertEquals(2, dialog.getAdapter().getItemCount());
        assertEquals("2024-03", ((TextView) dialog.findViewById(R.id.tv_month_title)).getText().toString());
        ViewPager2 pager = dialog.findViewById(R.id.view_pager);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // The first child of ViewPager2 is its internal RecyclerView; page position 1 is the
        // second page, the one on screen.
        RecyclerView days = pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycler_view_day);
        assertEquals(5 + 31, days.getAdapter().getItemCount());

        tapDay(days, 12);
        tapDay(days, 5);
        // Day 25 falls after the 22 March limit, and the expected pair below shows that this tap
        // left the range unchanged.
        tapDay(days, 25);
        tapDay(days, 20);
        dialog.findViewById(R.id.btn_confirm).performClick();

        assertEquals(List.of("2024/03/05", "2024/03/20"), picked);
    }
}
