/*
 * Renders paged comic category entries as rank-style rows. PagingDataAdapter takes items from a
 * PagingData stream and diffs them with the callback below. onBindViewHolder hands each loaded
 * item to the inner holder's bind, which fills every view of the row from the model and sets the
 * click to open the story detail. The optional amplitude bundle given to the adapter is shared by
 * all rows and forwarded on each click.
 */
package com.melnevex.tunwalai.android.flow.category.comic

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.comic.ComicCategoryItemModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhRankItemBinding
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.ktx.IconSpan
import com.melnevex.tunwalai.android.ktx.icon
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.Util

/**
 * Two entries count as the same row when storyId matches, so an updated story keeps its row and is
 * only rebound. areContentsTheSame then uses the model's equals to decide whether that rebind is
 * needed.
 */
val CATEGORY_COMIC_ITEM_DIFF_CALLBACK = object: DiffUtil.ItemCallback<ComicCategoryItemModel>(){
    override fun areItemsTheSame(
        oldItem: ComicCategoryItemModel,
        newItem: ComicCategoryItemModel
    ): Boolean {
        return oldItem.storyId == newItem.storyId
    }

    override fun areContentsTheSame(
        oldItem: ComicCategoryItemModel,
        newItem: ComicCategoryItemModel
    ): Boolean {
        return oldItem == newItem
    }

}

class CategoryComicItemAdapter(
    private val amplitudeBundle: AmplitudeBundle?
): PagingDataAdapter<ComicCategoryItemModel, RecyclerView.ViewHolder>(CATEGORY_COMIC_ITEM_DIFF_CALLBACK){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhRankItemBinding.inflate(parent.context.getInflater(), parent, false)
        return CategoryComicItemViewHolder(binding)
    }

    /**
     * getItem can return null for a position whose page has not loaded yet. Such rows are left
     * unbound and keep whatever the recycled view last showed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is CategoryComicItemViewHolder){
            getItem(position)?.let {
                holder.bind(it)
            }
        }
    }

    /**
     * Every row uses the same layout, so its resource id serves as the single view type.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.vh_rank_item
    }

    inner class CategoryComicItemViewHolder(private val binding: VhRankItemBinding): RecyclerView.ViewHolder(binding.root){
        /**
         * Each view is set in both branches of its condition because holders are recycled.
         * Dropping a branch would leave state from the previously bound item on screen.
         */
        fun bind(item: ComicCategoryItemModel){
            // Parity of the adapter position stripes the list: positions 0, 2 and 4 get the shaded
            // drawable, while 1, 3 and 5 are transparent.
            if (absoluteAdapterPosition % 2 == 0) {
                itemView.background =
                    ContextCompat.getDrawable(
                        getContext(),
                        R.drawable.comic_empty_rank_background_2_25dp
                    )
            } else {
                itemView.background = ContextCompat.getDrawable(
                    getContext(),
                    com.melnevex.shared.models.R.color.colorTransparent
                )
            }

            // The rank badge is hidden on every row of this list.
            binding.llBadgeRank.gone()
            binding.imageViewEndStat.visibility =
                if (item.isStoryEnd == true) View.VISIBLE else View.GONE

            // The title is kept to one line and cut with an ellipsis at its end. It starts with a
            // 16 by 16 icon span centered on the text, followed by the story title.
            binding.textViewNewRankTitle.ellipsize = TextUtils.TruncateAt.END
            binding.textViewNewRankTitle.setMaxLines(1)
            binding.textViewNewRankTitle.text = SpannableStringBuilder().apply {
                icon(
                    getContext(),
                    R.drawable.ic_remove_grey_circle,
                    16, 16,
                    IconSpan.ALIGN_CENTER
                )
                append(item.storyTitle)
            }
            binding.textViewNewRankDesc.text = item.writerNickname
            // updatedAt is shown as a duration text that DateUtils builds with the view's context.
            binding.textViewDate.text =
                DateUtils.formatDurationDisplay(getContext(), item.updatedAt)
            binding.imageViewBookCoinIcon.visibility =
                if (!item.isCoin) View.VISIBLE else View.GONE
            // A positive discount shows as the number followed by a space and a percent sign, so
            // 20 becomes "20 %". Zero or a negative amount hides the label.
            if (item.discountAmount > 0) {
                binding.textViewDiscountPercent.visible()
                binding.textViewDiscountPercent.text =
                    item.discountAmount.toString() + " %"
            } else {
                binding.textViewDiscountPercent.gone()
            }
            val viewCount = item.viewCount
            val commentCount = item.commentCount
            // The counts are hidden only when both are zero. If either is non-zero, both stats
            // show, so 1500 views with 0 comments still displays the comment count. Both values
            // are formatted by Util.getCoolFormat.
            if (viewCount == 0 && commentCount == 0) {
                binding.textViewNewRankViewCount.gone()
                binding.textViewNewRankCommentCount.gone()
                binding.llCommentCount.gone()
                binding.llViewCount.gone()
            } else {
                binding.textViewNewRankViewCount.visible()
                binding.textViewNewRankCommentCount.visible()
                binding.llCommentCount.visible()
                binding.llViewCount.visible()
                binding.textViewNewRankViewCount.text =
                    Util.getCoolFormat(viewCount.toDouble())
                binding.textViewNewRankCommentCount.text =
                    Util.getCoolFormat(commentCount.toDouble())
            }
            // Glide ties the request to itemView and shows the placeholder until the cover
            // arrives.
            Glide.with(itemView)
                .load(item.storyImageUrl)
                .apply(RequestOptions().placeholder(R.drawable.mermaid_01))
                .into(binding.imageViewNewRankBook)

            // The listener captures this item and is replaced on every bind, so a recycled row
            // opens the story it currently shows. The storyId is passed as a string together with
            // the bundle's source; both the source and the bundle are null when the adapter has no
            // bundle.
            itemView.setOnClickListener {
                ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(
                    getContext(),
                    item.storyId.toString(),
                    item.storyTitle,
                    source = amplitudeBundle?.source,
                    amplitudeBundle = amplitudeBundle
                )
            }

            // Null and NoneExclusive hide the badge.
            binding.badgeExclusive.visibility =
                if (item.exclusiveType != null && item.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
            // With no exclusive type the resource falls back to 0, and in that case the badge is
            // already hidden by the line above.
            binding.badgeExclusive.setImageResource(item.exclusiveType?.drawableRes ?: 0)
        }
    }
}
