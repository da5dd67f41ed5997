/*
 * Serializable request data holding a title, description, warning words, search tags and optional
 * illustrator and category fields.
 */
package com.melnevex.shared.models.ebook

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EditTitleAndDescriptionReq(
    val groupId: Int,
    val title: String,
    val description: String,
    val warningWords: List<String>,
    val searchTags: List<String>,
    @SerializedName(value = "illustratorName", alternate = ["IllustratorName"])
    val illustratorName: String? = null,
    val isImageAiGenerated: Boolean = false,
    @SerializedName("categoryIds") val categoryIds: List<Int>? = null
) : Serializable
