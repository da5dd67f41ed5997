/*
 * Binds one coin package option that shows the coin amount, a key count derived from it, and a
 * radio button marking the chosen option. Tapping the radio button or the row reports the coin
 * value, not the position, to the listener.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.adapter.SetKeyCoinAdapter
import com.melnevex.tunwalai.android.databinding.LayoutPurchaseKeyCoinBinding

class SelectKeyCoinViewHolder(val binding: LayoutPurchaseKeyCoinBinding) :
        RecyclerView.ViewHolder(binding.root) {

    /**
     * Coins per key used for the key count.
     */
    val ratioKeyCoin = 100

    init {
        // Stops RecyclerView from reusing this holder for other positions.
        setIsRecyclable(false)
    }

    fun bindData(coin: Int,
                 minKey: Int,
                 isSelectOnlyCoin : Boolean,
                 selectedPosition: Int,
                 listener: SetKeyCoinAdapter.OnSelectItem
    ) {

        binding.textViewCoin.text = "%d เหรียญ".format(coin)
        binding.textViewKey.text =
                "%d ดอก".format(maxOf(minKey, coin / ratioKeyCoin))
        binding.groupKey.visibility = if (isSelectOnlyCoin) View.GONE else View.VISIBLE

        // The radio button is checked only when the selected position equals this holder's adapter
        // position.
        setSelected(selectedPosition == adapterPosition)

        binding.radioButtonSelection.setOnClickListener {
            listener.onSelectPrice(coin)
        }
        itemView.setOnClickListener {
            listener.onSelectPrice(coin)
        }
    }

    fun setSelected(isSelected: Boolean) {
        binding.radioButtonSelection.isChecked = isSelected
    }
}
