/*
 * Shows one character card in a selection list and reports taps as requested selection changes.
 * bind fills the texts, picks the selected or unselected look from selectedMap using the adapter
 * position, and loads the circular avatar. The tap handler asks the listener for the opposite of
 * the state that bind recorded. The holder never changes its own look on a tap: the background,
 * the selection layout and isChecked change only when bind runs again.
 */
package com.melnevex.lib.chatnovel.viewholder

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.adapter.ChooseCharacterAdapter
import com.melnevex.lib.chatnovel.databinding.LayoutCharacterCardBinding
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import utils.NumberFormatUtils
import com.melnevex.shared.models.CharacterInfo

class ChooseCharacterViewHolder(val binding: LayoutCharacterCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Decoded once per holder on first use and kept circular so it matches the circle-cropped
     * avatar.
     */
    private val avatarPlaceholder: Drawable by lazy {
        val bm = BitmapFactory.decodeResource(itemView.resources, R.drawable.placeholder_chat_avatar)
        RoundedBitmapDrawableFactory.create(itemView.resources, bm).apply { isCircular = true }
    }

    private var isChecked = false

    fun bind(
        character: CharacterInfo,
        selectedMap: Map<Int, Boolean>,
        mItemCheckChangedListener: ChooseCharacterAdapter.OnItemCheckChangedListener?
    ) {

        binding.textViewBubbleName.text = character.name
        binding.textViewBubbleMessage.text = character.description

        // Selection is keyed by adapter position, not by character, and a missing key reads as
        // null, which counts as unselected. Both branches set the background and visibility
        // because holders are recycled and would otherwise keep an earlier item's selected look.
        if (selectedMap[adapterPosition] == true) {
            isChecked = true
            binding.layoutBg.setBackgroundResource(R.drawable.bg_rounded_card_selected)
            binding.layoutSelectCharacter.visibility = View.VISIBLE
        } else {
            isChecked = false
            binding.layoutBg.setBackgroundResource(R.drawable.bg_character_rounded)
            binding.layoutSelectCharacter.visibility = View.GONE
        }

        val size = NumberFormatUtils.toDp(itemView.context, 65)

        ImageLoaderExtension.loadWithMetaSize(itemView.context, character.displayImagePath.orEmpty(), size)
            .apply(
                RequestOptions.centerCropTransform().circleCrop()
                    .placeholder(avatarPlaceholder)
                    .error(avatarPlaceholder)
            )
            .into(binding.imageViewBubbleUser)

        // Sends !isChecked, so a card bound as selected sends false, along with the position read
        // at tap time.
        binding.layoutBg.setOnClickListener {
            if (isChecked) {
                mItemCheckChangedListener?.onItemCheckChanged(false, adapterPosition)
            } else {
                mItemCheckChangedListener?.onItemCheckChanged(true, adapterPosition)
            }
        }
    }
}
