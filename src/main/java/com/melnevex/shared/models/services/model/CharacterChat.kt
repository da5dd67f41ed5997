package com.melnevex.shared.models.services.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.services.model.req.ReqCharacter
import java.io.Serializable

/**
 * A character of a chat story: who sends the messages, and on which side (align) they show. Also
 * the Room row of character_info, kept per story for the writer's offline edits.
 */
@Entity(tableName = "character_info")
class CharacterChat() : Serializable {

    /**
     * A character read back from a story request; a missing senderId becomes 0.
     */
    @Ignore
    constructor(req: ReqCharacter) : this() {
        senderId = req.senderId ?: 0
        name = req.name
        description = req.description
        imageUrl = req.imageUrl
        tempUrl = req.tempUrl
        align = req.align
    }

    @PrimaryKey
    @SerializedName("senderId")
    var senderId: Long = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("description")
    var description: String? = null

    @ColumnInfo(name = "image_url")
    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("align")
    var align: String? = null

    @ColumnInfo(name = "temp_url")
    @SerializedName("tempUrl")
    var tempUrl: String? = null

    @ColumnInfo(name = "local_image_path")
    var localImagePath: String? = null

    @ColumnInfo(name = "story_id")
    var storyId: String? = null

    /**
     * The image to show for this character: the file picked on the device first, then the saved
     * image, then the uploaded one not yet saved; "" when there is none.
     */
    val displayImagePath: String
        get() = listOf(localImagePath, imageUrl, tempUrl).firstOrNull { !it.isNullOrEmpty() }.orEmpty()
}
