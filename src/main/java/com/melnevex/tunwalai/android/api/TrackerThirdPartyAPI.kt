package com.melnevex.tunwalai.android.api

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

/**
 * Fires the third-party tracking URLs that banners and widgets carry (impression and click
 * pixels). Each call is a plain GET sent in the background; the answer is read and dropped, and a
 * failure is only logged, so tracking never holds up or breaks the screen. The app's own headers
 * are not sent to these hosts.
 */
object TrackerThirdPartyAPI {

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    fun getSendData(url: String) {
        // A blank or malformed URL is skipped rather than thrown at the caller.
        val request = try {
            Request.Builder().url(url).get().build()
        } catch (e: IllegalArgumentException) {
            Timber.w(e, "Tracker URL is not valid: %s", url)
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Timber.w(e, "Tracker request failed: %s", url)
            }

            override fun onResponse(call: Call, response: Response) {
                response.close()
            }
        })
    }
}
