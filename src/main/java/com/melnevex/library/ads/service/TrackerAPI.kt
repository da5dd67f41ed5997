/*
 * Sends fire-and-forget GET requests through OkHttp, timed by Firebase Performance, with app and
 * device headers taken from the SDK's current config. byOkHtttp builds the request, lets
 * addMelnevexHeader decorate it, then executes it synchronously and closes the response. Any
 * exception from the call is swallowed, so the caller never learns of a failure.
 */
package com.melnevex.library.ads.service

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.melnevex.library.ads.ObConfigAds
import com.melnevex.library.ads.com.melnevex.library.ads.ObAdsSDK
import com.melnevex.library.ads.com.melnevex.library.ads.service.model.AgentInfo

import okhttp3.OkHttpClient
import okhttp3.Request

class TrackerAPI {

    private var config: ObConfigAds? = null

    private var service: TrackerAPIRetro? = null

    /**
     * Blocks the calling thread until the response arrives, because the call is executed rather
     * than enqueued.
     */
    fun byOkHtttp(url: String) {
        val client = OkHttpClient()
        try {
            val builder = Request.Builder()
            addMelnevexHeader(builder)
            // The response is closed at once because only the request itself matters; closing
            // releases the connection without reading the body.
            FirebasePerfOkHttpClient.execute(
                client.newCall(
                    builder
                        .url(url).get().build()
                )
            ).close()
        } catch (e: Exception) {
        }
    }

    /**
     * Adds the Melnevex headers only when a config is set. Otherwise the builder comes back
     * unchanged.
     */
    fun addMelnevexHeader(requestBuild: Request.Builder): Request.Builder {
        ObAdsSDK.currentConfig?.apply {

            requestBuild.addHeader("Melnevex-App-Code", OB_APP_CODE)
                .addHeader("Melnevex-App-Version", OB_APP_VERSION)
                .addHeader("Melnevex-Device-Id", OB_DEVICE_ID)
                .addHeader("Melnevex-Device-OS", OB_DEVICE_OS)
                .addHeader("Melnevex-Platform", OB_PLATFORM)
                .addHeader("Melnevex-App-Language", OB_REGION ?: "")
                .addHeader("Melnevex-User-Language", OB_LANG ?: "")

            // The account header is sent only for a non-blank id other than "0": "42" is sent,
            // while " " and "0" are not.
            if (!OB_ACCOUNT_ID.isNullOrBlank() && OB_ACCOUNT_ID != "0") {
                requestBuild.addHeader("Melnevex-Account-Id", OB_ACCOUNT_ID ?: "")
            }
        }
        return requestBuild
    }

    fun trackAgent(agentInfo: AgentInfo) {
    }
}
