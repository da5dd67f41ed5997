package com.melnevex.tunwalai.android.flow.story_detail.view_holder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ai_character.CharacterReferenceResponseModel
import com.melnevex.tunwalai.android.databinding.VhStoryDetailAiCharacterBinding
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener

/**
 * The story's AI characters as a horizontal row. Taps on a character or on its chat button go to
 * the adapter listener with the character id.
 */
class StoryDetailAiCharacterViewHolder(
    private val binding: VhStoryDetailAiCharacterBinding,
) : RecyclerView.ViewHolder(binding.root) {

    private val referenceAdapter = StoryDetailAiCharacterReferenceAdapter()

    init {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = referenceAdapter
    }

    fun bind(
        characters: List<CharacterReferenceResponseModel>,
        listener: OnStoryDetailAdapterListener?,
    ) {
        // The row listener is only known at bind time, so the callbacks are set again on each bind.
        referenceAdapter.setOnItemClickListener { characterId -> listener?.onAiCharacterClick(characterId) }
        referenceAdapter.setOnChatClickListener { characterId -> listener?.onAiCharacterChatClick(characterId) }
        referenceAdapter.submitList(characters)
        // The listener has no see-all action for characters, so the link stays hidden.
        binding.textViewSeeAll.visibility = View.GONE
    }
}
