/*
 * Holds one Retrofit service built on the default OkHttpClient. It is created when the object is
 * first accessed, and initOrReInit rebuilds it.
 */
package com.melnevex.tunwalai.android.api.pinto

import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI

/**
 * Client of the Pinto store, whose ebooks are sold alongside the app's stories.
 */
object PintoCrossSaleApi : TunwalaiAPI {

    lateinit var apiService: PintoRetroApi

    /**
     * Without JvmName, this function would clash with the getter the lateinit property generates
     * under the same JVM name.
     */
    @JvmName("requireApiService")
    fun getApiService(): PintoRetroApi = apiService

    init {
        initOrReInit()
    }

    override fun initOrReInit() {
        apiService = HttpManager.createHttpServicePinto(
            OkHttpClientFactory.defaultOkHttpClient,
            buildAuthority(),
            PintoRetroApi::class.java
        )
    }

    fun buildAuthority(): String {
        // The host is fixed, so initOrReInit rebuilds the same service whatever Environment is
        // set.
        return "https://pinto-api.example/"
    }
}
