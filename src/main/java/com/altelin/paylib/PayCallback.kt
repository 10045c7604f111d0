/*
 * Answer of one payment: onSuccess when it is paid, onError with the reason otherwise.
 */
package com.altelin.paylib

interface PayCallback {
    fun onSuccess(result: PayResult?)

    fun onError(result: PayResult?, msg: String?)
}
