package com.melnevex.lib.chatnovel.youtube

import android.util.LruCache
import android.view.View
import java.util.WeakHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Loads video info for thumbnail views on three background threads, keeps at most one live
 * request per view and caches the results by "videoId-width".
 */
object VideoInfoLoader {

    private val infoCache: LruCache<String, VideoInfo> = LruCache(64)
    private val executor = ThreadPoolExecutor(3, 3, 0, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())
    /** Weak keys let a collected view drop its entry by itself. */
    private val requestMap: WeakHashMap<View, VideoInfoRequest> = WeakHashMap()
    private val downloader = VideoInfoDownloader()

    /**
     * Starts loading the info of a video for a view, cancelling the view's previous request. Must
     * be called on a Looper thread, which then gets the results.
     */
    fun loadInfo(view: View, videoId: String, minThumbnailSize: Int) {
        cancelInfoLoad(view)
        val request = VideoInfoRequest().also {
            it.executor = executor
            it.videoId = videoId
            it.minThumbnailSize = minThumbnailSize
            it.downloader = downloader
        }
        requestMap[view] = request
        request.run()
    }

    fun cancelInfoLoad(view: View) {
        requestMap.remove(view)?.cancel()
    }

    fun findInfoInCache(id: String): VideoInfo? = synchronized(infoCache) { infoCache.get(id) }

    fun putInfoIntoCache(id: String, info: VideoInfo) {
        synchronized(infoCache) { infoCache.put(id, info) }
    }
}
