/*
 * Checks NaviInduceData.isNeedPlay for one point with two play levels, 300 and 100.
 */
package com.lorrera.entity;

import static org.junit.Assert.assertEquals;

import com.amap.api.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NaviInduceDataTest {

    private static NaviInduceData point(float... levels) {
        ArrayList<NaviInduceData.PlayLevel> plays = new ArrayList<>();
        for (float level : levels) {
            plays.add(new NaviInduceData.PlayLevel(level, true));
        }
        // The same point is given twice, as the list 120.0, 30.0 and as LatLng(30, 120); the null
        // argument and each level's true flag stay fixed.
        return new NaviInduceData(new ArrayList<>(Arrays.asList(120.0, 30.0)), new LatLng(30, 120), "左转", null, plays);
    }

    @Test
    public void eachLevelPlaysOnceInsideItsDistanceThenCompletes() {
        NaviInduceData data = point(300f, 100f);
        // Trace for levels 300 and 100. At 350 the point is outside both. At 250 it is inside 300
        // and plays. At 200 it is still only inside 300, which has already played. At 50 the 100
        // level plays. At 10 both are done, so the point completes.
        assertEquals(NaviInduceData.PlayLevel.Companion.getPLAY_NOT_QUALIFIED(), data.isNeedPlay(350f));
        assertEquals(NaviInduceData.PlayLevel.Companion.getPLAY_SOUND(), data.isNeedPlay(250f));
        assertEquals(NaviInduceData.PlayLevel.Companion.getPLAY_NOT_QUALIFIED(), data.isNeedPlay(200f));
        assertEquals(NaviInduceData.PlayLevel.Companion.getPLAY_SOUND(), data.isNeedPlay(50f));
        assertEquals(NaviInduceData.PlayLevel.Companion.getPLAY_COMPLETE(), data.isNeedPlay(10f));
    }
}
