/*
 * Request body for creating an eBook in a group, with the cover image sent as a Base64 string.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * When Gson reads this class it also accepts the key IllustratorName, but it always writes
 * illustratorName.
 */
class CreateEBookReq(

    val groupId: Int,
    val title: String,
    val description: String,
    val coverImageBase64String: String,
    val warningWords: List<String>,
    val searchTags: List<String>,
    @SerializedName(value = "illustratorName", alternate = ["IllustratorName"])
    val illustratorName: String? = null,
    val isImageAiGenerated: Boolean = false,
    @SerializedName(value = "categoryIds")
    val categoryIds: List<Int>? = null
)
