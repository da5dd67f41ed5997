package com.melnevex.tunwalai.android.youtube

import android.os.Handler
import com.melnevex.lib.chatnovel.youtube.VideoInfo

/**
 * Fetches one video's info on the loader's executor and keeps it in the loader's cache under
 * "videoId-width". The info or the failure is posted to the handler, so the listener runs on the
 * handler's thread.
 */
class VideoInfoTask(
    private val videoId: String,
    private val minThumbnailWidth: Int,
    private val downloader: VideoInfoDownloader,
    private val listener: VideoInfoDownloaderListener,
    private val handler: Handler,
    private val ignoreCache: Boolean
) : Runnable {

    override fun run() {
        try {
            val info = fetchInfo()
            handler.post { listener.onDownloadFinished(info) }
        } catch (e: Exception) {
            handler.post { listener.onDownloadFailed(e) }
        }
    }

    @Throws(Exception::class)
    private fun fetchInfo(): VideoInfo {
        val cacheId = "$videoId-$minThumbnailWidth"
        // ignoreCache skips the lookup only; the fresh download is still written to the cache.
        val cached = if (ignoreCache) null else VideoInfoLoader.instance.findInfoInCache(cacheId)
        return cached ?: downloader.download(videoId, minThumbnailWidth).also {
            VideoInfoLoader.instance.putInfoIntoCache(cacheId, it)
        }
    }
}
