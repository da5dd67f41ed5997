package com.melnevex.shared.models.pintoebooks

import com.google.gson.annotations.SerializedName

/**
 * Saves the Pinto ebooks linked to a story or ebook, replacing the ones linked before.
 */
data class PintoEbookReq(
    @SerializedName("pintoEbookIds")
    val pintoEbookIds: List<String>,
)
