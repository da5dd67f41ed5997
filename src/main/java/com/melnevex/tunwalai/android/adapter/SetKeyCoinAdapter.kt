package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.writer.ChapterOptionInfo
import com.melnevex.tunwalai.android.databinding.LayoutPurchaseKeyCoinBinding
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.view_holder.SelectKeyCoinViewHolder

/**
 * The chapter prices a writer can choose from, each with the key count it equals. The price list
 * comes from the chapter's options (the chat list for chat chapters); the selected price is
 * checked, and in coin-only mode the key part is hidden.
 */
class SetKeyCoinAdapter(private val listener: OnSelectItem) : RecyclerView.Adapter<SelectKeyCoinViewHolder>() {

    interface OnSelectItem {
        fun onSelectPrice(coin: Int)
    }

    private val items = mutableListOf<Int>()
    private var minKey = 0
    private var isSelectOnlyCoin = false
    private var selectedCoin = 0

    fun setItemInfo(data: ChapterOptionInfo, contentType: DisplayContent.ContentType) {
        items.clear()
        items.addAll(if (contentType == DisplayContent.ContentType.CHAT) data.chatCoinPriceList else data.coinPriceList)
        notifyDataSetChanged()
    }

    fun getListItem(): List<Int> = items

    fun setMinKey(minKey: Int) {
        this.minKey = minKey
        notifyDataSetChanged()
    }

    /** Takes effect at the next bind; callers notify the change themselves. */
    fun setSelectOnlyCoin(isSelectOnlyCoin: Boolean) {
        this.isSelectOnlyCoin = isSelectOnlyCoin
    }

    /** A price not in the list leaves every row unchecked. */
    fun setSelectCoin(coin: Int) {
        selectedCoin = coin
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectKeyCoinViewHolder =
        SelectKeyCoinViewHolder(LayoutPurchaseKeyCoinBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SelectKeyCoinViewHolder, position: Int) {
        holder.bindData(items[position], minKey, isSelectOnlyCoin, items.indexOf(selectedCoin), listener)
    }

    override fun getItemCount(): Int = items.size
}
