/*
 * Three singleton variants of a sealed HTTP client type, each forwarding every call to its own
 * delegate of type b. Each variant reads its delegate from a different lazy value on f (a, c_3 or
 * b) and casts it to b when the object is first initialized. host is recomputed from the
 * delegate's d.activeEndpoint on every read, so it follows whatever endpoint is active at that
 * moment. enqueue passes all arguments through unchanged, so timeouts, URL overrides and failures
 * are all handled by the delegate.
 */
package com.appodeal.ads.network

import com.appodeal.ads.network.httpclients.b
import com.appodeal.ads.network.httpclients.f

sealed interface HttpClient : Networking {

    enum class Method {
        GET,
        POST,
        PUT,
        DELETE
    }

    object File : HttpClient, Networking {
        /**
         * The cast throws ClassCastException during object initialization if f.a does not hold a
         * b.
         */
        val client: b = f.a.value as b

        /**
         * No caching: each access reads the delegate's current active endpoint.
         */
        override val host: String
            get() = client.d.activeEndpoint

        /**
         * Arguments are forwarded in the same order, and the returned Result, including any
         * failure, comes straight from the delegate.
         */
        override suspend fun <Response : NetworkResponse> enqueue(
            method: Method,
            path: String?,
            body: ByteArray?,
            connectTimeout: Long,
            readTimeout: Long,
            responseHandler: NetworkResponseHandler<Response>,
            useUniqueRequestId: Boolean,
            overrideUrl: String?
        ): Result<Response> = client.enqueue(
            method, path, body, connectTimeout, readTimeout, responseHandler,
            useUniqueRequestId, overrideUrl
        )
    }

    object Proto : HttpClient, Networking {
        /**
         * Same pattern as File, but the delegate comes from f.c_3.
         */
        val client: b = f.c_3.value as b

        override val host: String
            get() = client.d.activeEndpoint

        override suspend fun <Response : NetworkResponse> enqueue(
            method: Method,
            path: String?,
            body: ByteArray?,
            connectTimeout: Long,
            readTimeout: Long,
            responseHandler: NetworkResponseHandler<Response>,
            useUniqueRequestId: Boolean,
            overrideUrl: String?
        ): Result<Response> = client.enqueue(
            method, path, body, connectTimeout, readTimeout, responseHandler,
            useUniqueRequestId, overrideUrl
        )
    }

    object ZipBase64 : HttpClient, Networking {
        /**
         * Same pattern again, with the delegate taken from f.b.
         */
        val client: b = f.b.value as b

        override val host: String
            get() = client.d.activeEndpoint

        override suspend fun <Response : NetworkResponse> enqueue(
            method: Method,
            path: String?,
            body: ByteArray?,
            connectTimeout: Long,
            readTimeout: Long,
            responseHandler: NetworkResponseHandler<Response>,
            useUniqueRequestId: Boolean,
            overrideUrl: String?
        ): Result<Response> = client.enqueue(
            method, path, body, connectTimeout, readTimeout, responseHandler,
            useUniqueRequestId, overrideUrl
        )
    }

}
