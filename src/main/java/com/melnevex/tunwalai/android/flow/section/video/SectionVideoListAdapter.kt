/*
 * Shows paged video items in a story-style row: a Glide-loaded cover, the title with a fixed icon,
 * the writer nickname with a medal drawable, and an end badge. Rows alternate between a gray and a
 * transparent background. Items are matched by videoId and rebound when the models are not equal.
 * Tapping a row opens its linkUrl through ActivityNavigate scheme routing, passing the adapter's
 * analytics bundle.
 */
package com.melnevex.tunwalai.android.flow.section.video

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.home.section.SectionVideoItemModel
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhSectionSeeallStoryItemBinding
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.drawableStart
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class SectionVideoListAdapter(private val amplitudeBundle: AmplitudeBundle?) :
    PagingDataAdapter<SectionVideoItemModel, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<SectionVideoItemModel>() {
        override fun areItemsTheSame(oldItem: SectionVideoItemModel, newItem: SectionVideoItemModel): Boolean {
            return oldItem.videoId == newItem.videoId
        }

        override fun areContentsTheSame(oldItem: SectionVideoItemModel, newItem: SectionVideoItemModel): Boolean {
            return oldItem == newItem
        }
    }) {
    // There is one layout for every position, so every row is a SectionStoryListViewHolder.
    override fun getItemViewType(position: Int) = R.layout.vh_section_seeall_story_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhSectionSeeallStoryItemBinding.inflate(parent.context.getInflater(), parent, false)
        return SectionStoryListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionStoryListViewHolder) {
            // Null placeholder items are skipped and keep their previous content.
            getItem(position)?.let { holder.bind(it, amplitudeBundle) }
        }
    }

    inner class SectionStoryListViewHolder(val binding: VhSectionSeeallStoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the item most recently bound to this holder and is replaced on each bind.
         */
        var mData: SectionVideoItemModel? = null

        fun bind(item: SectionVideoItemModel, amplitudeBundle: AmplitudeBundle?) {
            mData = item

            // Parity of the absolute position picks the stripe: position 0 is gray, 1 is
            // transparent, 2 is gray again. The background is set only when the row is bound.
            binding.root.background = if (absoluteAdapterPosition % 2 == 0) {
                ContextCompat.getDrawable(context, R.color.colorGray200)
            } else {
                ContextCompat.getDrawable(context, com.melnevex.shared.models.R.color.colorTransparent)
            }

            // Glide is tied to the item view's lifecycle, and calling into() on the same ImageView
            // replaces the earlier request, so a recycled row does not show the previous cover.
            // The transforms run in order: fit, then center-crop, then rounded corners.
            Glide.with(itemView)
                .load(item.videoImageUrl).apply(RequestOptions()
                    .placeholder(R.drawable.default_gray_vector_drawable)
                    .transform(
                        FitCenter(), CenterCrop(), RoundedCornersTransformation(
                            8.dpi(), // corner radius
                            0 // margin
                        )
                    ))
                .into(binding.imageViewCover)

            binding.textViewTitle.text = item.videoTitle
            // The same icon is set on every title, whatever the item.
            binding.textViewTitle.setIcon(R.drawable.icon_verified_premium_writer)

            binding.textViewNewRankDesc.text = item.writerNickname

            binding.textViewNewRankDesc.drawableStart(item.getGoldMedalDrawableRes())

            // GONE also removes the badge's space from the layout when the video is not finished.
            binding.badgeEnd.visibility = if (item.isEnd) View.VISIBLE else View.GONE

            // The two null arguments leave those parameters of onOpenActivityByScheme empty. The
            // bundle comes from the adapter constructor and may be null.
            binding.root.setOnClickListener {
                ActivityNavigate.getInstance()
                    .onOpenActivityByScheme(
                        context, item.linkUrl, item.videoTitle, null, null, amplitudeBundle
                    )
            }
        }
    }
}
