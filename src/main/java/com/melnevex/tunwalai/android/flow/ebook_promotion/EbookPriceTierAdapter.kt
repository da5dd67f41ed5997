/*
 * Shows a list of PromotionRatePriceInfo rows in a RecyclerView: each row inflates its own
 * PromotionPriceRateItemviewBinding and passes its item to EbookPriceTierViewHolder.bindInfo,
 * while submitted lists are diffed through PromotionRatePriceInfo.diffCallback.
 */
package com.melnevex.tunwalai.android.flow.ebook_promotion

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.PromotionPriceRateItemviewBinding
import com.melnevex.tunwalai.android.flow.ebook_promotion.data.PromotionRatePriceInfo

class EbookPriceTierAdapter :
    ListAdapter<PromotionRatePriceInfo, RecyclerView.ViewHolder>(PromotionRatePriceInfo.diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EbookPriceTierViewHolder(
            PromotionPriceRateItemviewBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds nothing but EbookPriceTierViewHolder,
        // whatever the viewType.
        val itemViewHolder = (viewHolder as EbookPriceTierViewHolder)
        itemViewHolder.bindInfo(getItem(position))
    }
}
