/*
 * Binds one option row: the title, an optional icon, an optional colour and a click handler. The
 * icon, the colour and the listener are set again on every bind, because the holder is reused for
 * other items.
 */
package com.melnevex.tunwalai.android.fragment.bottomsheet_dialog

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.databinding.VhOptionListBottomSheetItemBinding
import com.melnevex.tunwalai.android.kotlin.isNullOrZero

@StabilityInferred(parameters = 0)
class OptionListBottomSheetViewHolder(
    private val binding: VhOptionListBottomSheetItemBinding
) : RecyclerView.ViewHolder(binding.root){

    /**
     * Captured at construction, before any bind can recolour the text, so the else branch below
     * can restore the layout's own colours.
     */
    private val defaultTextColors = binding.textView.textColors

    fun bind(
        item: OptionListItem,
        listener: OptionListBottomSheetAdapter.OnOptionItemClickListener?
    ){
        binding.textView.text = item.title

        // icon
        if(item.drawableRes != null){
            binding.imageViewIcon.setImageResource(item.drawableRes)
        } else {
            // Clears an icon left over from the item this holder showed before.
            binding.imageViewIcon.setImageDrawable(null)
        }

        // A null or zero resource restores the default text and icon colours. A non-null value is
        // required before the !! below.
        if (!item.colorRes.isNullOrZero()) {
            val color = ContextCompat.getColor(itemView.context, item.colorRes!!)
            binding.textView.setTextColor(color)
            binding.imageViewIcon.colorFilter = BlendModeColorFilterCompat
                .createBlendModeColorFilterCompat(
                    color,
                    BlendModeCompat.SRC_IN
                )
        } else {
            binding.textView.setTextColor(defaultTextColors)
            // Removes a tint that an earlier item may have left on the reused icon view.
            binding.imageViewIcon.colorFilter = null
        }

        // action
        binding.root.setOnClickListener {
            // The position is read at click time, not at bind time. It can be
            // RecyclerView.NO_POSITION while the item is being removed. A null listener makes the
            // click do nothing.
            listener?.onClick(bindingAdapterPosition, item.title)
        }
    }
}
