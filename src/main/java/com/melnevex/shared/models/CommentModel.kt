/*
 * Gson-mapped comment that carries its text, timestamp, chapter link, commenter and nested
 * replies, with @SerializedName fixing each JSON key.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Only id has no default; any optional key missing from the JSON leaves its field null, so a
 * comment without replies gets null rather than an empty list.
 */
data class CommentModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("datetime")
    val datetime: String? = null,
    @SerializedName("chapterId")
    val chapterId: String? = null,
    @SerializedName("chapterName")
    val chapterName: String? = null,
    @SerializedName("commenter")
    val commenter: CommenterModel? = null,
    @SerializedName("replies")
    val replies: ArrayList<ReplyCommentModel>? = null
)
