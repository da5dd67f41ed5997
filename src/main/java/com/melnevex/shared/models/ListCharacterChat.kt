package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.services.model.CharacterChat

/**
 * The characters of a chat story, sent together to save them.
 */
class ListCharacterChat {
    @SerializedName("characters")
    var characters: List<CharacterChat> = emptyList()
}
