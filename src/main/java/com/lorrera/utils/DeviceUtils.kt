/*
 * The device's current IP address, read from the link addresses of the active network: the first
 * IPv4 one, else the first other one. Offline (no active network) it is "". Readable both as
 * DeviceUtils.netIp and DeviceUtils.getNetIp().
 */
package com.lorrera.utils

import android.content.Context
import android.net.ConnectivityManager
import com.xujl.fastlib.utils.ConfigManager
import java.net.Inet4Address

object DeviceUtils {

    val netIp: String?
        @JvmName("netIp") get() = getNetIp()

    @JvmStatic
    fun getNetIp(): String? {
        val manager = ConfigManager.getInstance().context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetwork ?: return ""
        val addresses = manager.getLinkProperties(network)?.linkAddresses ?: return ""
        val address = addresses.firstOrNull { it.address is Inet4Address } ?: addresses.firstOrNull()
        return address?.address?.hostAddress ?: ""
    }
}
