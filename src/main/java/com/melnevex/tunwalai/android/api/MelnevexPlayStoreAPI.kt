/*
 * Builds the service for one coin-store backend when the object is first accessed. Each
 * initOrReInit call rebuilds it so the base URL follows the current environment. Callers use the
 * public apiService property directly.
 */
package com.melnevex.tunwalai.android.api

import android.os.Build
import com.melnevex.tunwalai.android.api.apiretro.MelnevexPlayStoreApiService
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.utils.AppConfig
import okhttp3.OkHttpClient

object MelnevexPlayStoreAPI : TunwalaiAPI {

    lateinit var apiService: MelnevexPlayStoreApiService

    init {
        initOrReInit()
    }

   override fun initOrReInit() {
        // Both branches return the same shared client, so the SDK level has no effect here.
        val okHttpClient: OkHttpClient = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            OkHttpClientFactory.coinOkHttpClient
        } else {
            OkHttpClientFactory.coinOkHttpClient
        }

        apiService = HttpManager.createHttpService(
            okHttpClient.newBuilder().retryOnConnectionFailure(true).build(),
            buildAuthority(),
            MelnevexPlayStoreApiService::class.java
        )
    }

    fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            // Staging and production map to the same authority; any other environment uses the
            // development one.
            Environment.STAGING, Environment.PRODUCTION ->
                "https://playstore.coin.example/"
            else ->
                "https://playstore-dev.coin.example/"
        }
    }
}
