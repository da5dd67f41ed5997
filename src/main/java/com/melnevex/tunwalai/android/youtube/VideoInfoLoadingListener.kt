/*
 * Callbacks for one view's video info load: a start, then at most one of canceled, failed or
 * complete.
 */
package com.melnevex.tunwalai.android.youtube

import android.view.View
import com.melnevex.lib.chatnovel.youtube.VideoInfo

interface VideoInfoLoadingListener {

    fun onLoadingStarted(videoId: String, view: View)

    fun onLoadingCanceled(videoId: String, view: View)

    fun onLoadingFailed(videoId: String, view: View, error: Throwable)

    fun onLoadingComplete(videoId: String, view: View, info: VideoInfo)
}
