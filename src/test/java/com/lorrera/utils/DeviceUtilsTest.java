/*
 * Checks that DeviceUtils.getNetIp reports the address on the active network's link properties,
 * and returns an empty string once no network is active.
 */
package com.lorrera.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;

import com.xujl.fastlib.base.BaseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

    @Test
    public void ipComesFromTheActiveNetworkAndIsEmptyOffline() {
        Application app = RuntimeEnvironment.getApplication();
        BaseConfig.getInstance().init(app);
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        InetAddress address = InetAddress.getLoopbackAddress();
        LinkProperties properties = new LinkProperties();
        // The expected value is taken from the address's own getHostAddress text rather than
        // written out, so the assertion holds whichever loopback form the JVM gives.
        properties.addLinkAddress(new LinkAddress(address, 8));
        shadowOf(manager).setLinkProperties(manager.getActiveNetwork(), properties);
        assertEquals(address.getHostAddress(), DeviceUtils.getNetIp());

        // Clearing the active network info makes the device offline; the link properties set above
        // are still registered but must no longer be reported.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals("", DeviceUtils.getNetIp());
    }
}
