/*
 * Sends fire-and-forget ad tracking requests. Both trackers build the final URL with appendQuery.
 * When the current ObAdsSDK config has ISEnableHTTP set, they rewrite it with toHttp. They then
 * send it through the shared TrackerAPI on an IO coroutine scope whose handler swallows errors.
 */
package com.melnevex.library.ads

import android.net.Uri
import com.melnevex.library.ads.com.melnevex.library.ads.ObAdsSDK
import com.melnevex.library.ads.com.melnevex.library.ads.data.ObAdQueryPayload
import com.melnevex.library.ads.service.TrackerAPI
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object Utils {
    private val composite = CompositeDisposable()
    val api = TrackerAPI()

    // Failures of tracking requests are ignored
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->  }
    private val scope = CoroutineScope(Dispatchers.IO + coroutineExceptionHandler)


    fun trackUrl(
        url: String,
        payloads: List<ObAdQueryPayload>?
    ) {
        val urlcus = appendQuery(url, payloads)

        // The config is read inside the coroutine, at send time, whereas trackVideoView reads it
        // before launching.
        scope.launch {
            val config = ObAdsSDK.currentConfig
            if (config != null && config.ISEnableHTTP) {
                api.byOkHtttp(toHttp(urlcus))
            }else {
                api.byOkHtttp(urlcus)
            }
        }

    }



    fun trackVideoView(url: String, payloads: List<ObAdQueryPayload>?, screenTimeMillisec: Long, watchTimeMillisec: Long, videoDurationMillisec: Long) {
        var urlcus = appendQuery(url, payloads)
        // Fills empty placeholders that come from the URL or payloads, and every occurrence is
        // filled. For example, "ScreenTime=&" with 1500 becomes "ScreenTime=1500&".
        urlcus = urlcus.replace("ScreenTime=", "ScreenTime=$screenTimeMillisec")
        urlcus = urlcus.replace("WatchTime=", "WatchTime=$watchTimeMillisec")
        urlcus = urlcus.replace("VideoDuration=", "VideoDuration=$videoDurationMillisec")

        val config = ObAdsSDK.currentConfig
        if (config != null && config.ISEnableHTTP) {
            urlcus = toHttp(urlcus)
        }

        scope.launch{
            api.byOkHtttp(urlcus)
        }
    }

    fun isPassed24Hours(saveTimestamp: Long): Boolean {
        // 24 hours is 86,400,000 ms, which fits in an Int before it is added to the Long
        // timestamp. With a timestamp saved at 0, this turns true at 86,400,000.
        return System.currentTimeMillis() >= saveTimestamp + 1000 * 60 * 60 * 24
    }

    fun toHttp(url: String): String {
        return url.replace("https", "http")
    }

    /**
     * Null payloads return the URL unchanged. Otherwise each pair is encoded and appended in
     * order, and repeated keys stay as repeated parameters.
     */
    fun appendQuery(url: String, payloads: List<ObAdQueryPayload>?): String {
        payloads?.let {
            val builder = Uri.parse(url).buildUpon()
            payloads.forEach {
                builder.appendQueryParameter(it.key, it.value)
            }
            return builder.build().toString()
        }
        return url
    }
}
