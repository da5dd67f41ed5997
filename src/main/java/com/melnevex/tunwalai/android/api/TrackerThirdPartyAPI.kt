package com.melnevex.tunwalai.android.api

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Fires the impression and click URLs that third-party trackers hand out with home widgets and
 * banners. Callers ping from the main thread (on bind, on click) as well as from the io scheduler,
 * so the GET is always enqueued and never blocks the caller. The answer is not read; a failed
 * ping is dropped.
 */
object TrackerThirdPartyAPI {

    private val client: OkHttpClient by lazy { OkHttpClient() }

    fun getSendData(url: String) {
        val request = try {
            Request.Builder().url(url).get().build()
        } catch (e: IllegalArgumentException) {
            // not an http(s) URL: nothing to send
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                response.close()
            }
        })
    }
}
