/*
 * Shows discount chapters as selectable rows, each with an index, a subject, a selection state, a
 * content-type icon and a price badge. The ListAdapter diffs each submitted list by chapterId and
 * by equality. onCreateViewHolder inflates one row binding, and onBindViewHolder hands each
 * DiscountChapter and the listener to the holder's bind. bind sets text and icons, wires clicks
 * only for enabled chapters, and calls setCoinPrice when a purchase option exists. Selection is
 * not stored here: a tap only reports the chapterId to the Listener, so the ticks change only when
 * a new list with updated isChecked values is submitted.
 */
package com.melnevex.tunwalai.android.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.writer.DiscountChapter
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.ChapterPromotionItemviewBinding
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.visible

@StabilityInferred(parameters = 0)
class ChaptersPromotionAdapter(
    val listener: Listener
) : ListAdapter<DiscountChapter, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<DiscountChapter>() {
        /**
         * Rows count as the same item when chapterId matches, so a chapter whose other fields
         * change is animated as an update, not as a remove and an insert.
         */
        override fun areItemsTheSame(oldItem: DiscountChapter, newItem: DiscountChapter): Boolean {
            return oldItem.chapterId == newItem.chapterId
        }

        /**
         * Any field difference by == triggers a rebind; for example, a flipped isChecked redraws
         * the tick.
         */
        override fun areContentsTheSame(oldItem: DiscountChapter, newItem: DiscountChapter): Boolean {
            return oldItem == newItem
        }
    }
) {
    // Receives the chapterId of a tapped enabled row; the adapter changes no state itself.
    interface Listener {
        fun onSelectItem(chapterId: Long)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = context.getInflater()
        val binding = ChapterPromotionItemviewBinding.inflate(inflater, parent, false)
        return ChaptersPromotionItemViewHolder(binding)

    }

    // onCreateViewHolder only returns ChaptersPromotionItemViewHolder, so this cast holds for
    // every position.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ChaptersPromotionItemViewHolder).bind(getItem(position), listener)
    }

    @StabilityInferred(parameters = 0)
    class ChaptersPromotionItemViewHolder(var binding: ChapterPromotionItemviewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(chapterInfo: DiscountChapter?, chapterListener: Listener?) {
            if (chapterInfo != null) {
                // Shows displayPosition, not the adapter position; for example, displayPosition 12
                // renders "#12" even when it is the first row.
                binding.txtIndex.text = "#" + chapterInfo.displayPosition
                // A null or empty subject falls back to the no_subject string resource.
                val subject = if (chapterInfo.subject.isNullOrEmpty()) {
                    itemView.context.getString(R.string.no_subject)
                } else {
                    chapterInfo.subject
                }
                binding.txtChapterTitle.text = subject

                // A missing content type is treated as NOVEL, and this value picks both the type
                // icon and the minimum key in setCoinPrice.
                val displayContent =
                    chapterInfo.displayContent ?: DisplayContent.ContentType.NOVEL
                var hasUnlocker: Boolean = false

                // Disabled rows get the disabled radio icon and are not clickable; enabled rows
                // show a ticked or unticked radio from isChecked.
                if (chapterInfo.isDisabled) {
                    binding.iconTick.setImageResource(R.drawable.ic_radio_button_disable)
                    itemView.isClickable = false
                } else {
                    itemView.isClickable = true
                    if (chapterInfo.isChecked) {
                        binding.iconTick.setImageResource(R.drawable.ic_tick_radio)
                    } else {
                        binding.iconTick.setImageResource(R.drawable.ic_untick_radio)
                    }

                    // The click captures this chapter's id at bind time, so a recycled view
                    // reports the chapter it was last bound to.
                    itemView.setOnClickListener {
                        chapterListener?.onSelectItem(chapterInfo.chapterId)
                    }
                }

                // The badge is only updated when purchaseOption is non-null. Example: a coin price
                // of 5 with key null gives coinCost 5 and isCoinOnly true, a coin price of 5 with
                // a key gives isCoinOnly false, and no coin gives price 0 and isCoinOnly false.
                chapterInfo.purchaseOption?.apply {
                    hasUnlocker = coin != null

                    val priceCoin = coin?.price ?: 0
                    setCoinPrice(
                        priceCoin,
                        hasUnlocker && key == null,
                        displayContent
                    )
                }

                // The when covers all three content types, so every row gets an icon.
                binding.imageViewContentType.setImageResource(
                    when (displayContent) {
                        DisplayContent.ContentType.NOVEL -> R.drawable.ic_novel
                        DisplayContent.ContentType.COMIC -> R.drawable.ic_light_icon_comic_header
                        DisplayContent.ContentType.CHAT -> R.drawable.ic_chat_white_24dp
                    }
                )
            }
        }

        /**
         * Shows the badge and fills it: minKey comes from AppSetting for the given content type,
         * isCoinOnly is the value computed by bind, and hasUnlocker is set to false here whatever
         * bind's local flag was.
         */
        fun setCoinPrice(coinCost: Int, isCoinOnly: Boolean, contentType: DisplayContent.ContentType) {
            binding.pricingBadge.visible()
            binding.pricingBadge.minKey =
                AppSetting.instant.getMinimumKey(
                    itemView.context,
                    contentType
                )
            binding.pricingBadge.isCoinOnly = isCoinOnly
            binding.pricingBadge.hasUnlocker = false
            binding.pricingBadge.coinCost = coinCost
        }
    }
}
