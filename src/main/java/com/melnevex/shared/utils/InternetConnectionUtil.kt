/*
 * Reports network state from ConnectivityManager and caches the latest connectivity result in a
 * shared flag.
 */
package com.melnevex.shared.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo

object InternetConnectionUtil {

    /**
     * Written only by isCurrentInternetAvailable; a null context returns the last stored value,
     * which starts as false.
     */
    @JvmField
    var isNetworkConnect: Boolean = false

    fun isCurrentInternetAvailable(context: Context?): Boolean {
        context?.also {
            val cm = it.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val activeNetwork: NetworkInfo? = cm?.activeNetworkInfo
            isNetworkConnect = activeNetwork?.isConnectedOrConnecting ?: false
        }

        return isNetworkConnect
    }

    fun checkIsMobileNetwork(context: Context?): Boolean {
        // True only when the active network's capabilities include cellular; a null context,
        // manager or capability set gives false.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        cm?.also {
            val nc = cm.getNetworkCapabilities(cm.activeNetwork)
            nc?.also {
                return nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            }
        }

        return false
    }

}
