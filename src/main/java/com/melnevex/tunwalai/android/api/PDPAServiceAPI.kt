/*
 * Holds a Retrofit service for the privacy-consent endpoints, pointed at a host chosen by the app
 * environment. This object has no init block, so the service exists only after initOrReInit has
 * run.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.utils.AppConfig

object PDPAServiceAPI : TunwalaiAPI {

    /**
     * Reading this before initOrReInit has run throws UninitializedPropertyAccessException,
     * because the property is lateinit.
     */
    lateinit var service: PDPAServiceApiRetro

    /**
     * The public property already produces a JVM getter named getService, so this function is
     * renamed to requireService for Java callers to avoid a signature clash.
     */
    @JvmName("requireService")
    fun getService(): PDPAServiceApiRetro = service

    override fun initOrReInit() {
        service = HttpManager.createHttpService(
            OkHttpClientFactory.bearerTokenOkHttpClient,
            buildAuthority(), PDPAServiceApiRetro::class.java)
    }

    fun buildAuthority(): String {
        // STAGING and PRODUCTION map to https hosts, and any other environment falls through to
        // the dev host over plain http.
        return when (AppConfig.getInstance().environment) {
            Environment.STAGING -> "https://privacy-api-staging.example/"
            Environment.PRODUCTION -> "https://privacy-api.example/"
            else -> "http://privacy-api-dev.example/"
        }
    }

}
