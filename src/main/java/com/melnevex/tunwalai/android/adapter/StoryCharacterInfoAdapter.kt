/*
 * Wraps a list fixed at construction. getItemCount and onBindViewHolder read it by position, and
 * each row hands its CharacterChat to StoryCharacterInfoViewHolder.bind.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.tunwalai.android.databinding.VhStoryCharacterInfoItemBinding
import com.melnevex.tunwalai.android.view_holder.StoryCharacterInfoViewHolder

/**
 * The characters of a chat story, one StoryCharacterInfoViewHolder each, in the list's order.
 */
class StoryCharacterInfoAdapter(private val characters: List<CharacterChat>) :
    RecyclerView.Adapter<StoryCharacterInfoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryCharacterInfoViewHolder =
        StoryCharacterInfoViewHolder(
            VhStoryCharacterInfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: StoryCharacterInfoViewHolder, position: Int) {
        holder.bind(characters[position])
    }

    /**
     * The adapter keeps the caller's list object and nothing here notifies a change, so a caller
     * that changes that list must notify the adapter itself.
     */
    override fun getItemCount(): Int = characters.size
}
