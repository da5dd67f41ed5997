package com.melnevex.shared.models.services.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One comment under a chat story's social post. Every field has a default, so a no-arg
 * constructor exists. Equality compares all three fields.
 */
@Keep
data class SocialCommentInfo(
    @SerializedName("localId")
    var localId: String = "",
    @SerializedName("username")
    var username: String = "",
    @SerializedName("text")
    var text: String = ""
) : Serializable
