/*
 * Binds one coin top-up row in a RecyclerView list. The row background follows the selected flag
 * and the coin image loads through Glide. The coin label has "(Tunwalai)" stripped out. The price
 * button shows a claim or pending label when claim info is given, and the item's price otherwise.
 * Tapping the row or the button sends the same position and item to the listener.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.AddCoinModel
import com.melnevex.shared.models.ClaimPurchaseInfo
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.TopUpStoreCoinItemBinding
import com.melnevex.tunwalai.android.listener.OnItemClickListener

@StabilityInferred(parameters = 0)
class GooglePlayTopupViewHolder(val binding: TopUpStoreCoinItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(selected: Boolean, info: AddCoinModel?, claimPurchaseInfo: ClaimPurchaseInfo?, listener: OnItemClickListener<AddCoinModel>?) {
        binding.rootView.background = ContextCompat.getDrawable(
            itemView.context,
            if (selected) R.drawable.store_row_item_layout_selected_bg_night else R.drawable.store_row_item_layout_unselected_bg_night
        )

        // When info is null, only the background is updated for this row.
        info?.let { item ->
            Glide.with(itemView.context)
                .load(item.imageUrl)
                .into(binding.imageViewCoin)

            binding.textViewVipDescription.text = item.vipDescription


            // Example: "100 (Tunwalai)" becomes "100 " with the trailing space kept. A bare
            // "(Tunwalai)" becomes empty and then falls back to "-".
            var coinText = item.coin
            if (coinText.contains("(Tunwalai)")) {
                coinText = coinText.replace("(Tunwalai)", "")
            }
            if (coinText.isEmpty()) {
                coinText = "-"
            }

            binding.textViewCoinAmount.text = coinText

            // A claim record replaces the price: Purchased shows the claim label and Pending shows
            // the pending label. Any other status leaves the button text untouched.
            claimPurchaseInfo?.let {
                if (it.purchaseStatus is PurchaseStatus.Purchased) {
                    binding.buttonPrice.setText(R.string.claim)
                } else if (it.purchaseStatus is PurchaseStatus.Pending) {
                    binding.buttonPrice.setText(R.string.pending)
                }
            } ?: run {
                binding.buttonPrice.text = item.price
            }

            binding.textViewSuperVip.visibility = if (item.isLifeTimeVip) View.VISIBLE else View.GONE

            // The position is read when the click happens, not when the row is bound.
            itemView.setOnClickListener {
                listener?.onItemClick(absoluteAdapterPosition, item)
            }

            binding.buttonPrice.setOnClickListener {
                listener?.onItemClick(absoluteAdapterPosition, item)
            }
        }
    }
}
