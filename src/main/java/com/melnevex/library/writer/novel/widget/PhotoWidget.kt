/*
 * Shows one SegmentImage as a center-cropped ImageView under a loading-indicator overlay and
 * records the shown image's pixel size in photoSize. The constructor synchronously shows the
 * decoded localImagePath or the launcher icon, then each attach to a window runs refreshContent,
 * which picks a source and calls loadImageFromUrl. Remote URLs load asynchronously through Glide
 * into the single target while the overlay is visible, whereas local paths decode synchronously.
 * Every path hides the overlay and reports to OnLoadListener: onLoadFailed only when the Glide
 * load fails, onResourceReady in all other cases, fallbacks included.
 */
package com.melnevex.library.writer.novel.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.melnevex.ebook.R
import com.melnevex.library.writer.novel.model.SegmentImage
import com.wang.avi.AVLoadingIndicatorView
import com.wang.avi.indicators.BallPulseIndicator
import misatra.isHttp

@SuppressLint("ViewConstructor")
class PhotoWidget(context: Context, var segmentImage: SegmentImage) : FrameLayout(context) {

    val imgPhoto = ImageView(context)
    private val loadingView = FrameLayout(context)
    /**
     * Drawable intrinsic size or decoded bitmap size; a 1200x800 bitmap gives Point(1200, 800).
     */
    var photoSize = Point(0, 0)
        private set

    var callback: OnLoadListener? = null

    init {
        imgPhoto.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        imgPhoto.scaleType = ImageView.ScaleType.CENTER_CROP

        // LayoutParams sizes are raw pixels, so the indicator is 80x80 px regardless of density.
        val params = FrameLayout.LayoutParams(80, 80)
        params.gravity = Gravity.CENTER
        val indicatorView = AVLoadingIndicatorView(context)
        indicatorView.layoutParams = params
        indicatorView.setIndicator(BallPulseIndicator())
        indicatorView.indicator.setColor(ContextCompat.getColor(context, R.color.colorTunwalaiPrimary))

        loadingView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        loadingView.visibility = View.GONE
        loadingView.setBackgroundColor(Color.TRANSPARENT)
        loadingView.addView(indicatorView)

        if (!segmentImage.localImagePath.isNullOrEmpty()) {
            val bitmap = BitmapFactory.decodeFile(segmentImage.localImagePath)
            if (bitmap != null)
                imgPhoto.setImageBitmap(bitmap)
            else
                imgPhoto.setImageResource(R.mipmap.ic_launcher)
        } else {
            imgPhoto.setImageResource(R.mipmap.ic_launcher)
        }
        // Adding loadingView second draws the indicator over the photo.
        addView(imgPhoto)
        addView(loadingView)
        updatePhotoSize()
    }

    fun updatePhotoSize() {
        // No null check on drawable; every path in this class sets an image before calling this.
        val width = imgPhoto.drawable.intrinsicWidth
        val height = imgPhoto.drawable.intrinsicHeight
        photoSize = Point(width, height)
    }

    /**
     * One target per widget, so clear(target) in loadImageFromUrl cancels the previous pending
     * request.
     */
    private val target = object : SimpleTarget<Bitmap>() {
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            callback?.onLoadFailed()
            hideLoading()
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            imgPhoto.setImageBitmap(resource)
            // Size comes from the delivered bitmap rather than the drawable's intrinsic size.
            photoSize = Point(resource.width, resource.height)
            callback?.onResourceReady()
            hideLoading()
        }
    }

    fun loadImageFromUrl(imageUrl: String?) {
        // Cleared before every branch so an earlier remote load still in flight cannot overwrite a
        // newer local or null source.
        Glide.with(context).clear(target)
        if (imageUrl == null) {
            imgPhoto.setImageResource(R.mipmap.ic_launcher)
            hideLoading()
            updatePhotoSize()
            callback?.onResourceReady()
        } else {
            // Only isHttp() strings go through Glide; anything else is decoded as a file path.
            if (imageUrl.isHttp()) {
                showLoading()
                Glide.with(context)
                        .asBitmap()
                        .load(imageUrl)
                        .into(target)
            } else {
                val bitmap = BitmapFactory.decodeFile(imageUrl)
                if (bitmap != null)
                    imgPhoto.setImageBitmap(bitmap)
                else
                    imgPhoto.setImageResource(R.mipmap.ic_launcher)
                hideLoading()
                updatePhotoSize()
                callback?.onResourceReady()
            }
        }
    }

    fun showLoading() {
        loadingView.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    fun refreshContent() {
        // Priority is a non-blank localImagePath, then imageUrl if isHttp(), else the callback's
        // mapping; a null imageUrl becomes the string "null" here, and without a callback
        // imagePath is null, which shows the launcher icon.
        val imagePath = when {
            !segmentImage.localImagePath.isNullOrBlank() -> segmentImage.localImagePath.toString()
            segmentImage.imageUrl.toString().isHttp() -> segmentImage.imageUrl.toString()
            else -> callback?.onGetPathLinkUrl(segmentImage.imageUrl.toString())
        }
        loadImageFromUrl(imagePath)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Every attach reloads, so a view detached and reattached starts a fresh load.
        refreshContent()
    }

    /**
     * onGetPathLinkUrl turns a non-http imageUrl into a path that loadImageFromUrl can load.
     */
    interface OnLoadListener {
        fun onResourceReady()
        fun onLoadFailed()
        fun onGetPathLinkUrl(path: String) : String
    }

}
