/*
 * A process-wide singleton that starts video info loads for views and keeps at most one tracked
 * request per view. loadInfo cancels any earlier request for the same view, records the new
 * VideoInfoRequest and runs it. The request reports the start and queues its task on a shared pool
 * of three threads. A 64-entry LRU cache of info by video id is guarded by locking on the cache
 * itself.
 */
package com.melnevex.tunwalai.android.youtube

import android.util.LruCache
import android.view.View
import com.melnevex.lib.chatnovel.youtube.VideoInfo

import java.util.WeakHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import utils.BaseConfig

class VideoInfoLoader private constructor(googleApiKey: String) {

    private val infoCache: LruCache<String, VideoInfo> = LruCache(64)
    /**
     * Three core and three maximum threads with an unbounded queue, so extra requests wait in line
     * rather than being rejected.
     */
    private val executor: ThreadPoolExecutor = ThreadPoolExecutor(3, 3, 0, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())
    /**
     * Weak keys let an entry go once its view is no longer referenced elsewhere.
     */
    private val requestMap: WeakHashMap<View, VideoInfoRequest> = WeakHashMap()
    private val downloader: VideoInfoDownloader = VideoInfoDownloader(googleApiKey)
    /**
     * While this is true, requests are built with ignoreCache false.
     */
    private var isCacheEnabled = true

    fun findInfoInCache(id: String): VideoInfo? = synchronized(infoCache) { infoCache.get(id) }

    fun putInfoIntoCache(id: String, info: VideoInfo) {
        synchronized(infoCache) { infoCache.put(id, info) }
    }

    private fun cancelInfoLoadInt(view: View) {
        // cancel returns Unit, which is non-null, so the entry is removed whenever one exists,
        // even for a request that had already finished.
        requestMap[view]?.cancel()?.also { requestMap.remove(view) }
    }

    private fun loadInfoInt(view: View, videoId: String, minThumbnailSize: Int, listener: VideoInfoLoadingListener?) {
        requestMap[view]?.cancel()?.also { requestMap.remove(view) }

        val request = VideoInfoRequest(executor, view, videoId, minThumbnailSize, downloader, listener, !isCacheEnabled)
        requestMap[view] = request
        // run executes on the calling thread, so onLoadingStarted fires before loadInfo returns.
        request.run()
    }

    companion object {
        @Volatile
        private var mInstance: VideoInfoLoader? = null
        /**
         * Double-checked locking on a volatile field creates the single instance, with the API
         * key, on first access.
         */
        val instance: VideoInfoLoader get() {
            if (mInstance == null) {
                synchronized(VideoInfoLoader::class.java) {
                    if (mInstance == null) {
                        mInstance = VideoInfoLoader(BaseConfig.HTTP_YOUTUBE_API_KEY)
                    }
                }
            }
            return mInstance!!
        }

        fun loadInfo(view: View, videoId: String, minThumbnailSize: Int, listener: VideoInfoLoadingListener?) {
            instance.loadInfoInt(view, videoId, minThumbnailSize, listener)
        }

        fun cancelInfoLoad(view: View) {
            instance.cancelInfoLoadInt(view)
        }
    }
}
