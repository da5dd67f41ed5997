/*
 * Binds a list of ChapterPromotionItem values into rows showing the chapter number, title,
 * unlocked state, original price and promotion price. ListAdapter diffs each submitted list with
 * the callbacks below, creates a single kind of view holder and passes each row's item to its bind
 * method.
 */
package com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhPurchaseChapterPromotionItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.drawableEnd
import com.melnevex.tunwalai.android.utils.drawableStart

class PurchaseChapterPromotionAdapter :
    ListAdapter<ChapterPromotionItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ChapterPromotionItem>() {
        override fun areItemsTheSame(
            oldItem: ChapterPromotionItem,
            newItem: ChapterPromotionItem
        ): Boolean {
            // Rows are matched by chapterId alone, so items sharing an id count as the same row
            // even if other fields differ.
            return oldItem.chapterId == newItem.chapterId
        }

        override fun areContentsTheSame(
            oldItem: ChapterPromotionItem,
            newItem: ChapterPromotionItem
        ): Boolean {
            // Uses ChapterPromotionItem's equals; a false result makes the row rebind.
            return oldItem == newItem
        }
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val binding = VhPurchaseChapterPromotionItemBinding.inflate(context.getInflater(), parent, false)

        return PurchaseChapterPromotionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only
        // PurchaseChapterPromotionViewHolder, whatever the view type.
        val item = getItem(position)
        (holder as PurchaseChapterPromotionViewHolder).bind(item)
    }

    inner class PurchaseChapterPromotionViewHolder(
        private val binding: VhPurchaseChapterPromotionItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ChapterPromotionItem) {
            binding.textViewIndex.text = "#${NumberUtils.getNumberFormat(item.chapterSeq)}"

            val displayMetrics = itemView.context.resources.displayMetrics
            // This is the screen width in dp. For example, 1080 px at density 3.0 gives 360 dp,
            // which is under 375, so 0 is passed instead of the content type icon.
            val dpWidth = displayMetrics.widthPixels / displayMetrics.density
            val contentDrawableRes = when (dpWidth >= 375f) {
                true -> item.getContentTypeDrawableRes()
                else -> 0
            }

            binding.textViewChapterName.drawableStart(contentDrawableRes)
            binding.textViewChapterName.text = item.chapterTitle

            binding.textViewUnlocked.isVisible = item.isPurchased
            binding.textViewOriginalPrice.text = NumberUtils.getShortNumberFormatted(item.fullPrice)
            binding.textViewPromotionPrice.drawableEnd(
                when (item.promotionPrice == 0) {
                    true -> R.drawable.ic_ubee_coin_white_gray_start
                    else -> R.drawable.ic_ubee_coin_branded
                }
            )

            binding.textViewPromotionPrice.text = when (item.promotionPrice == 0) {
                true -> getString(R.string.free)
                else -> NumberUtils.getShortNumberFormatted(item.promotionPrice)
            }
        }
    }
}
