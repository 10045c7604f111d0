/*
 * Stand-in for the payment SDK behind paylib (the billing channel can't be had here), written from
 * this app's callers: it takes every payment and, on the main looper as a channel answers, reports
 * it unpaid through PayCallback.onError. Nothing makes it answer paid.
 */
package com.altelin.paylib.channel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.altelin.paylib.PayCallback;
import com.altelin.paylib.PayResult;

public class PayChannel {

    public static void pay(Activity activity, String payType, String payData, PayCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onError(new PayResult(payType, payData), "支付通道不可用，未支付"));
    }
}
