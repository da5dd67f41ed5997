/*
 * Walks a throwable and its cause chain to decide whether the failure came from the network
 * connection. It matches an unknown host, a refused connection, no route to the host, or a socket
 * timeout; any other chain gives false.
 */
package com.melnevex.tunwalai.android.kotlin

import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

fun Throwable.isNetworkConnectionFailure(): Boolean {
    var current: Throwable? = this
    val visited = mutableSetOf<Throwable>()

    // The visited set ends the loop if a cause chain points back to an earlier throwable.
    while (current != null && visited.add(current)) {
        if (current is UnknownHostException ||
            current is ConnectException ||
            current is NoRouteToHostException ||
            current is SocketTimeoutException

        ) {
            return true
        }
        current = current.cause
    }

    return false
}
