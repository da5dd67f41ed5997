package com.melnevex.shared.models.pintoebooks

import com.google.gson.annotations.SerializedName

/**
 * The Pinto ebooks a writer linked to a story or ebook, by Pinto id.
 */
data class PintoEbookIdModel(
    @SerializedName("pintoEbookIds")
    val pintoEbookIds: List<String> = emptyList(),
)
