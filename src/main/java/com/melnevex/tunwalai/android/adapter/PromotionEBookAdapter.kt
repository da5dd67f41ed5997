/*
 * Shows flash-sale ebook promotions, or a single empty-state row with configurable text and button
 * when there are none. The view type depends on whether the list is empty, not on position: type 0
 * is the empty holder and type 1 is a promotion holder. The setters only store the list, texts and
 * listeners, which are handed to the holders on their next bind.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.EBookFlashSalePromotionInfo
import com.melnevex.tunwalai.android.databinding.EbookPromotionItemviewBinding
import com.melnevex.tunwalai.android.databinding.VhEmptyItemListBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.view_holder.EmptyItemListViewHolder
import com.melnevex.tunwalai.android.view_holder.PromotionEBookViewHolder
import kotlin.math.max

class PromotionEBookAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mItemList: List<EBookFlashSalePromotionInfo>? = null
    private var mListener: OnClickItemEBook? = null
    private var mEmptyText = ""
    private var mEmptyButtonText = ""
    private var mButtonEmptyListener: EmptyItemListViewHolder.OnButtonClickListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = parent.context.getInflater()
        return if (viewType == 0) {
            val binding = VhEmptyItemListBinding.inflate(layoutInflater, parent, false)
            EmptyItemListViewHolder(binding)
        } else {
            val binding = EbookPromotionItemviewBinding.inflate(layoutInflater, parent, false)
            PromotionEBookViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        // Never fewer than one row, so the empty-state row has a slot: a null or empty list gives
        // 1, and five promotions give 5.
        return max(mItemList?.size ?: 0, 1)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type depends only on whether the list is empty, so only position 0 of an empty list
        // reaches the empty holder.
        if (getItemViewType(position) == 0) {
            (holder as EmptyItemListViewHolder).run {
                setDescriptionText(mEmptyText, mEmptyButtonText)
                bind(mButtonEmptyListener)
            }
        } else {
            (holder as? PromotionEBookViewHolder)?.bindInfo(mListener, mItemList?.get(position))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null list is treated the same as an empty one.
        return if ((mItemList?.size ?: 0) == 0) 0
        else 1
    }

    fun setOnItemClickListener(listener: OnClickItemEBook) {
        mListener = listener
    }

    fun setInfo(listInfo: List<EBookFlashSalePromotionInfo>) {
        // Only replaces the stored reference; nothing here notifies the RecyclerView of the
        // change.
        mItemList = listInfo
    }

    fun setEmptyText(text: String) {
        mEmptyText = text
    }

    /**
     * The button text and its listener are stored together, and both go to the empty holder when
     * it is next bound.
     */
    fun setEmptyButtonText(text: String, listener: EmptyItemListViewHolder.OnButtonClickListener) {
        mEmptyButtonText = text
        mButtonEmptyListener = listener
    }

    interface OnClickItemEBook {
        fun onEbookClick(view: View, info: EBookFlashSalePromotionInfo?)
    }
}
