package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.writer.ChapterOptionInfo
import com.melnevex.tunwalai.android.databinding.LayoutPurchaseKeyCoinBinding
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.view_holder.SelectKeyCoinViewHolder

/**
 * The coin prices a writer can set on a chapter, one radio row each, with the key price beside
 * every coin price unless the chapter is coin-only. Chat novels use their own price list.
 */
class SetKeyCoinAdapter(private val listener: OnSelectItem) : RecyclerView.Adapter<SelectKeyCoinViewHolder>() {

    interface OnSelectItem {
        fun onSelectPrice(coin: Int)
    }

    private var listItem: List<Int> = emptyList()
    private var selectedCoin: Int = 0
    private var minKey: Int = 0
    private var isSelectOnlyCoin: Boolean = false

    fun setItemInfo(data: ChapterOptionInfo, contentType: DisplayContent.ContentType) {
        listItem = if (contentType == DisplayContent.ContentType.CHAT) data.chatCoinPriceList else data.coinPriceList
    }

    fun getListItem(): List<Int> = listItem

    /** Highlights the row of this coin price; a price not in the list highlights none. */
    fun setSelectCoin(coin: Int) {
        selectedCoin = coin
        notifyDataSetChanged()
    }

    fun setMinKey(minKey: Int) {
        this.minKey = minKey
    }

    fun setSelectOnlyCoin(isSelectOnlyCoin: Boolean) {
        this.isSelectOnlyCoin = isSelectOnlyCoin
    }

    fun getSelectOnlyCoin(): Boolean = isSelectOnlyCoin

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectKeyCoinViewHolder {
        return SelectKeyCoinViewHolder(LayoutPurchaseKeyCoinBinding.inflate(parent.context.inflater, parent, false))
    }

    override fun onBindViewHolder(holder: SelectKeyCoinViewHolder, position: Int) {
        holder.bindData(listItem[position], minKey, isSelectOnlyCoin, listItem.indexOf(selectedCoin), listener)
    }

    override fun getItemCount(): Int = listItem.size
}
