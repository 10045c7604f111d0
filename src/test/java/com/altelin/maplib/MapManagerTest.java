/*
 * Runs MapManager's searches on the shared singleton (keyword suggestions, nearby and category POI
 * search, and reverse geocoding) and checks the Location fields each listener receives. Each test
 * starts a search and idles the main looper so the result reaches the listener there. It then
 * compares the name, street and region of each place as one string. The singleton keeps its
 * listeners between tests, so each test sets or removes its own.
 */
package com.altelin.maplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.altelin.maplib.api.GetGeoCoderResultListener;
import com.altelin.maplib.api.GetSuggestionResultListener;
import com.altelin.maplib.api.OnPoiSearchResultListener;
import com.altelin.maplib.entity.Location;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapManagerTest {

    @Before
    public void init() {
        Application app = RuntimeEnvironment.getApplication();
        // AMap expects the privacy notice and the consent to be recorded before its clients are
        // created, so both calls come before init.
        AMapLocationClient.updatePrivacyShow(app, true, true);
        AMapLocationClient.updatePrivacyAgree(app, true);
        MapManager.getInstance().init(app);
    }

    private static String describe(Location l) {
        // Province, city and area are joined without separators, so a municipality repeats its
        // name, as in 上海市上海市闵行区.
        return l.getName() + "|" + l.getStreet() + "|" + l.getProvince() + l.getCity() + l.getArea();
    }

    @Test
    public void suggestionsArriveAsLocations() {
        List<Location> found = new ArrayList<>();
        GetSuggestionResultListener listener = found::addAll;
        MapManager.getInstance().addSuggestionResultListener(listener);
        MapManager.getInstance().suggestionSearch("上海市", "虹桥站");
        shadowOf(Looper.getMainLooper()).idle();
        // Removed before the asserts so that later suggestion searches on the singleton stop
        // filling this test's list.
        MapManager.getInstance().removeSuggestionResultListener(listener);

        assertEquals(1, found.size());
        assertEquals("上海虹桥站|申贵路1500号|上海市上海市闵行区", describe(found.get(0)));
        assertEquals(31.194518, found.get(0).getLatitude(), 1e-9);
        assertEquals(121.320531, found.get(0).getLongitude(), 1e-9);
    }

    private static OnPoiSearchResultListener addingTo(List<String> found) {
        return new OnPoiSearchResultListener() {
            @Override
            public void onPoiResult(List<Location> list) {
                for (Location location : list) {
                    found.add(describe(location));
                }
            }
        };
    }

    @Test
    public void nearbyResultsTakeTheSearchedSpotsAreaWithinTheRadius() {
        List<String> found = new ArrayList<>();
        MapManager.getInstance().setPoiSearchResultListener(addingTo(found));
        // The radius is in metres: 1000 takes in both stations, while 500 below keeps only the
        // nearer one.
        MapManager.getInstance().poiSearchNear(30.2752, 120.1300, "加油站", 1000);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("中国石化加油站(天目山路)|天目山路281号|浙江省杭州市西湖区",
                "中国石油加油站(文三路)|文三路360号|浙江省杭州市西湖区"), found);

        // The second station is about 760 m away.
        found.clear();
        MapManager.getInstance().poiSearchNear(30.2752, 120.1300, "加油站", 500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("中国石化加油站(天目山路)|天目山路281号|浙江省杭州市西湖区"), found);
    }

    @Test
    public void poiSearchKeepsToTheCategory() {
        List<String> found = new ArrayList<>();
        MapManager.getInstance().setPoiSearchResultListener(addingTo(found));
        MapManager.getInstance().poiSearch("杭州市", "杭州", "火车站", 20);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, found.size());
        // On failure the message shows the whole list; the order is checked too, with 杭州东站
        // expected before 杭州站.
        assertTrue(found.toString(), found.get(0).startsWith("杭州东站|") && found.get(1).startsWith("杭州站|"));
    }

    @Test
    public void nearbySearchWithNoListenerLeftDoesNotCrash() {
        // With no listener set, the nearby result must be dropped without an exception; the test
        // has no assertion and passes if idling returns normally.
        MapManager.getInstance().setPoiSearchResultListener(null);
        MapManager.getInstance().poiSearchNear(30.2752, 120.1300, "加油站", 1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reverseGeocodeGivesProvinceCityAndArea() {
        List<String> found = new ArrayList<>();
        MapManager.getInstance().setGetGeoCoderResultListener(new GetGeoCoderResultListener() {
            @Override
            public void onPoiResult(String province, String city, String area) {
                found.add(province + city + area);
            }
        });
        // Latitude comes before longitude, as in poiSearchNear; the single answer joins province,
        // city and area.
        MapManager.getInstance().geoCoderByReverse(39.9087, 116.3975);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("北京市北京市东城区"), found);
    }
}
