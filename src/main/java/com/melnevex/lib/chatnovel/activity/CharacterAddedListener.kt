/*
 * Applies a batch of characters picked in the chooser to the edit screen: it replaces the
 * activity's current selection with the batch, appends the batch to the list being edited and
 * hands that list to the character adapter.
 */
package com.melnevex.lib.chatnovel.activity

import com.melnevex.lib.chatnovel.fragments.ChooseCharacterFragment
import com.melnevex.shared.models.CharacterInfo

class CharacterAddedListener(private val activity: BaseEditChatActivity, private val currentCharacterList: MutableList<CharacterInfo>) : ChooseCharacterFragment.OnCharacterAddedListener {
    override fun onAdded(character: MutableList<CharacterInfo>) {
        activity.mSelectedCharacterList.clear()
        activity.mSelectedCharacterList.addAll(character)
        // This appends rather than replaces, so earlier picks stay in the list, and the size check
        // below compares the combined count.
        currentCharacterList.addAll(activity.mSelectedCharacterList)
        activity.mCharacterAdapter?.setCharacterList(currentCharacterList)
        // Once every character has been picked, nothing more can be added
        if (currentCharacterList.size == activity.characters.size) {
            activity.mCharacterAdapter?.setCharacterAddable(false, null)
        }
    }
}
