/*
 * Holds the Retrofit service for the user endpoints, built on the token client against a host
 * chosen by environment. The init block builds it on first access, and initOrReInit can rebuild it
 * later.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.utils.AppConfig

object UserAPI : TunwalaiAPI {
    lateinit var apiService: UserApiService

    /**
     * The property's own getter already takes the JVM name getApiService, so this function is
     * renamed for Java callers. It returns the lateinit field and throws if the field was never
     * assigned.
     */
    @JvmName("requireApiService")
    fun getApiService(): UserApiService = apiService

    override fun initOrReInit() {
        apiService = HttpManager.createHttpService(
            okClient = OkHttpClientFactory.tokenOkHttpClient,
            authority = buildAuthority(),
            apiService = UserApiService::class.java
        )
    }

    /**
     * Staging and test use plain http while production uses https. VerfifyEmailAPI reuses this
     * host for its service.
     */
    fun buildAuthority(): String {
        return when (AppConfig.instance.environment) {
            Environment.STAGING -> "http://user-service-staging.example"
            Environment.PRODUCTION -> "https://user-service.example"
            else -> "http://user-service-test.example"
        }
    }

    init {
        initOrReInit()
    }
}
