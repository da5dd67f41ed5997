package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * Where to download a bought ebook's file.
 */
data class EbookokbeeFileInfo(
    @SerializedName("ebookFileUrl")
    val ebookFileUrl: String? = null
)
