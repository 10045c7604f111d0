/*
 * Settings of the pay library. In debug mode each payment handed to a channel is logged.
 */
package com.altelin.paylib

object PayConfig {
    @JvmStatic
    var isDebug = false
}
