/*
 * Binds one inventory item card: title, a count badge for stacks, an image loaded by Glide with a
 * placeholder, an expiry line, and a claim button. When the item is expired, the button shows the
 * expired label and is disabled. A click passes the bound position and item to the optional
 * callback.
 */
package com.melnevex.tunwalai.android.view_holder.inventory

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.v2.inventory.InventoryItemModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.InventoryItemContentBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.invisible
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.view.InventoryItemOutlineProvider

class InventoryItemViewHolder(
    val binding: InventoryItemContentBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        position: Int,
        data: InventoryItemModel,
        onClaimItemCallback: ((position: Int, data: InventoryItemModel) -> Unit)?
    ) {
        // New outline providers are set on each bind, for both halves of the card.
        binding.clTop.outlineProvider = InventoryItemOutlineProvider()
        binding.clBottom.outlineProvider = InventoryItemOutlineProvider()

        binding.textViewItemType.text = data.title

        // A count of 1 or less hides the badge. The stack view becomes invisible rather than gone,
        // so it keeps its layout space.
        if (data.amount > 1) {
            binding.textViewItemCount.text = "X ${data.amount}"
            binding.textViewItemCount.visible()
            binding.viewStack.visible()
        } else {
            binding.textViewItemCount.gone()
            binding.viewStack.invisible()
        }

        Glide.with(binding.root.context)
            .load(data.imageUrl)
            .apply(RequestOptions().placeholder(R.drawable.sh_placeholder_wide))
            .centerCrop()
            .into(binding.imageViewBg)

        val expiredDate = data.expiredDate
        if (expiredDate.isNullOrBlank()) {
            binding.textViewItemDate.text = ""
        } else {
            // Items expiring far in the future are shown without a date
            if (DateTimeUtils.getYearsDifference(expiredDate) > 5) {
                binding.textViewItemDate.text = ""
            } else {
                val date = DateTimeUtils.getDisplayedDate(expiredDate)
                binding.textViewItemDate.text = itemView.context.getString(R.string.title_expire_date, date)
            }
        }

        if (data.isExpired) {
            binding.buttonReclaim.text = itemView.context.getString(R.string.label_inventory_button_expired)
        } else {
            binding.buttonReclaim.text = itemView.context.getString(R.string.label_inventory_button_claim)
        }
        binding.buttonReclaim.isEnabled = !data.isExpired
        // The position is captured at bind time. With a null callback the click does nothing.
        binding.buttonReclaim.setOnClickListener {
            onClaimItemCallback?.invoke(position, data)
        }
    }
}
