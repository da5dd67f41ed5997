/*
 * Adds the REST key, two AI-preference headers and a Bearer Authorization header to each request,
 * taking the token from AppConfig's user info. When UserStorage reports a logged-in user with no
 * token yet, the request thread first blocks in AuthTokenSignal.waitForToken for up to 10 seconds.
 * Without an authorize model, the request is sent unchanged. IOExceptions are rethrown so OkHttp
 * still handles them as network failures. Other exceptions are turned into a synthetic HTTP/1.1
 * response instead.
 */
package com.melnevex.tunwalai.android.api.interceptor

import android.util.Log
import com.melnevex.tunwalai.android.kotlin.httpErrorResponse
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.UserStorage
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException

class BearerTokenHeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Waiting happens before userInfoModel is read, which gives a token being stored elsewhere
        // time to arrive. Logged-out users and users who already have a token skip the wait.
        if (UserStorage.isLoggedIn() && UserStorage.accessToken.isNullOrEmpty()) {
            AuthTokenSignal.waitForToken()
        }
        try {
            val userInfoModel = AppConfig.instance.userInfoModel
            // The block runs only when both userInfoModel and authorizeModel are non-null. It
            // returns from intercept, so the unchanged-request path below runs only when one of
            // them is null.
            userInfoModel?.authorizeModel?.apply {

                val requestBuilder: Request.Builder = request.newBuilder()

                requestBuilder.header("Tunwalai-Rest-Api-Key", "YOUR_REST_API_KEY")
                // header replaces any existing value, but the resolver keeps a value the request
                // already carries. A per-request header therefore wins over the stored preference.
                requestBuilder.header(
                    "X-AI-Content-Allowed",
                    resolveAiContentAllowedHeaderValue(request.header("X-AI-Content-Allowed"))
                )
                requestBuilder.header(
                    "X-AI-Character-Allowed",
                    resolveAiCharacterAllowedHeaderValue(request.header("X-AI-Character-Allowed"))
                )
                // addHeader appends to any Authorization header already present rather than
                // replacing it.
                requestBuilder.addHeader(
                    "Authorization",
                    "Bearer ${accessToken}"
                )
                val authenticationRequest = requestBuilder.build()
                return chain.proceed(authenticationRequest)
            }


            Log.e("BearerTokenInterceptor", "No Authorization found, skipped adding an interceptor.")
            return chain.proceed(chain.request())
        } catch (e: Exception) {
            // IOExceptions propagate unchanged. Only other exceptions become a synthetic response.
            if (e is IOException)
                throw e
            else {
                var errorMessage = "ไม่สามารถใช้งานระบบได้ในขณะนี้ กรุณาลองใหม่อีกครั้ง"
                // For a Retrofit HttpException, the values from httpErrorResponse win when
                // present; otherwise the exception's own message() and code() are used. Any other
                // exception yields code 505 with its message, or the default Thai text when that
                // message is null.
                val code = if (e is HttpException) {
                    val errorResponse = e.httpErrorResponse
                    errorMessage = errorResponse?.message ?: e.message()
                    errorResponse?.code ?: e.code()
                } else {
                    errorMessage = e.message ?: errorMessage
                    505
                }
                // The synthetic response carries the original request and, as its body, the
                // exception's toString in braces with no media type. Callers get an HTTP error
                // rather than an exception.
                return Response.Builder().request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(code)
                    .message(errorMessage)
                    .body(
                        "{${e}}".toResponseBody(null)
                    )
                    .build()
            }
        }
    }

    /**
     * Keeps the request's value when present: a request sending "false" stays "false" even if the
     * stored preference is true.
     */
    fun resolveAiContentAllowedHeaderValue(requestHeader: String?): String {
        return requestHeader ?: getAiContentAllowedHeaderValue()
    }

    /**
     * Any Throwable while reading the preference yields "false".
     */
    fun getAiContentAllowedHeaderValue(): String {
        return try {
            SharePrefUtil.isShowAiGeneratedCover(Contextor.instance.context).toString()
        } catch (_: Throwable) {
            "false"
        }
    }

    fun resolveAiCharacterAllowedHeaderValue(requestHeader: String?): String {
        return requestHeader ?: getAiCharacterAllowedHeaderValue()
    }

    /**
     * Unlike the content header, this one defaults to "true" when the preference cannot be read.
     */
    fun getAiCharacterAllowedHeaderValue(): String {
        return try {
            SharePrefUtil.isAiCharacterAllowed(Contextor.instance.context).toString()
        } catch (_: Throwable) {
            "true"
        }
    }

    companion object {

        fun create(): BearerTokenHeaderInterceptor {
            return BearerTokenHeaderInterceptor()
        }
    }
}
