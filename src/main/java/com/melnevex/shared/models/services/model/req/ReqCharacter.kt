/*
 * Builds a Gson request body from a CharacterChat by copying its fields one to one. senderId has a
 * private setter, so only the secondary constructor can fill it; otherwise it stays null.
 */
package com.melnevex.shared.models.services.model.req

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.services.model.CharacterChat
import java.io.Serializable

class ReqCharacter() : Serializable {
    constructor(character: CharacterChat) : this() {

        // A zero senderId is skipped and the field stays null; for example, 0L stays null while
        // 42L is copied.
        character.senderId.takeIf { it != 0L}?.let { this.senderId = it }
        name = character.name
        description = character.description
        imageUrl = character.imageUrl
        tempUrl = character.tempUrl
        align = character.align
    }

    @SerializedName("senderId")
    var senderId: Long? = null
        private set

    @SerializedName("name")
    var name: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("tempUrl")
    var tempUrl: String? = null

    @SerializedName("align")
    var align: String? = null

    val displayImagePath: String
        get() {
            // Returns imageUrl when it has text, otherwise an empty string, so callers never see
            // null.
            if (!imageUrl.isNullOrEmpty()) return imageUrl.orEmpty()
            return ""
        }
}
