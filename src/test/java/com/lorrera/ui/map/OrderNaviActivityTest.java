package com.lorrera.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lorrera.ui.map.control.OrderNaviActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderNaviActivityTest extends RoutedScreen {

    @Test
    public void drawsTheRouteFromRoutePageDataAfterTheLocationGrant() {
        String route = "{\"fromAddress\":\"武林广场\",\"toAddress\":\"杭州东站\","
                + "\"coordinate\":[[120.1580,30.2700],[120.1800,30.2800],[120.2080,30.2930]]}";
        OrderNaviActivity screen = open("ROUTE_ORDER_NAVI", route, OrderNaviActivity.class);
        idleUntil(() -> screen.getMMovePolyline() != null);

        assertNotNull(screen.getMMovePolyline());
        assertEquals(3, screen.getPoints().size());
        assertEquals(screen.getPoints(), screen.getMMovePolyline().getPoints());
        assertTrue(Math.abs(screen.getPoints().get(0).latitude - 30.27) < 0.01);
    }

    @Test
    public void routeWithoutPointsToastsAndCloses() {
        OrderNaviActivity screen = open("ROUTE_ORDER_NAVI", "{\"coordinate\":[]}", OrderNaviActivity.class);
        idleUntil(screen::isFinishing);

        assertEquals("未获取到导航路线，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
