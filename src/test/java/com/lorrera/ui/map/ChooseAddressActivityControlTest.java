/*
 * Drives ChooseAddressActivityControl opened through a route. It covers nearby places, typed
 * suggestions, committing a chosen place back to JS, the city window's province, city and district
 * tabs, starting with no location, and releasing the map on close. RecyclerView rows only get view
 * holders after layout, so the tests measure and lay out lists before tapping a row; pick and
 * position do the same for the city list. Waits go through idleUntil on a visible condition, such
 * as a list getting items or a label changing.
 */
package com.lorrera.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altelin.maplib.widget.MapView;
import com.lorrera.R;
import com.lorrera.db.citydb.CityBean;
import com.lorrera.ui.map.control.ChooseAddressActivityControl;
import com.google.android.material.tabs.TabLayout;
import com.lorrera.widget.AddressPickerView;
import com.lorrera.window.CityChooseWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ChooseAddressActivityControlTest extends RoutedScreen {
    /**
     * Carries the address type, which the commit label uses, plus a province, city, area and
     * coordinates. The city label shows the city and area, as the first test checks.
     */
    private static final String ROUTE = "app/goods/choose_address?type=收货地址&province=浙江省&city=杭州市&area=拱墅区&lat=30.2741&lon=120.1551";

    @Test
    public void listsNearbySuggestsAndCommitsTheChosenPlaceToJs() {
        ChooseAddressActivityControl screen = open(ROUTE, null, ChooseAddressActivityControl.class);
        RecyclerView nearby = screen.findViewById(R.id.rv_nearby);
        idleUntil(() -> nearby.getAdapter().getItemCount() > 0);
        assertEquals("杭州市 拱墅区", ((TextView) screen.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("设置为收货地址", ((TextView) screen.findViewById(R.id.tv_commit)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_input)).setText("加油站");
        RecyclerView hints = screen.findViewById(R.id.rv_hint);
        idleUntil(() -> hints.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.state_hint).getVisibility());

        // Committing with nothing chosen must show a toast and keep the screen open.
        screen.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择一个地址", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // measure(0, 0) passes an unspecified spec, and the layout gives the rows room so the
        // first one gets a view holder to tap.
        nearby.measure(0, 0);
        nearby.layout(0, 0, 1000, 2000);
        nearby.findViewHolderForAdapterPosition(0).itemView.performClick();
        screen.findViewById(R.id.tv_commit).performClick();
        // events is passed as the failure message, so a wrong last event shows the whole list.
        assertTrue(events.toString(), events.get(events.size() - 1).startsWith("map_position {"));
        assertTrue(events.get(events.size() - 1).contains("\"city\":\"杭州市\""));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cityWindowPicksAreaThroughItsTabsAndRecentres() {
        ChooseAddressActivityControl screen = open(ROUTE, null, ChooseAddressActivityControl.class);
        screen.findViewById(R.id.tv_city).performClick();
        CityChooseWindow window = ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "mView"), "mCityChooseWindow");
        AddressPickerView picker = window.getContentView().findViewById(R.id.apv);
        RecyclerView list = picker.findViewById(R.id.rvList);
        TabLayout tabs = picker.findViewById(R.id.tlTabLayout);

        pick(list, "浙江省");
        pick(list, "杭州市");
        pick(list, "西湖区");
        // Each pick adds a tab with its name, ending at three tabs.
        assertEquals("浙江省", tabs.getTabAt(0).getText());
        assertEquals("杭州市", tabs.getTabAt(1).getText());
        assertEquals("西湖区", tabs.getTabAt(2).getText());
        assertEquals(3, tabs.getTabCount());

        picker.findViewById(R.id.tvSure).performClick();
        idle();
        assertFalse(window.isShowing());
        assertEquals("杭州市 西湖区", ((TextView) screen.findViewById(R.id.tv_city)).getText().toString());
    }

    /** GPS off and no place in the route: the screen starts without a location. */
    private ChooseAddressActivityControl openWithoutALocation() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        return open("app/goods/choose_address?type=收货地址", null, ChooseAddressActivityControl.class);
    }

    @Test
    public void withoutALocationTypingSuggestsAndAMapTapSetsThePlace() {
        ChooseAddressActivityControl screen = openWithoutALocation();
        ((EditText) screen.findViewById(R.id.et_input)).setText("虹桥站");
        RecyclerView hints = screen.findViewById(R.id.rv_hint);
        idleUntil(() -> hints.getAdapter().getItemCount() > 0);

        // A map tap at 30.2752, 120.1300 is expected to set the label to that point's city and
        // district.
        screen.OnMapClick(30.2752, 120.1300);
        TextView city = screen.findViewById(R.id.tv_city);
        idleUntil(() -> "杭州市 西湖区".contentEquals(city.getText()));
        assertEquals("杭州市 西湖区", city.getText().toString());
    }

    @Test
    public void withoutALocationPickingACityListsItsPlaces() {
        ChooseAddressActivityControl screen = openWithoutALocation();
        // Only the district bean carries coordinates, the same point as the map tap above. Exactly
        // two nearby places are expected for it.
        screen.onSureClick(new CityBean("", "", "", "浙江省", "", ""), new CityBean("", "", "", "杭州市", "", ""),
                new CityBean("", "", "", "西湖区", "30.2752", "120.1300"), null);
        RecyclerView nearby = screen.findViewById(R.id.rv_nearby);
        idleUntil(() -> nearby.getAdapter().getItemCount() > 0);
        assertEquals(2, nearby.getAdapter().getItemCount());
        assertEquals("杭州市 西湖区", ((TextView) screen.findViewById(R.id.tv_city)).getText().toString());
    }

    @Test
    public void closingTheScreenReleasesItsMap() {
        MapView map = open(ROUTE, null, ChooseAddressActivityControl.class).findViewById(R.id.map_view);
        closeScreen();
        // aMap is read from inside the MapView's inner mMapView, and null after close shows the
        // map was released.
        assertNull(ReflectionHelpers.getField(map.mMapView, "aMap"));
    }

    /** Waits for the entry to be listed, then taps it. */
    private static void pick(RecyclerView list, String name) {
        // The list may fill only after the previous pick, so the name is polled for before the
        // tap.
        idleUntil(() -> position(list, name) >= 0);
        list.measure(0, 0);
        // Laid out again after the wait so the row's holder exists when it is looked up.
        list.layout(0, 0, 1000, 10000);
        list.findViewHolderForAdapterPosition(position(list, name)).itemView.performClick();
        idle();
    }

    /**
     * A 10000-pixel-tall layout lets every row of a long list bind a holder. Positions with no
     * holder give null and are skipped, and -1 means the name is not listed. Each row is expected
     * to be a TextView itself.
     */
    private static int position(RecyclerView list, String name) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && name.contentEquals(((TextView) holder.itemView).getText())) {
                return i;
            }
        }
        return -1;
    }
}
