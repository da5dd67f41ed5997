/*
 * Shows flash-sale chapters as rows, each with a sequence number, a title with a content-type
 * icon, and full versus promotional coin prices. submitList replaces the whole backing list and
 * redraws every row. onBindViewHolder reads each row through getItem, which returns null for bad
 * positions, and skips binding when the entry is null. Every row uses the same layout as its view
 * type.
 */
package com.melnevex.tunwalai.android.flow.writer.discount.promotion

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.FlashSaleChapterModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhSetDiscountPromotionItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.utils.drawableStart

class SetDiscountPromotionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null entries are kept as given, so getItemCount counts them and they take up rows that are
     * never bound.
     */
    private val chapterList = mutableListOf<FlashSaleChapterModel?>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhSetDiscountPromotionItemBinding.inflate(
            parent.context.getInflater(), parent, false
        )
        return SetDiscountPromotionViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return chapterList.size
    }

    fun getItem(position: Int): FlashSaleChapterModel? {
        // Any exception from indexing, such as a position past the end, gives null instead of
        // crashing the bind.
        return try {
            chapterList[position]
        } catch (e: Exception) {
            null
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SetDiscountPromotionViewHolder) {
            // A null item leaves a recycled row showing whatever it was last bound with.
            getItem(position)?.let { holder.bind(it) }
        }
    }

    override fun getItemViewType(position: Int): Int = R.layout.vh_set_discount_promotion_item

    fun submitList(chapters: List<FlashSaleChapterModel?>?) {
        // A null argument keeps the current rows instead of clearing them.
        if (chapters == null) return

        chapterList.clear()
        chapterList.addAll(chapters)
        // Redraws every row with no diffing, even when only one chapter changed.
        notifyDataSetChanged()
    }


    inner class SetDiscountPromotionViewHolder(
        private val binding: VhSetDiscountPromotionItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Set once per holder rather than per bind, because every row shows its prices the
            // same way.
            binding.fullPrice.isCoinOnly = true
            binding.discountedPrice.isCoinOnly = true
        }

        fun bind(item: FlashSaleChapterModel) {
            binding.textViewIndex.text = "#${item.chapterSeq}"
            binding.textViewChapterName.text = item.chapterTitle
            binding.textViewChapterName.drawableStart(item.getContentTypeDrawableRes())
            // A missing price shows as 0 coins rather than leaving the old value on a recycled
            // row.
            binding.fullPrice.coinCost = item.fullPrice ?: 0
            binding.discountedPrice.coinCost = item.promotionPrice ?: 0
        }
    }

}
