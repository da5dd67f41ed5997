package com.melnevex.tunwalai.android.youtube

/**
 * Callback from a download task; only failures are reported through it.
 */
interface VideoInfoDownloaderListener {

    fun onDownloadFailed(error: Throwable)

}
