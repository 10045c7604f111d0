/*
 * Hands a payment to the payment channel. The channel answers later through the PayCallback given
 * here, paid or not.
 */
package com.altelin.paylib

import android.app.Activity
import android.util.Log
import com.altelin.paylib.channel.PayChannel

object PayManager {
    private const val TAG = "PayManager"

    @JvmStatic
    fun pay(activity: Activity, payType: String?, payData: String?, callback: PayCallback) {
        if (PayConfig.isDebug) {
            Log.i(TAG, "pay: $payType $payData")
        }
        PayChannel.pay(activity, payType, payData, callback)
    }
}
