/*
 * Shows one story character as a circular avatar with its name, for the horizontal list built by
 * StoryCharacterViewHolder. The placeholder is built once per holder from a bundled bitmap and
 * made circular so it matches the crop of the loaded image.
 */
package com.melnevex.tunwalai.android.view_holder

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.VhStoryCharacterInfoItemBinding

@StabilityInferred(parameters = 0)
class StoryCharacterInfoViewHolder(private val binding: VhStoryCharacterInfoItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Lazy, so the resource is decoded only on the first bind and then reused for every later bind
     * of this holder.
     */
    private val avatarPlaceholder: Drawable by lazy {
        val avatarBitmap: Bitmap =
            BitmapFactory.decodeResource(itemView.resources, R.drawable.ic_avatar)
        RoundedBitmapDrawableFactory.create(itemView.resources, avatarBitmap).apply {
            isCircular = true
        }
    }

    fun bind(character: CharacterChat?) {
        binding.textViewName.text = character?.name
        Glide.with(itemView.context)
            .load(character?.imageUrl)
            .apply(RequestOptions().circleCrop().placeholder(avatarPlaceholder))
            .into(binding.imageViewAvatar)
    }
}
