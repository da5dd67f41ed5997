/*
 * Shows one segment image filling a frame, with a centred pulse loading indicator layered above
 * it. The constructor shows the segment's local file at once, or the launcher icon when that file
 * is missing or cannot be decoded. On attach, refreshContent picks a source: a non-blank local
 * path, an http URL as is, or a path the callback turns into a URL. loadImageFromUrl then decodes
 * local files directly or hands URLs to Glide. photoSize tracks the displayed image's pixel size,
 * and the callback is told when loading succeeds or fails.
 */
package com.melnevex.tunwalai.android.writer.novel.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.text.TextUtils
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

internal class PhotoWidget(context: Context, segmentImage: SegmentImage) : FrameLayout(context) {

    interface OnLoadListener {
        fun onGetPathLinkUrl(path: String): String
        fun onResourceReady()
        fun onLoadFailed()
    }

    private val imgPhoto = ImageView(context)
    private val loadingView = FrameLayout(context)

    var callback: OnLoadListener? = null
    /**
     * Set either from the drawable's intrinsic size or from the Glide bitmap. It stays 0 by 0 only
     * until the constructor calls updatePhotoSize.
     */
    var photoSize = Point(0, 0)
        private set
    private var mSegmentImage = SegmentImage()

    var segmentImage: SegmentImage
        get() = mSegmentImage
        set(value) {
            mSegmentImage = value
        }

    init {
        this.mSegmentImage = segmentImage

        imgPhoto.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        imgPhoto.scaleType = ImageView.ScaleType.CENTER_CROP

        // The 80 by 80 size is in raw pixels, not dp.
        val lp = LayoutParams(80, 80)
        lp.gravity = Gravity.CENTER
        val progress = AVLoadingIndicatorView(context)
        progress.layoutParams = lp
        progress.indicator = BallPulseIndicator()
        progress.indicator.setColor(ContextCompat.getColor(context, R.color.colorTunwalaiPrimary))
        loadingView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Hidden until a remote load starts.
        loadingView.visibility = View.GONE
        loadingView.setBackgroundColor(Color.TRANSPARENT)
        loadingView.addView(progress)

        if (!TextUtils.isEmpty(segmentImage.localImagePath)) {
            val bitmap = BitmapFactory.decodeFile(segmentImage.localImagePath)
            if (bitmap != null) {
                imgPhoto.setImageBitmap(bitmap)
            } else {
                imgPhoto.setImageResource(R.mipmap.ic_launcher)
            }
        } else {
            imgPhoto.setImageResource(R.mipmap.ic_launcher)
        }
        addView(imgPhoto)
        // Added after the photo so the loading overlay draws on top of it.
        addView(loadingView)
        updatePhotoSize()
    }

    /**
     * A single reusable target, so clearing it in loadImageFromUrl cancels any earlier request
     * before a new one starts.
     */
    private val target = object: SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            imgPhoto.setImageBitmap(resource)
            // Uses the bitmap's own size: a 1200 by 800 download gives a photoSize of 1200 by 800,
            // whatever the view's crop.
            photoSize = Point(resource.width, resource.height)
            callback?.onResourceReady()
            hideLoading()
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            callback?.onLoadFailed()
            hideLoading()
        }
    }

    fun updatePhotoSize() {
        val photoWidth: Int = imgPhoto.drawable.intrinsicWidth
        val photoHeight: Int = imgPhoto.drawable.intrinsicHeight
        photoSize = Point(photoWidth, photoHeight)
    }

    fun loadImageFromUrl(imageUrl: String?) {
        Glide.with(context).clear(target)
        when {
            // A null URL, such as when no callback resolves a path, falls back to the icon and
            // still reports ready.
            imageUrl == null -> {
                imgPhoto.setImageResource(R.mipmap.ic_launcher)
                hideLoading()
                updatePhotoSize()
                callback?.onResourceReady()
            }
            // Anything that is not http is treated as a file path and decoded synchronously on the
            // calling thread.
            !imageUrl.isHttp() -> {
                // Local Image
                val bitmap = BitmapFactory.decodeFile(imageUrl)
                if (bitmap != null) {
                    imgPhoto.setImageBitmap(bitmap)
                } else {
                    imgPhoto.setImageResource(R.mipmap.ic_launcher)
                }
                hideLoading()
                updatePhotoSize()
                callback?.onResourceReady()
            }
            else -> {
                showLoading()
                // Completion arrives through target, which hides the loader and notifies the
                // callback.
                Glide.with(context).asBitmap().load(imageUrl).into(target)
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
        // A local path takes priority over imageUrl whenever it is not blank.
        if (!segmentImage.localImagePath.isNullOrBlank()) {
            loadImageFromUrl(segmentImage.localImagePath.toString())
        } else {
            val url: String? = if (segmentImage.imageUrl.toString().isHttp()) {
                segmentImage.imageUrl.toString()
            } else {
                // Let the listener resolve the path into a URL
                callback?.onGetPathLinkUrl(segmentImage.imageUrl.toString())
            }
            loadImageFromUrl(url)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so detaching and reattaching the view reloads the image.
        refreshContent()
    }
}
