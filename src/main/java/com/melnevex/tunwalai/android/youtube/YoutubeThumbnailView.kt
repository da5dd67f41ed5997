/*
 * Shows a YouTube video's thumbnail in an inner image that fills this layout. loadThumbnail
 * cancels any earlier load for this view through VideoInfoLoader and starts a new one. On
 * completion, Glide loads the info's thumbnail URL into the image before the caller's listener is
 * told. clearThumbnail cancels the load and empties the image. minThumbnailSize is sent with each
 * load and is never below 320.
 */
package com.melnevex.tunwalai.android.youtube

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.melnevex.lib.chatnovel.youtube.VideoInfo

import kotlin.math.max

class YoutubeThumbnailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private var _minThumbnailSize: Int = 320
    private lateinit var thumbnailView: ImageView
    private var currentVideoId: String? = null

    var minThumbnailSize: Int
        get () = _minThumbnailSize
        set(value) {
            // For example, 200 becomes 320, while 480 stays 480.
            _minThumbnailSize = max(320, value)
        }

    init {
        init(context)
    }

    private fun init(context: Context) {
        thumbnailView = ImageView(context)
        thumbnailView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        thumbnailView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(thumbnailView)
    }

    fun loadThumbnail(videoId: String, listener: VideoInfoLoadingListener?) {
        currentVideoId = videoId

        // Cancelling first reports onLoadingCanceled to the earlier listener if its request had
        // not finished yet.
        VideoInfoLoader.cancelInfoLoad(this@YoutubeThumbnailView)
        // Forwards each callback to the caller's listener, which may be null; a loaded thumbnail is
        // shown first.
        VideoInfoLoader.loadInfo(this@YoutubeThumbnailView, videoId, minThumbnailSize, object : VideoInfoLoadingListener {
            override fun onLoadingStarted(videoId: String, view: View) {
                listener?.onLoadingStarted(videoId, view)
            }

            override fun onLoadingCanceled(videoId: String, view: View) {
                listener?.onLoadingCanceled(videoId, view)
            }

            override fun onLoadingFailed(videoId: String, view: View, error: Throwable) {
                listener?.onLoadingFailed(videoId, view, error)
            }

            override fun onLoadingComplete(videoId: String, view: View, info: VideoInfo) {
                // As in clearThumbnail, Glide.with throws for an activity destroyed meanwhile.
                try {
                    Glide.with(this@YoutubeThumbnailView).load(info.thumbnailUrl).into(thumbnailView)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
                // The caller is notified even when Glide threw and no image was shown.
                listener?.onLoadingComplete(videoId, view, info)
            }
        })
    }

    fun clearThumbnail() {

        // A pending load is canceled first, so its listener gets onLoadingCanceled and its result,
        // if it arrives later, is ignored.
        VideoInfoLoader.cancelInfoLoad(this)
        try {
            Glide.with(this@YoutubeThumbnailView).clear(thumbnailView)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        // Setting no drawable leaves the view empty even when Glide.with threw before clearing.
        thumbnailView.setImageDrawable(null)
    }
}
