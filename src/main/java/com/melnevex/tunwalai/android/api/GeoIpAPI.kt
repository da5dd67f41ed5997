/*
 * Holds a GeoIpApiService built at object init on the default client. Its base URL is fixed, so a
 * re-init gives the same host whatever the environment.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.tunwalai.android.api.apiretro.GeoIpApiService
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI

object GeoIpAPI : TunwalaiAPI {

    init {
        initOrReInit()
    }

    override fun initOrReInit() {
        apiService = HttpManager.createHttpService(OkHttpClientFactory.defaultOkHttpClient, buildAuthority(), GeoIpApiService::class.java)
    }

    fun buildAuthority(): String {
        return "https://geoip.example/"
    }

    // connect service
    lateinit var apiService: GeoIpApiService
        /**
         * Outside code can read apiService, but only initOrReInit assigns it.
         */
        private set
}
