/*
 * Builds a UserApiService on the token client against UserAPI's host rather than its own.
 * Separately, it composes email-change verification links from its own environment-based host.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.utils.AppConfig

object VerfifyEmailAPI : TunwalaiAPI {
    lateinit var apiService: UserApiService

    /**
     * The authority comes from UserAPI.buildAuthority, so this service reaches the same host as
     * UserAPI.
     */
    override fun initOrReInit() {
        apiService = HttpManager.createHttpService(
            okClient = OkHttpClientFactory.tokenOkHttpClient,
            authority = UserAPI.buildAuthority(),
            apiService = UserApiService::class.java
        )
    }

    init {
        initOrReInit()
    }

    fun buildAuthority(): String {
        return when (AppConfig.instance.environment) {
            Environment.PRODUCTION,
            Environment.STAGING -> "https://account-verify.example"

            else -> "http://account-verify-test.example"
        }
    }

    fun verifyEmail(token: String, country: String): String {
        return buildAuthority() + "/email/change?token=${token}&country=${country}"
    }
}
