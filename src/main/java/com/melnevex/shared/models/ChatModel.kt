package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Where a chat chapter's content lives: the URL of its messages and of its characters, each
 * fetched separately. Serializable, as ChapterDetailModel is.
 */
class ChatModel : Serializable {

    @SerializedName("chatUrl")
    var chatUrl: String? = null
        private set

    @SerializedName("charactersUrl")
    var charactersUrl: String? = null
        private set
}
