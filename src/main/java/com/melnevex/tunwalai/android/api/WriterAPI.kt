/*
 * Holds the Retrofit service for the writer endpoints, built on the bearer token client against a
 * host chosen by environment. There is no init block, so apiService is assigned only when
 * initOrReInit is called. Reading it before that throws.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.tunwalai.android.api.apiretro.WriterService
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.utils.AppConfig

object WriterAPI : TunwalaiAPI {
    lateinit var apiService: WriterService

    /**
     * Renamed for Java because the property's getter already takes the JVM name getApiService.
     */
    @JvmName("requireApiService")
    fun getApiService(): WriterService = apiService

    override fun initOrReInit() {
        apiService = HttpManager.createHttpService(
            OkHttpClientFactory.bearerTokenOkHttpClient,
            buildAuthority(),
            WriterService::class.java
        )
    }

    /**
     * This when is used as an expression with no else, so it must cover every Environment value.
     * Adding a value will therefore fail to compile here until a branch is added.
     */
    fun buildAuthority(): String {
        val environment = AppConfig.instance.environment
        return when (environment) {
            Environment.PRODUCTION -> "https://writer-service.example/"
            Environment.STAGING -> "https://writer-service-staging.example/"
            Environment.DEVELOP -> "https://writer-service-test.example/"
        }
    }
}
