/*
 * Finds a local IPv4 address by walking every network interface and its addresses. It returns the
 * first non-loopback match, or an empty string.
 */
package com.melnevex.tunwalai.android.utils

import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections

object NetworkUtils {
    fun getIpAddress(): String {
        try {
            val interfaces: List<NetworkInterface> = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addrs: List<InetAddress> = Collections.list(intf.inetAddresses)
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr = addr.hostAddress
                        // IPv6 text forms contain colons, so a host address without a colon is
                        // taken as IPv4.
                        val isIPv4 = sAddr.indexOf(':') < 0
                        if (isIPv4) return sAddr
                    }
                }
            }
        } catch (ex: Exception) { }
        // Reached when no address qualifies or when enumeration throws, since the exception is
        // swallowed.
        return ""
    }
}
