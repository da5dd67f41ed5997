/*
 * Shows a video thumbnail as a RelativeLayout holding one full-size, center-cropped ImageView. All
 * three constructors chain to the last one, which calls init to build and add that ImageView.
 * setMinThumbnailSize keeps a floor of 320. clearThumbnail cancels any VideoInfoLoader lookup for
 * this view, clears the Glide request on the image and empties its drawable.
 */
package com.melnevex.lib.chatnovel.youtube

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide

class YoutubeThumbnailView : RelativeLayout{
    private lateinit var thumbnailView : ImageView
    /**
     * Starts at 320, and the setter never lets it fall below that.
     */
    private var _minThumbnailSize = 320
    private var currentVideoId: String? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        init(context)
    }

    fun getThumbnailView() : ImageView {
        return thumbnailView
    }

    /**
     * Replacing the image view does not remove the old one from the layout or add the new one;
     * only init adds a view.
     */
    fun setThumbnailView(thumbnailView : ImageView) {
        this.thumbnailView = thumbnailView
    }

    fun getCurrentVideoId(): String? {
        return currentVideoId
    }

    fun setMinThumbnailSize(value: Int) {
        // For example, 200 becomes 320 and 480 stays 480.
        _minThumbnailSize = Math.max(320, value)
    }

    private fun init(context : Context) {
        val imageView = ImageView(context)
        setThumbnailView(imageView)
        getThumbnailView().layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        getThumbnailView().scaleType = ImageView.ScaleType.CENTER_CROP
        addView(getThumbnailView())
    }

    fun clearThumbnail() {
        VideoInfoLoader.cancelInfoLoad(this)
        try {
            Glide.with(this)
                    .clear(getThumbnailView())
        }catch (e : IllegalArgumentException) {
            e.printStackTrace()
        }
        getThumbnailView().setImageDrawable(null)
    }
}
