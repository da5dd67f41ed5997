/*
 * Runs one blocking HTTP request inside a cancellable coroutine and resumes it with a Result. Any
 * exception becomes Result.failure, and the connection is disconnected in finally or on
 * cancellation.
 */
package com.appodeal.ads.network.httpclients

import com.appodeal.ads.network.httpclients.ext.a as performRequest
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class g {

    suspend fun a(request: d): Result<Any?> = suspendCancellableCoroutine { continuation ->
        var connection: HttpURLConnection? = null

        // This is registered before the connection opens. It reads the shared variable, so once
        // finally has cleared it, a later cancellation does nothing.
        continuation.invokeOnCancellation { connection?.disconnect() }
        val result: Result<Any?> = try {
            val localConnection =
                URL(request.c).openConnection() as? HttpURLConnection ?: throw IllegalStateException("Connection is not an HttpURLConnection")
            connection = localConnection
            localConnection.performRequest(request)
        } catch (exception: Exception) {
            Result.failure(exception)
        } finally {
            connection?.disconnect()
            connection = null
        }
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
