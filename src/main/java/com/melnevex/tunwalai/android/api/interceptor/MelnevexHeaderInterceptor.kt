/*
 * Adds a default User-Agent to requests as they pass through the OkHttp interceptor chain.
 */
package com.melnevex.tunwalai.android.api.interceptor

import com.melnevex.tunwalai.android.utils.AppConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Gives every request of the app its User-Agent (AppConfig's), unless the request sets one.
 */
class MelnevexHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // Checking first keeps any User-Agent the request already set, because builder.header
        // would replace it.
        if (request.header("User-Agent") == null) {
            builder.header("User-Agent", AppConfig.getInstance().userAgent)
        }
        return chain.proceed(builder.build())
    }

    companion object {

        fun create(): MelnevexHeaderInterceptor {
            return MelnevexHeaderInterceptor()
        }
    }
}
