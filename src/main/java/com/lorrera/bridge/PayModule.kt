/*
 * Gives JavaScript payment as the module PayModule: pay posts a PayEvent with the pay type and the
 * data to pay with. MainActivityControl hands it to paylib and sends the answer back through this
 * module as PAY_RESULT, "success" or "failed".
 */
package com.lorrera.bridge

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.xujl.fastlib.base.BaseModule
import com.lorrera.event.PayEvent
import org.greenrobot.eventbus.EventBus

class PayModule(reactContext: ReactApplicationContext) : BaseModule(reactContext) {

    override fun getName(): String {
        return TAG
    }

    @ReactMethod
    fun pay(payType: String, payData: String) {
        EventBus.getDefault().post(PayEvent(payType, payData))
    }

    companion object {
        const val TAG = "PayModule"
    }
}
