package com.melnevex.tunwalai.android.youtube

import com.melnevex.lib.chatnovel.youtube.VideoInfo

/**
 * Callback from a download task: the info it fetched, or why it failed.
 */
interface VideoInfoDownloaderListener {

    fun onDownloadFinished(info: VideoInfo)

    fun onDownloadFailed(error: Throwable)

}
