/*
 * Shows chapter rows for a promotion in a RecyclerView, diffing DiscountChapter items by chapterId
 * and binding each one into a single view holder type. The adapter-wide promotionType, changed
 * through setPromotionType, is passed into every bind. It switches rows between a priced mode,
 * with a tick icon and a tappable price badge, and a FREE mode that hides the tick and skips the
 * badge setup. Taps go back to the Listener as adapter positions: the row tap through
 * onSelectItem, and the badge tap through onDiscountChapter with the chapter's price and
 * coinDiscount.
 */
package com.melnevex.tunwalai.android.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.writer.DiscountChapter
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.ChapterImportPromotionItemviewBinding
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.flow.writer.manage_promotion.PromotionType
import com.melnevex.tunwalai.android.kotlin.getInflater

@StabilityInferred(parameters = 0)
class ImportChaptersAdapter(private val mListener: Listener) : ListAdapter<DiscountChapter, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<DiscountChapter>() {
        override fun areItemsTheSame(oldItem: DiscountChapter, newItem: DiscountChapter): Boolean {
            // Identity is the chapter id alone, so a chapter whose other fields change is rebound
            // in place rather than removed and reinserted.
            return oldItem.chapterId == newItem.chapterId
        }

        override fun areContentsTheSame(oldItem: DiscountChapter, newItem: DiscountChapter): Boolean {
            // Relies on DiscountChapter's equals, so any changed field, such as isChecked or
            // coinDiscount, rebinds that row.
            return oldItem == newItem
        }

    }
) {

    // Starts as DISCOUNT, so rows show ticks and price badges until setPromotionType switches the
    // mode.
    private var promotionType: PromotionType = PromotionType.DISCOUNT

    // Positions passed back are absoluteAdapterPosition values read at tap time, not the position
    // the row had when it was bound.
    interface Listener {
        fun onSelectItem(position: Int)
        fun onDiscountChapter(
            position: Int,
            price: Int,
            contentType: DisplayContent.ContentType,
            selectedPrice: Int
        )
    }

    class ImportChaptersPromotionItemViewHolder(
        private var binding: ChapterImportPromotionItemviewBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(info: DiscountChapter, chapterListener: Listener?, promotionType: PromotionType) {
            binding.txtIndex.text = "#${info.displayPosition}"
            // A null or empty subject falls back to the localized untitled string.
            binding.txtChapterTitle.text = if (info.subject.isNullOrEmpty()) {
                itemView.context.getString(R.string.untitled)
            } else {
                info.subject
            }
            val isFreeMode = promotionType == PromotionType.FREE
            binding.iconTick.visibility = if (isFreeMode) View.GONE else View.VISIBLE
            itemView.isClickable = !isFreeMode

            // Without a purchaseOption, setCoinPrice is not called and the badge is left as the
            // layout or an earlier bind set it.
            val purchaseOption = info.purchaseOption
            if (purchaseOption != null) {
                // A null displayContent is reported to the listener as NOVEL.
                setCoinPrice(
                    purchaseOption.price, purchaseOption.isCoinOnly,
                    info.displayContent ?: DisplayContent.ContentType.NOVEL, info, promotionType,
                    chapterListener
                )
            }
            if (info.isChecked) {
                binding.iconTick.setImageResource(R.drawable.ic_checkbox)
            } else {
                binding.iconTick.setImageResource(R.drawable.ic_checkbox_blank_circle)
            }
            // CHAT and COMIC get their own icons, and any other or null type gets the book icon.
            binding.imageViewContentType.setImageResource(
                when (info.displayContent) {
                    DisplayContent.ContentType.CHAT -> R.drawable.ic_chat
                    DisplayContent.ContentType.COMIC -> R.drawable.ic_comic
                    else -> R.drawable.ic_book
                }
            )
            // Reading absoluteAdapterPosition inside the click gives the current index even if
            // items above moved since this bind.
            itemView.setOnClickListener {
                chapterListener?.onSelectItem(absoluteAdapterPosition)
            }
        }

        /**
         * In FREE mode only the badge's free flag is set. Otherwise minCoin, isCoinOnly and
         * coinCost are pushed to the badge, and a tap reports coinCost as price and coinDiscount
         * as selectedPrice. For example, cost 10 with coinDiscount 7 calls
         * onDiscountChapter(position, 10, type, 7).
         */
        fun setCoinPrice(
            coinCost: Int,
            isCoinOnly: Boolean,
            contentType: DisplayContent.ContentType,
            info: DiscountChapter,
            promotionType: PromotionType,
            chapterListener: Listener?
        ) {
            val isFreeMode = promotionType == PromotionType.FREE
            binding.pricingBadge.isFreeMode = isFreeMode
            if (!isFreeMode) {
                binding.pricingBadge.minCoin = info.coinDiscount
                binding.pricingBadge.isCoinOnly = isCoinOnly
                binding.pricingBadge.coinCost = coinCost
                binding.pricingBadge.setOnClickListener {
                    chapterListener?.onDiscountChapter(
                        absoluteAdapterPosition, coinCost, contentType, info.coinDiscount
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ChapterImportPromotionItemviewBinding.inflate(parent.context.getInflater(), parent, false)
        return ImportChaptersPromotionItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only this holder type.
        val bindViewHolder = holder as ImportChaptersPromotionItemViewHolder
        val data = getItem(position)
        bindViewHolder.bind(data, mListener, promotionType)
    }


    // Every row's look depends on the mode, so the whole list is rebound rather than diffed.
    @SuppressLint("NotifyDataSetChanged")
    fun setPromotionType(type: PromotionType) {
        promotionType = type
        notifyDataSetChanged()
    }

}
