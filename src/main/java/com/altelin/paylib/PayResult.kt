/*
 * The payment an answer is about: its pay type and the data it was paid with.
 */
package com.altelin.paylib

class PayResult(val payType: String?, val payData: String?)
