package com.melnevex.tunwalai.android.flow.video.adapter

import androidx.core.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.common.GlideApp
import com.melnevex.tunwalai.android.flow.mainvideo.adapter.VideoBannerItem
import com.melnevex.tunwalai.android.flow.video.VideoDetailActivity
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.view.ClipRoundLayout

/**
 * Shows realItems as a looping carousel by mapping each adapter position back onto the real list.
 */
@StabilityInferred(parameters = 0)
class InfiniteBannerAdapter(
    private val realItems: List<VideoBannerItem>
) :
    RecyclerView.Adapter<InfiniteBannerAdapter.BannerViewHolder>() {
    // With more than one item the list loops endlessly
    override fun getItemCount(): Int {
        // With 0 or 1 item the real size is returned, so nothing loops and an empty list never
        // reaches onBindViewHolder. With 3 items the list reports Int.MAX_VALUE positions.
        return if (realItems.size > 1) Int.MAX_VALUE else realItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.tem_infinite_banner, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // Size is never zero here because an empty list reports 0 items. With 3 items, position 7
        // maps to index 1.
        val realPosition = position % realItems.size
        val item = realItems[realPosition]

        // Center crop runs before rounding, so the 6dp corners land on the visible edges of the
        // cropped image.
        GlideApp.with(holder.imgBanner)
            .load(item.imageUrl)
            .apply(
                RequestOptions()
                    .transform(CenterCrop(), RoundedCorners(ClipRoundLayout.dpToPx(6)))
            )
            .into(holder.imgBanner)

        // Listeners are set again on every bind because recycled holders would otherwise open the
        // previous item's video.
        holder.btnPlayVideo.setOnClickListener {
            ActivityNavigate.getInstance()
                .onOpenVideoActivityWithResult(
                    getContext(holder),
                    item.videoId,
                    null,
                    null,
                    null,
                    null,
                    true
                )
        }

        holder.tunlistPreviewViewLayout.setOnClickListener {
            VideoDetailActivity.launch(
                getContext(holder),
                item.videoId,
                ampBundle = AmplitudeBundle(AmplitudeTrackingController.EventSource.VIDEO_TAB_BANNER)
            )
        }

        // Both branches set visibility so a recycled holder does not keep the badge from its last
        // item.
        if (item.isEnd) {
            holder.imageViewEndNovel.visibility = View.VISIBLE
        } else {
            holder.imageViewEndNovel.visibility = View.GONE
        }

        holder.tvVideoTitle.text = item.title
    }

    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgBanner: AppCompatImageView = ViewCompat.requireViewById(itemView, R.id.imgBanner)
        val imageViewEndNovel: ImageView = ViewCompat.requireViewById(itemView, R.id.imageViewEndNovel)
        val btnPlayVideo: LinearLayout = ViewCompat.requireViewById(itemView, R.id.btnPlayVideo)
        val tunlistPreviewViewLayout: RelativeLayout = ViewCompat.requireViewById(itemView, R.id.tunlistPreviewViewLayout)
        val tvVideoTitle: AppCompatTextView = ViewCompat.requireViewById(itemView, R.id.tvVideoTitle)
    }

}
