package com.melnevex.tunwalai.android.youtube

import android.os.Handler
import android.view.View
import com.melnevex.lib.chatnovel.youtube.VideoInfo

import java.util.concurrent.ThreadPoolExecutor

/**
 * Binds one load to one view. After it finishes or is canceled, cancel does nothing more.
 */
class VideoInfoRequest(private val executor: ThreadPoolExecutor, private val view: View, private val videoId: String, private val minThumbnailSize: Int, private val downloader: VideoInfoDownloader, private val listener: VideoInfoLoadingListener?, private val ignoreCache: Boolean) : Runnable {
    private var finished: Boolean = false
    private var task: VideoInfoTask? = null
    var isCanceled: Boolean = false
        private set

    override fun run() {
        listener?.onLoadingStarted(videoId, view)
        // A no-argument Handler binds to the calling thread's looper, so run must be called on a
        // looper thread.
        val uiHandler = Handler()
        this.task = VideoInfoTask(videoId, minThumbnailSize, downloader, object : VideoInfoDownloaderListener {
            override fun onDownloadFinished(info: VideoInfo) {
                if (!isCanceled) {
                    finish()
                    listener?.onLoadingComplete(videoId, view, info)
                }
            }

            override fun onDownloadFailed(error: Throwable) {
                // A result that arrives after cancel is dropped, so a listener never gets both
                // canceled and failed or complete.
                if (!isCanceled) {
                    finish()
                    listener?.onLoadingFailed(videoId, view, error)
                }
            }
        }, uiHandler, ignoreCache)

        executor.execute(this.task)
    }

    fun cancel() {
        if (!isCanceled && !finished) {
            onCancel()
            this.isCanceled = true
        }
    }

    private fun finish() {
        finished = true
    }

    private fun onCancel() {
        // remove only drops the task if it is still queued; a running task continues and its
        // result is ignored.
        executor.remove(task)
        listener?.onLoadingCanceled(videoId, view)
    }
}
