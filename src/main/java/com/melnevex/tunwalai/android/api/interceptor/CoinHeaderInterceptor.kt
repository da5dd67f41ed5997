/*
 * Adds the coin REST key and the same two AI-preference headers as the bearer interceptor to every
 * request, keeping any AI header value the request already carries. The stored preferences are
 * read from SharePrefUtil on each request through the private getters. Any exception from building
 * the request or from chain.proceed, IOExceptions included, is turned into a synthetic 404
 * response instead of being thrown.
 */
package com.melnevex.tunwalai.android.api.interceptor

import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class CoinHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            // Holds the built Request. Each header call replaces any earlier value with the same
            // name.
            val requestBuilder: Request = request.newBuilder()
                .header("Melnevex-Coin-Rest-Api-Key", "YOUR_REST_API_KEY")
                .header(
                    "X-AI-Content-Allowed",
                    resolveAiContentAllowedHeaderValue(request.header("X-AI-Content-Allowed"))
                )
                .header(
                    "X-AI-Character-Allowed",
                    resolveAiCharacterAllowedHeaderValue(request.header("X-AI-Character-Allowed"))
                )
                .build()

            // proceed sits inside the try, so failures from later interceptors and from the call
            // itself land in the catch below.
            return chain.proceed(requestBuilder)

        } catch (e: Exception) {
            e.printStackTrace()
            // Every failure gets code 404 with a JSON-shaped message, whatever the real cause. The
            // body is the exception's toString in braces, with no media type.
            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(404)
                .message("{\"code\":404,\"message\":\"Unable to resolve host\"}")
                .body(
                    "{$e}".toResponseBody(null)
                )
                .build()
        }
    }

    /**
     * A getter, so SharePrefUtil is read on every request rather than once. An unreadable
     * preference gives "false".
     */
    private val aiContentAllowedHeaderValue: String
        get() {
            return try {
                SharePrefUtil.isShowAiGeneratedCover(Contextor.instance.context).toString()
            } catch (_: Throwable) {
                "false"
            }
        }

    private fun resolveAiContentAllowedHeaderValue(requestHeader: String?): String {
        return requestHeader ?: aiContentAllowedHeaderValue
    }

    /**
     * Defaults to "true" when the preference cannot be read, matching the bearer interceptor.
     */
    private val aiCharacterAllowedHeaderValue: String
        get() {
            return try {
                SharePrefUtil.isAiCharacterAllowed(Contextor.instance.context).toString()
            } catch (_: Throwable) {
                "true"
            }
        }

    private fun resolveAiCharacterAllowedHeaderValue(requestHeader: String?): String {
        return requestHeader ?: aiCharacterAllowedHeaderValue
    }

    companion object {

        fun create(): CoinHeaderInterceptor {
            return CoinHeaderInterceptor()
        }
    }
}
