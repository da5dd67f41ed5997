/*
 * Shows one chat character as a card. bind writes the name and description into the text views,
 * loads the character's image into a circular avatar and installs a click handler that passes the
 * character and its position to the given listener.
 */
package com.melnevex.lib.chatnovel.viewholder

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.databinding.LayoutCharacterCardBinding
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import utils.NumberFormatUtils
import com.melnevex.shared.models.services.model.CharacterChat

class CharacterCardViewHolder(val binding: LayoutCharacterCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Built on first access and reused by every later bind of this holder. It is made circular so
     * the placeholder and error image match the circle-cropped avatar.
     */
    private val avatarPlaceholder: Drawable by lazy {
        val bm = BitmapFactory.decodeResource(itemView.resources, R.drawable.placeholder_chat_avatar)
        RoundedBitmapDrawableFactory.create(itemView.resources, bm).apply { isCircular = true }
    }

    fun bind(character: CharacterChat, itemClickListener: OnItemClickListener<CharacterChat>?) {

        binding.textViewBubbleName.text = character.name
        binding.textViewBubbleMessage.text = character.description

        val size = NumberFormatUtils.toDp(itemView.context, 65)

        ImageLoaderExtension.loadWithMetaSize(itemView.context, character.displayImagePath.orEmpty(), size)
            .apply(
                RequestOptions.centerCropTransform().circleCrop()
                    .placeholder(avatarPlaceholder)
                    .error(avatarPlaceholder)
            )
            .into(binding.imageViewBubbleUser)

        // The position is read when the tap happens, not at bind time, so it follows later moves.
        // It is RecyclerView.NO_POSITION if the item was removed before the tap.
        itemView.setOnClickListener {
            itemClickListener?.onClicked(character, adapterPosition)
        }

    }
}
