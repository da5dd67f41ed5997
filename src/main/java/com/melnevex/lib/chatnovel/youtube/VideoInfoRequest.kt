/*
 * Wraps one video info lookup. run builds a VideoInfoTask from the fields and hands it to the
 * executor, and its listener marks the request finished on success or failure unless it was
 * canceled. executor, videoId and downloader are lateinit, so they must be set before run or
 * cancel.
 */
package com.melnevex.lib.chatnovel.youtube

import android.os.Handler

import com.melnevex.lib.chatnovel.youtube.youtube.VideoInfoDownloaderListener

import java.util.concurrent.ThreadPoolExecutor

internal class VideoInfoRequest : Runnable {
    lateinit var executor: ThreadPoolExecutor
    lateinit var videoId: String
    var minThumbnailSize = 0
    var ignoreCache = false
    lateinit var downloader: VideoInfoDownloader
    private var finished = false
    var isCanceled = false
        private set
    private var task: VideoInfoTask? = null
    override fun run() {
        // The Handler binds to the Looper of the thread calling run, so that thread needs a
        // Looper; the task's results are posted back to it.
        val handler = Handler()
        task = VideoInfoTask(videoId, minThumbnailSize, downloader, object : VideoInfoDownloaderListener {
            override fun onDownloadFinished(info: VideoInfo) {
                if (!isCanceled) {
                    finish()
                }
            }

            override fun onDownloadFailed(error: Throwable) {
                if (!isCanceled) {
                    finish()
                }
            }
        }, handler, ignoreCache)
        executor.execute(task)
    }

    fun cancel() {
        // Acts at most once and not after finishing; ThreadPoolExecutor.remove only drops a task
        // that is still queued, not one already running.
        if (!isCanceled && !finished) {
            onCancel()
            isCanceled = true
        }
    }

    fun finish() {
        finished = true
    }

    private fun onCancel() {
        executor.remove(task)
    }
}
