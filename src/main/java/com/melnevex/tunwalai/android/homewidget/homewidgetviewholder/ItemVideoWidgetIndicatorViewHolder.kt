/*
 * Binds one sub-widget item into a card with a rounded cover, an end marker, a view count, a title
 * and an episode count, and opens the item's link on click. bind stores the model in mData and
 * builds the click listener from that call's arguments, so each rebind replaces the listener with
 * one for the new model.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhHomeVideoHoriItemBinding
import com.melnevex.tunwalai.android.kotlin.addComma
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.NumberUtils
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ItemVideoWidgetIndicatorViewHolder(
    val binding: VhHomeVideoHoriItemBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Set at the start of each bind; it stays null until the first bind.
     */
    var mData: CategorySubWidgetModel? = null

    var countdownController: CountdownController = CountdownController()

    fun bind(
        model: CategorySubWidgetModel,
        mSequence: Int,
        mSequenceName: List<String>,
        source: AmplitudeTrackingController.EventSource
    ) {
        mData = model
        // The image's transition name is the model name, and the same image view is passed to
        // navigation as the shared view.
        ViewCompat.setTransitionName(binding.imageViewWidget, model.name)
        itemView.setOnClickListener {
            // start activity
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                itemView.context,
                model.linkUrl,
                model.name,
                binding.imageViewWidget,
                source,
                AmplitudeBundle(
                    source = source,
                    recommend = null,
                    AmplitudeViewStoryDetailBundle(
                        sectionSequence = mSequence,
                        sectionName = mSequenceName
                    )
                )

            )

            // Once navigation has been started, a non-null clickUrl is sent to the third-party
            // tracker.
            model.clickUrl?.let { url ->
                TrackerThirdPartyAPI.getSendData(url)
            }
        }

        // CenterCrop runs before rounding, so the corners are cut on the cropped image. The radius
        // 8 is passed as is, without dpi conversion.
        Glide.with(itemView.context)
            .load(model.imageUrl)
            .apply(
                RequestOptions
                    .bitmapTransform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCornersTransformation(8, 0)
                        )
                    )
                    .placeholder(R.drawable.placeholder_1v1)
            )
            .into(binding.imageViewWidget)

        binding.imageViewEndNovel.visibility =
            (if (model.isEnd) View.VISIBLE else View.GONE)

        // A null viewCount is shown as the short format of 0, and a null episodeCount as 0 passed
        // through addComma.
        binding.tvViewCount.text =
            NumberUtils.getShortNumberFormatted(model.viewCount ?: 0L)

        binding.tvTitle.text = model.name

        binding.tvList.text =
            (model.episodeCount ?: 0L).addComma()

    }
}
