/*
 * Builds and holds the CampaignApiService. The object's init block runs initOrReInit on first use,
 * and later calls rebuild the service against the environment AppConfig reports at that time. It
 * uses the shared bearer-token client, and callers reach the service through apiService or
 * requireApiService.
 */
package com.melnevex.tunwalai.android.api

import androidx.compose.runtime.internal.StabilityInferred

import com.melnevex.tunwalai.android.api.apiretro.CampaignApiService
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.utils.AppConfig

@StabilityInferred(parameters = 0)
object CampaignAPI: TunwalaiAPI {
    lateinit var apiService: CampaignApiService

    /**
     * The JVM rename avoids a signature clash with the property getter for apiService.
     */
    @JvmName("requireApiService")
    fun getApiService(): CampaignApiService = apiService
    init {
        initOrReInit()
    }
    override fun initOrReInit() {
        apiService = HttpManager.createHttpService(
            OkHttpClientFactory.bearerTokenOkHttpClient,
            buildAuthority(),
            CampaignApiService::class.java
        )
    }

    fun buildAuthority(): String {
        // Each of PRODUCTION and STAGING has its own host, and all other environments use the dev
        // host.
        return when (AppConfig.getInstance().environment) {
            Environment.PRODUCTION -> "https://promo-api.example"
            Environment.STAGING -> "http://promo-api-staging.example"
            else -> "https://promo-api-dev.example/"
        }
    }
}
