/*
 * Keeps a second service for the same bot hosts, typed as AiCharacterWithoutCertApiService. It is
 * built from the shared OkHttpClientFactory.bearerTokenOkHttpClient property instead of a client
 * made from a Context. The first use of the object builds it through init. initOrReInit can be
 * called again to rebuild it against the current environment.
 */
package com.melnevex.tunwalai.android.api

import androidx.compose.runtime.internal.StabilityInferred

import com.melnevex.tunwalai.android.api.apiretro.AiCharacterWithoutCertApiService
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.utils.AppConfig

@StabilityInferred(parameters = 0)
object AiCharacterWithoutTokenAPI : TunwalaiAPI {
    lateinit var apiService: AiCharacterWithoutCertApiService

    /**
     * Renamed for the JVM so it does not clash with the getter Kotlin generates for apiService.
     */
    @JvmName("requireApiService")
    fun getApiService(): AiCharacterWithoutCertApiService = apiService
    init {
        initOrReInit()
    }

    override fun initOrReInit() {
        apiService = HttpManager.createHttpService(
            OkHttpClientFactory.bearerTokenOkHttpClient,
            buildAuthority(),
            AiCharacterWithoutCertApiService::class.java,
            true
        )
    }
    fun buildAuthority(): String {
        // Same mapping as AiCharacterAPI: PRODUCTION and STAGING have their own hosts, and
        // anything else falls to dev.
        return when (AppConfig.getInstance().environment) {
            Environment.PRODUCTION -> "https://bot-api.example"
            Environment.STAGING -> "https://bot-api-staging.example"
            else -> "https://bot-api-dev.example"
        }
    }
}
