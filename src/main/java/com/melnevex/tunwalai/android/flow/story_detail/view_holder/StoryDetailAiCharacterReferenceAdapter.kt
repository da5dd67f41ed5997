/*
 * Shows a list of character references on the story detail screen, each row with a name, round
 * avatar, tagline and chat button. submitList replaces the whole backing list and redraws every
 * row. The two click callbacks are stored on the adapter and handed to each holder when it binds,
 * so a callback set later reaches a row only when that row binds again. Both callbacks receive the
 * character id.
 */
package com.melnevex.tunwalai.android.flow.story_detail.view_holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.melnevex.shared.models.ai_character.CharacterReferenceResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.ItemStoryDetailAiCharacterBinding

class StoryDetailAiCharacterReferenceAdapter : RecyclerView.Adapter<StoryDetailAiCharacterReferenceAdapter.AiCharacterReferenceViewHolder>() {

    private val items = mutableListOf<CharacterReferenceResponseModel>()
    private var onItemClickListener: ((String) -> Unit)? = null
    private var onChatClickListener: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AiCharacterReferenceViewHolder {
        val binding = ItemStoryDetailAiCharacterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AiCharacterReferenceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AiCharacterReferenceViewHolder, position: Int) {
        holder.bind(items[position], onItemClickListener, onChatClickListener)
    }

    override fun getItemCount(): Int = items.size

    fun submitList(characters: List<CharacterReferenceResponseModel>) {
        // Clearing and then copying means the adapter keeps no reference to the caller's list, so
        // later changes to that list show only after another submitList call.
        items.clear()
        items.addAll(characters)
        // Redraws all rows with no diffing, even when only one item changed.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (String) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnChatClickListener(listener: (String) -> Unit) {
        onChatClickListener = listener
    }

    class AiCharacterReferenceViewHolder(
        private val binding: ItemStoryDetailAiCharacterBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            character: CharacterReferenceResponseModel,
            onItemClick: ((String) -> Unit)?,
            onChatClick: ((String) -> Unit)?
        ) {
            binding.textViewName.text = character.name ?: ""
            // Load image with blur support
            val imageUrl = if (character.isImageBlurred == true) {
                R.drawable.preview_blur_character_ai
            } else {
                character.imageUrl
            }
            // The preview drawable shows while loading and when loading fails, and CircleCrop
            // makes the result round.
            Glide.with(binding.root.context)
                .load(imageUrl)
                .placeholder(R.drawable.preview_character_ai)
                .error(R.drawable.preview_character_ai)
                .transform(CircleCrop())
                .into(binding.imageViewAvatar)

            // Handle item click
            binding.root.setOnClickListener {
                // A null id reaches the callback as an empty string; the chat button below does
                // the same.
                onItemClick?.invoke(character.id.orEmpty())
            }

            // Handle chat button click
            binding.buttonChat.setOnClickListener {
                onChatClick?.invoke(character.id.orEmpty())
            }

            binding.tvTagLine.text = character.tagline
        }
    }
}
