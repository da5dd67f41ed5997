package com.melnevex.tunwalai.android.activity.chatwriter

import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.CharacterChat

/**
 * The chat editor's view of a stored character. An image uploaded but not yet saved (tempUrl)
 * stands in for the saved one, so the editor shows the same picture the character row does.
 */
fun CharacterChat.toCharacterInfo(): CharacterInfo {
    val chat = this
    return CharacterInfo().apply {
        senderId = chat.senderId
        name = chat.name
        description = chat.description.orEmpty()
        imageUrl = chat.imageUrl?.takeIf { it.isNotEmpty() } ?: chat.tempUrl
        align = chat.align
        localImagePath = chat.localImagePath
    }
}
