/*
 * Runs on a worker thread to get video info for one id and thumbnail width. Unless ignoreCache is
 * set, it first checks VideoInfoLoader's cache, and otherwise it downloads the info and stores it
 * there. The result or any thrown Exception is posted through the handler, so the listener runs on
 * the handler's thread.
 */
package com.melnevex.lib.chatnovel.youtube

import android.os.Handler

import com.melnevex.lib.chatnovel.youtube.youtube.VideoInfoDownloaderListener

import java.io.IOException

internal class VideoInfoTask(private val videoId: String,
                             private val minThumbnailWidth: Int,
                             private val downloader: VideoInfoDownloader,
                             private val listener: VideoInfoDownloaderListener,
                             private val handler: Handler,
                             private val ignoreCache: Boolean) : Runnable {

    override fun run() {
        try {
            val info: VideoInfo = fetchInfo()
            postTask {
                listener.onDownloadFinished(info)
            }
        }catch (e: IOException) {
            postFailure(e)
        }catch (e: Exception) {
            postFailure(e)
        }
    }

    private fun postFailure(failCause: Throwable) {
        postTask { listener.onDownloadFailed(failCause) }
    }

    private fun postTask(task: Runnable) {
        handler.post(task)
    }

    @Throws(Exception::class)
    private fun fetchInfo() : VideoInfo {
        // The key pairs id and width, for example "abc" and 320 give "abc-320", so each width of a
        // video is cached separately.
        var cacheId = videoId + "-" + minThumbnailWidth
        var cached : VideoInfo? = if (!ignoreCache) {
            VideoInfoLoader.findInfoInCache(cacheId)
        }else{
            null
        }

        if(cached == null){
            // The download is stored under the key even when ignoreCache skipped the lookup.
            cached = downloader.download(videoId, minThumbnailWidth)
            VideoInfoLoader.putInfoIntoCache(cacheId,cached)
        }

        return cached
    }
}
