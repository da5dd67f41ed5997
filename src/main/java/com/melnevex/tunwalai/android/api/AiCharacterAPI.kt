/*
 * Holds the single AiCharacterApiService for the bot endpoints. The object's init block builds it
 * the first time the object is used. initOrReInit pairs a bearer-token client, created from the
 * Contextor application context, with the host for the current AppConfig environment. Calling
 * initOrReInit again replaces apiService, so later callers get a service built from the settings
 * at that moment.
 */
package com.melnevex.tunwalai.android.api

import androidx.compose.runtime.internal.StabilityInferred

import com.melnevex.tunwalai.android.api.apiretro.AiCharacterApiService
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.AppConfig

@StabilityInferred(parameters = 0)
object AiCharacterAPI : TunwalaiAPI {
    lateinit var apiService: AiCharacterApiService

    @JvmName("requireApiService")
    fun getApiService(): AiCharacterApiService = apiService
    init {
        initOrReInit()
    }

    override fun initOrReInit() {
        apiService = HttpManager.createHttpService(
            OkHttpClientFactory.getBearerTokenOkHttpClient(Contextor.getInstance().context),
            buildAuthority(),
            AiCharacterApiService::class.java,
            true
        )
    }
    fun buildAuthority(): String {
        // PRODUCTION and STAGING each get their own host; every other environment value uses the
        // dev host.
        return when (AppConfig.getInstance().environment) {
            Environment.PRODUCTION -> "https://bot-api.example"
            Environment.STAGING -> "https://bot-api-staging.example"
            else -> "https://bot-api-dev.example"
        }
    }
}
