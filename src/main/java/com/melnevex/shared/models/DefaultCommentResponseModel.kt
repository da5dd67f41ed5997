/*
 * Describes one comment as Gson reads it, with its commenter, optional sticker, reply count and
 * whether the writer posted it.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

import java.time.OffsetDateTime

/**
 * Alternate keys let payloads that use videoId, episodeId or episodeTitle fill id, chapterId and
 * chapterName; if both names appear, Gson keeps the last one it reads.
 */
data class DefaultCommentResponseModel(
  @SerializedName(value = "id", alternate = ["videoId"])
  val id: Int,
  @SerializedName("message")
  val message: String? = null,
  @SerializedName("datetime")
  val datetime: OffsetDateTime?,
  @SerializedName("replyCount")
  val replyCount: Int,
  @SerializedName("commenter")
  val commenter: CommenterModel? = null,
  @SerializedName(value = "chapterId", alternate = ["episodeId"])
  val chapterId: String? = null,
  @SerializedName(value = "chapterName", alternate = ["episodeTitle"])
  val chapterName: String? = null,
  @SerializedName("stickerId")
  val stickerId: String? = null,
  @SerializedName("stickerUrl")
  val stickerUrl: String? = null,
  @SerializedName("isWriterComment")
  val isWriterComment: Boolean? = null
)
