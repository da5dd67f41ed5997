/*
 * Binds one payment-method row that carries a VIP promotion multiplier. The logo comes from the
 * bundled drawable for the item's type when no image URL is set. Otherwise Glide loads the dark or
 * light URL, depending on night mode. The multiplier appears either as a gold ribbon or as a text
 * badge, and each branch sets every view it touches so recycled rows are reset. The row at
 * selectPosition uses the item's own color at full opacity, and every other row is gray at half
 * opacity.
 */
package com.melnevex.tunwalai.android.view_holder

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.R
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.invisible
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.databinding.VhPaymentTypePromotionItemBinding
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.NightModeUtils

class PaymentTopupTypePromotionViewHolder(
    val binding: VhPaymentTypePromotionItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: PaymentListModel?,
        listener: OnItemClickListener<PaymentListModel>?,
        selectPosition: Int
    ) {
        when {
            // If the type's drawable is also null, the image view keeps whatever the previous bind
            // left in it. The night-mode branch loads darkModeImageUrl even though only imageUrl
            // was checked for emptiness.
            item?.imageUrl.isNullOrEmpty() -> {
                item?.type?.drawableResId?.let {
                    binding.imageViewLogo.setImageResource(it)
                }
            }
            else -> {
                Glide.with(itemView)
                    .load(if (NightModeUtils.isNightMode()) item?.darkModeImageUrl else item?.imageUrl)
                    .into(binding.imageViewLogo)
            }
        }

        itemView.setOnClickListener {
            // The item and listener are captured when the row is bound, but the position is read
            // when the tap happens.
            if (item != null && listener != null) listener.onItemClick(adapterPosition, item)
        }

        // A null scale counts as 0. For example, 2.0 or 3.0 shows the ribbon with that value,
        // while 1.5 or null shows the text badge.
        if ((item?.vipScale ?: 0f) >= 2) {
            binding.run {
                textViewFree.invisible()
                iconVip.invisible()
                textViewX.invisible()
                textViewValue.invisible()
                goldRibbonView.visible()
                goldRibbonView.setVip(item?.vipScale ?: 0f)
            }
        } else {
            binding.run {
                textViewFree.visible()
                iconVip.visible()
                textViewX.visible()
                textViewValue.visible()
                // When vipScale is null, the badge shows the literal "1.5".
                textViewValue.text = item?.vipScale?.toString()?:"1.5"
                goldRibbonView.gone()
            }
        }

        // Selection is checked only at bind time, so rows must be rebound to reflect a new
        // selectPosition.
        if (adapterPosition == selectPosition) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot read. A null
            // hexColor falls back to gray 300.
            setCardBackgroundColor(item?.hexColor?.let { Color.parseColor(it) }
                ?: ContextCompat.getColor(itemView.context, R.color.colorGray300))
            itemView.alpha = 1.0f
        } else {
            // Gray is applied to every unselected row.
            setCardBackgroundColor(ContextCompat.getColor(itemView.context,R.color.colorGray300))
            itemView.alpha = 0.5f
        }
    }

    fun setCardBackgroundColor(color:Int){
        binding.layoutBackgroud.setCardBackgroundColor(color)
    }
}
