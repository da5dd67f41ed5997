/*
 * Shows a social segment's YouTube video as a grey card, with a thumbnail filling the card, the
 * YouTube logo above it and a hidden loading overlay on top. initView builds these three children
 * and must run before refreshContent, which reads the lateinit fields. refreshContent clears the
 * previous thumbnail and, when segmentSocial has a YouTube id, asks the thumbnail view to load it.
 * The load callbacks then show the overlay when loading starts and hide it on any of the three end
 * states.
 */
package com.melnevex.tunwalai.android.writer.novel.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.melnevex.ebook.R
import com.melnevex.lib.chatnovel.youtube.VideoInfo
import com.melnevex.tunwalai.android.youtube.VideoInfoLoadingListener
import com.melnevex.tunwalai.android.youtube.YoutubeThumbnailView
import com.wang.avi.AVLoadingIndicatorView
import com.wang.avi.indicators.BallPulseIndicator

class YoutubeContentSocialWidget(context: Context) : BaseContentSocialWidget(context) {

    lateinit var thumbnailView: YoutubeThumbnailView
    private lateinit var youtubeLogo: ImageView
    private lateinit var loadingView: FrameLayout

    override fun initView() {
        youtubeLogo = ImageView(context)
        loadingView = FrameLayout(context)
        thumbnailView = YoutubeThumbnailView(context)
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorGreyLight))

        var params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        youtubeLogo.layoutParams = params
        youtubeLogo.scaleType = ImageView.ScaleType.CENTER_CROP
        youtubeLogo.setImageResource(R.drawable.ic_youtube_logo)

        // The params variable is reused as a fixed 80 by 80 pixel size for the indicator, not dp,
        // so its on-screen size varies with screen density.
        params = ConstraintLayout.LayoutParams(80, 80)

        loadingView.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        loadingView.visibility = View.GONE
        // A transparent background lets the thumbnail and logo stay visible behind the pulsing
        // indicator.
        loadingView.setBackgroundColor(0)
        loadingView.addView(AVLoadingIndicatorView(context).apply {
            layoutParams = params
            indicator = BallPulseIndicator()
            indicator.setColor(ContextCompat.getColor(context, R.color.colorTunwalaiPrimary))
        })

        thumbnailView.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        // The setter keeps this at 320 or more, so 480 is kept as is and passed on to each load.
        thumbnailView.minThumbnailSize = 480

        // Later children draw above earlier ones, so this order stacks the overlay over the logo
        // and the logo over the thumbnail.
        addView(thumbnailView)
        addView(youtubeLogo)
        addView(loadingView)
    }

    override fun getType(): Int {
        return 3
    }

    override fun initValue() {

    }

    override fun refreshContent() {
        // Clearing cancels any pending load for this view, which fires onLoadingCanceled on the
        // old listener and hides the overlay. It also empties the image, so a segment without an
        // id shows no earlier thumbnail.
        thumbnailView.clearThumbnail()
        // If contentYoutube or its youtubeId is null, nothing is loaded and the card stays empty.
        segmentSocial.contentYoutube?.let {
            it.youtubeId?.let { youtubeId ->
                thumbnailView.loadThumbnail(youtubeId, object : VideoInfoLoadingListener {
                    override fun onLoadingStarted(videoId: String, view: View) {
                        showLoading()
                    }

                    override fun onLoadingCanceled(videoId: String, view: View) {
                        hideLoading()
                    }

                    override fun onLoadingFailed(videoId: String, view: View, error: Throwable) {
                        hideLoading()
                    }

                    override fun onLoadingComplete(videoId: String, view: View, info: VideoInfo) {
                        hideLoading()
                    }
                })
            }
        }
    }

    private fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    private fun showLoading() {
        loadingView.visibility = View.VISIBLE
    }
}
