/*
 * Callback pair through which a video-info download reports either its finished VideoInfo or the
 * error.
 */
package com.melnevex.lib.chatnovel.youtube.youtube

import com.melnevex.lib.chatnovel.youtube.VideoInfo

interface VideoInfoDownloaderListener {
    fun onDownloadFinished(info: VideoInfo)
    fun onDownloadFailed(error: Throwable)
}
