/*
 * Binds one video grid cell: it loads the cover image with cropping and rounded corners, shows or
 * hides a completion badge, fills the view count, title and episode count, and routes taps. All of
 * this happens in bind, which accepts a null model and falls back to empty text and zero counts.
 */
package com.melnevex.tunwalai.android.flow.mainvideo.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhVideoGridListBinding
import com.melnevex.tunwalai.android.flow.video.VideoDetailActivity
import com.melnevex.tunwalai.android.kotlin.addComma
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.NumberUtils
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class VideoGridListViewHolder(private val binding: VhVideoGridListBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: CategorySubWidgetModel?) {

        // Glide is tied to itemView, so the load is cleared with the view. CenterCrop runs before
        // the rounding, so the 8-pixel corner radius (with margin 0) is applied to the cropped
        // bitmap.
        Glide.with(itemView)
            .load(data?.imageUrl)
            .apply(RequestOptions
                .bitmapTransform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCornersTransformation(8, 0)
                    )
                )
                .placeholder(R.drawable.bg_shape_rounded_corner_color)
            )
            .into(binding.imageViewBanner)

        // The listener is set again on every bind, so a recycled holder opens the item it
        // currently shows, not the one it showed before.
        itemView.setOnClickListener {
            // A non-empty linkUrl wins and is opened as a scheme. Only when it is null or empty is
            // the detail screen opened by id, and a null model passes a null id.
            if (!data?.linkUrl.isNullOrEmpty()) {
                ActivityNavigate.getInstance().onOpenActivityByScheme(itemView.context, data?.linkUrl, "")
            } else {
                VideoDetailActivity.launch(
                    getContext(),
                    data?.id?.toInt(),
                    amplitudeBundle = AmplitudeBundle(AmplitudeTrackingController.EventSource.VIDEO_TAB_GRID)
                )
            }
        }

        // Both branches set the visibility, so a badge left over from a previously bound item does
        // not stay visible after recycling.
        if (data?.isEnd == true) {
            binding.imageViewEndNovel.visibility = View.VISIBLE
        } else {
            binding.imageViewEndNovel.visibility = View.GONE
        }

        // Missing counts show as 0. The view count uses short number formatting, while the episode
        // count uses comma grouping.
        binding.tvViewCount.text = NumberUtils.getShortNumberFormatted(data?.viewCount ?: 0L)
        binding.tvTitle.text = data?.name
        binding.tvList.text = (data?.episodeCount ?: 0L).addComma()
    }
}
