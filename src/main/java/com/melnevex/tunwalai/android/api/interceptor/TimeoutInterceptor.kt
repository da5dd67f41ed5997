package com.melnevex.tunwalai.android.api.interceptor

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Lets a single request set its own timeouts, in seconds, with the headers [CONNECT_TIMEOUT],
 * [READ_TIMEOUT] and [WRITE_TIMEOUT]; the headers are not sent. Requests without them keep the
 * client's timeouts.
 */
class TimeoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var timeoutChain = chain
        request.header(CONNECT_TIMEOUT)?.toIntOrNull()?.let {
            timeoutChain = timeoutChain.withConnectTimeout(it, TimeUnit.SECONDS)
        }
        request.header(READ_TIMEOUT)?.toIntOrNull()?.let {
            timeoutChain = timeoutChain.withReadTimeout(it, TimeUnit.SECONDS)
        }
        request.header(WRITE_TIMEOUT)?.toIntOrNull()?.let {
            timeoutChain = timeoutChain.withWriteTimeout(it, TimeUnit.SECONDS)
        }
        val stripped = request.newBuilder()
            .removeHeader(CONNECT_TIMEOUT)
            .removeHeader(READ_TIMEOUT)
            .removeHeader(WRITE_TIMEOUT)
            .build()
        return timeoutChain.proceed(stripped)
    }

    companion object {
        const val CONNECT_TIMEOUT = "CONNECT_TIMEOUT"
        const val READ_TIMEOUT = "READ_TIMEOUT"
        const val WRITE_TIMEOUT = "WRITE_TIMEOUT"
    }
}
