/*
 * Pins both formats of getDistance at their boundary: 999.9 is cut to 999m rather than rounded up
 * to a kilometre, 1000 gives 1.0km, and 12345 gives 12.3km.
 */
package com.lorrera.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapUtilsTest {

    @Test
    public void distanceIsWholeMetresBelowOneKilometreThenKilometresWithOneDecimal() {
        assertEquals("0m", MapUtils.getDistance(0));
        assertEquals("999m", MapUtils.getDistance(999.9));
        assertEquals("1.0km", MapUtils.getDistance(1000));
        assertEquals("12.3km", MapUtils.getDistance(12345));
    }
}
