/*
 * Row for a story's character section. Its label reads as an edit prompt when there are no
 * characters and as edit data otherwise. It holds a nested horizontal list of the characters, and
 * a tap on the label opens AddCharacterActivity for the given story.
 */
package com.melnevex.tunwalai.android.view_holder

import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.activity.AddCharacterActivity
import com.melnevex.tunwalai.android.adapter.StoryCharacterInfoAdapter
import com.melnevex.tunwalai.android.databinding.EditStoryCharacterItemviewBinding

@StabilityInferred(parameters = 0)
class StoryCharacterViewHolder(val binding: EditStoryCharacterItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(storyId: String, characterList: List<CharacterChat>) {

        binding.textViewEditCharacter.setText(
            if (characterList.isEmpty()) R.string.edit_character_title
            else R.string.edit_data,
        )

        // Each bind makes a new layout manager and adapter, so the nested list is rebuilt from
        // characterList every time the row is bound.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = StoryCharacterInfoAdapter(characterList)


        binding.textViewEditCharacter.setOnClickListener {
            val intent = Intent(itemView.context, AddCharacterActivity::class.java)
            // The key "story_id" is the one the opened activity must read to know which story to
            // edit.
            intent.putExtra("story_id", storyId)
            itemView.context.startActivity(intent)
        }
    }
}
