/*
 * Gson target for chat_ai_comment_suggestion; keys absent from the JSON leave the count at zero
 * and the word list and method empty.
 */
package com.melnevex.tunwalai.android.firebase.model

import com.google.gson.annotations.SerializedName

data class ChatAiCommentSuggestionModel(
    @SerializedName("perform_count")
    val performCount: Int = 0,
    @SerializedName("suggestion_words")
    val suggestionWords: List<String> = emptyList(),
    @SerializedName("method")
    val method: String = "",
)
