package com.melnevex.shared.models.services.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One comment under a made-up social post: its id, the commenter's name and the text. */
class SocialCommentInfo(
    @SerializedName("id")
    var id: String,
    @SerializedName("username")
    var username: String,
    @SerializedName("text")
    var text: String
) : Serializable
