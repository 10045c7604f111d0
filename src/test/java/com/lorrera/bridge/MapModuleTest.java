/*
 * Drives MapModule in two ways. One test asks for the current position and then feeds a simulated
 * GPS fix. The other runs a keyword suggestion search. Both collect whatever comes back in answers
 * and wait until it is non-empty before asserting. Each test first calls
 * DataModule.threadSdkGrantResult.
 */
package com.lorrera.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.lorrera.RunningApp;
import com.lorrera.consts.PermissionGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapModuleTest extends RunningApp {
    /**
     * Holds resolved values and rejection messages alike, so a rejection also ends the wait and
     * its message shows up in the failure text.
     */
    private final List<Object> answers = new ArrayList<>();

    @Test
    public void currentPositionResolvesFromTheLocationFix() {
        module(DataModule.class).threadSdkGrantResult();
        shadowOf(activity.getApplication()).grantPermissions(PermissionGroup.LOCATION);
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        module(MapModule.class).getCurrentPosition(new Promise() {
            @Override
            public void resolve(Object value) {
                answers.add(((JavaOnlyMap) value).toHashMap());
            }

            @Override
            public void reject(String message) {
                answers.add(message);
            }
        });
        // The fix at 30.2752, 120.1300 with the current time is simulated only after
        // getCurrentPosition has been called. The assertions then expect the province, city and
        // district for that point.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2752);
        fix.setLongitude(120.1300);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        idleUntil(() -> !answers.isEmpty());

        // A resolved map is stored as a HashMap, which prints as key=value pairs, and those pairs
        // are what the contains checks match.
        String position = String.valueOf(answers);
        assertTrue(position, position.contains("province=浙江省") && position.contains("city=杭州市")
                && position.contains("district=西湖区") && position.contains("latitude=30.2752"));
    }

    @Test
    public void suggestionSearchAnswersFromThePlaceData() {
        module(DataModule.class).threadSdkGrantResult();
        MapModule map = module(MapModule.class);
        map.registerSuggestionListener();
        // The listener is registered before the search and removed after the answer arrives, and
        // exactly one callback is expected.
        map.suggestionSearch(JavaOnlyMap.of("city", "上海市", "keyword", "虹桥站"), args -> answers.add(args[0]));
        idleUntil(() -> !answers.isEmpty());
        map.unregisterSuggestionListener();
        assertEquals(1, answers.size());
        assertTrue(String.valueOf(answers), String.valueOf(answers.get(0)).contains("上海虹桥站"));
    }
}
