package com.melnevex.tunwalai.android.api.interceptor

import com.melnevex.tunwalai.android.utils.AppConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs requests of the services that use the `Token token="..."` scheme with the signed-in
 * user's access token (TokenAuthenticator refreshes it on a 401). Without a user the request goes
 * out unsigned.
 */
class TokenHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val accessToken = AppConfig.getInstance().userInfoModel?.authorizeModel?.accessToken
        if (accessToken.isNullOrEmpty()) {
            return chain.proceed(request)
        }
        val signed = request.newBuilder()
            .header("Authorization", "Token token=\"$accessToken\"")
            .build()
        return chain.proceed(signed)
    }

    companion object {

        fun create(): TokenHeaderInterceptor {
            return TokenHeaderInterceptor()
        }
    }
}
