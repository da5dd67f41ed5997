/*
 * Serializable request data for building an e-book from a group's chapters, with an optional
 * Base64 cover image and the same optional illustrator and category fields as the title-edit
 * request.
 */
package com.melnevex.shared.models.ebook

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ImportEBookInfo(
    val groupId: Int,
    val title: String,
    val description: String,
    val includePreludeChapter: Boolean,
    val isAllChapters: Boolean,
    val selectedChapterIds: List<Long>,
    val coverImageBase64String: String?,
    val warningWords: List<String>,
    val searchTags: List<String>,
    @SerializedName(value = "illustratorName", alternate = ["IllustratorName"])
    val illustratorName: String? = null,
    val isImageAiGenerated: Boolean = false,
    @SerializedName("categoryIds") val categoryIds: List<Int>? = null
) : Serializable
