package com.melnevex.lib.chatnovel.mention

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.CharacterInfo

/**
 * The characters of the chat being shown, shared by the screen and its bubbles so that an
 * "@[mention-<id>]" token can be shown with the character's name.
 */
class MentionViewModel : ViewModel() {

    val characters = MutableLiveData<List<CharacterInfo>>()

    /** The character whose sender id reads as the given id, or null when none has it. */
    fun getCharacterById(id: String): CharacterInfo? {
        return characters.value?.firstOrNull { it.senderId.toString() == id }
    }
}
