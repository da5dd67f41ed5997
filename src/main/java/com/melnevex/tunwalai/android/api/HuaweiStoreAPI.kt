/*
 * Holds a HuaweiStoreApiService that is built at object init and rebuilt by initOrReInit. The
 * client depends on the SDK level and the base URL on the environment. STAGING and PRODUCTION have
 * separate hosts, and any other environment uses the dev host.
 */
package com.melnevex.tunwalai.android.api

import android.os.Build

import com.melnevex.tunwalai.android.api.apiretro.HuaweiStoreApiService
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.utils.AppConfig

object HuaweiStoreAPI : TunwalaiAPI {

    init {
        initOrReInit()
    }

    override fun initOrReInit() {
        // Devices on API 24 (N) or lower get coinOkHttpClientIgnoreCert; API 25 and above get
        // coinOkHttpClient.
        apiService = HttpManager.createHttpService(
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) OkHttpClientFactory.coinOkHttpClientIgnoreCert else OkHttpClientFactory.coinOkHttpClient,
            buildAuthority(), HuaweiStoreApiService::class.java
        )
    }

    fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            Environment.STAGING -> "http://recharge-staging.example/"
            Environment.PRODUCTION -> "https://appgallery-recharge.example/"
            else -> "http://recharge-dev.example/"
        }
    }

    // connect service
    private lateinit var apiService: HuaweiStoreApiService
}
