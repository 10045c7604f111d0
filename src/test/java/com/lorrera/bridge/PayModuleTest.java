/*
 * Calls PayModule.pay with a channel name and order JSON and waits for an event starting with
 * PAY_RESULT. It then asserts that exactly one such event was raised and that it reads failed.
 */
package com.lorrera.bridge;

import static org.junit.Assert.assertEquals;

import com.lorrera.RunningApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayModuleTest extends RunningApp {

    @Test
    public void payIsAnsweredFailedThroughTheUnpaidChannel() {
        module(PayModule.class).pay("wechat", "{\"orderNo\":\"42\"}");
        idleUntil(() -> events.stream().anyMatch(e -> e.startsWith("PAY_RESULT")));
        assertEquals(List.of("PAY_RESULT failed"), events.stream().filter(e -> e.startsWith("PAY_RESULT")).toList());
    }
}
