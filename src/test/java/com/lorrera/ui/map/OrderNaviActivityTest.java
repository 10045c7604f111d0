package com.lorrera.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.speech.tts.TextToSpeech;

import com.altelin.speechlib.SpeechManager;
import com.amap.api.maps.AMap;
import com.lorrera.bridge.RNBridgeModule;
import com.lorrera.ui.map.control.OrderNaviActivity;
import com.lorrera.widget.AMapContents;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderNaviActivityTest extends RoutedScreen {

    @Test
    public void drawsTheRouteFromRoutePageDataAfterTheLocationGrantAndEmptiesItOnClose() {
        String route = "{\"fromAddress\":\"武林广场\",\"toAddress\":\"杭州东站\","
                + "\"coordinate\":[[120.1580,30.2700],[120.1800,30.2800],[120.2080,30.2930]]}";
        OrderNaviActivity screen = open("ROUTE_ORDER_NAVI", route, OrderNaviActivity.class);
        idleUntil(() -> screen.getMMovePolyline() != null);

        assertNotNull(screen.getMMovePolyline());
        assertEquals(3, screen.getPoints().size());
        assertEquals(screen.getPoints(), screen.getMMovePolyline().getPoints());
        assertTrue(Math.abs(screen.getPoints().get(0).latitude - 30.27) < 0.01);

        closeScreen();
        assertEquals("", module(RNBridgeModule.class).getRoutePageData().getValue());
    }

    private static Location at(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void speaksTheOffRoutePromptOnceThenEachGuidanceNearItsPoint() throws Exception {
        // The shared SpeechManager keeps the engine of its first init, perhaps an earlier test's.
        // Robolectric's engine never reports itself ready, so it is answered as a bound engine would.
        SpeechManager.getInstance().init(RuntimeEnvironment.getApplication());
        Field engine = SpeechManager.class.getDeclaredField("mTextToSpeech");
        engine.setAccessible(true);
        TextToSpeech tts = (TextToSpeech) engine.get(SpeechManager.getInstance());
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        int before = shadowOf(tts).getSpokenTextList().size();
        String route = "{\"fromAddress\":\"武林广场\",\"toAddress\":\"杭州东站\","
                + "\"coordinate\":[[120.1580,30.2700],[120.1800,30.2800],[120.2080,30.2930]],"
                + "\"navigation\":[{\"pointCoordinate\":[120.1800,30.2800],\"action\":\"前方路口右转\"},"
                + "{\"pointCoordinate\":[120.2080,30.2930],\"action\":\"到达终点附近\"}]}";
        OrderNaviActivity screen = open("ROUTE_ORDER_NAVI", route, OrderNaviActivity.class);
        idleUntil(() -> screen.getMMovePolyline() != null);
        List<AMap.OnMyLocationChangeListener> listeners =
                AMapContents.of(screen.getVb().mapview.getMap(), AMap.OnMyLocationChangeListener.class);
        assertEquals(1, listeners.size());

        // The SDK's own locator, with no network here, may already have reported a failed fix
        // at 0,0, also far from the route; either way the off-route prompt is said once. The
        // position given is south-east of the route, and the next one is next to the first entry.
        listeners.get(0).onMyLocationChange(at(30.2000, 120.2500));
        listeners.get(0).onMyLocationChange(at(30.2801, 120.1801));
        // At the end the first entry is done and dropped; the last one, now alone, is said next.
        listeners.get(0).onMyLocationChange(at(30.2931, 120.2081));
        listeners.get(0).onMyLocationChange(at(30.2931, 120.2081));
        List<String> spoken = shadowOf(tts).getSpokenTextList();
        assertEquals(Arrays.asList("当前距离导航路线较远，请按导航路线行驶，起点在武林广场", "前方路口右转", "到达终点附近"),
                spoken.subList(before, spoken.size()));
    }

    @Test
    public void routeWithoutPointsToastsAndCloses() {
        OrderNaviActivity screen = open("ROUTE_ORDER_NAVI", "{\"coordinate\":[]}", OrderNaviActivity.class);
        idleUntil(screen::isFinishing);

        assertEquals("未获取到导航路线，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
