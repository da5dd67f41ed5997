package com.melnevex.tunwalai.android.ebook.model

import com.google.gson.annotations.SerializedName
import com.melnevex.tunwalai.android.ebook.GodSegmentInfo

/**
 * An ebook chapter as the writer API returns it for editing: its title, cover and content
 * segments.
 */
class EbookContentInfo(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("coverImageUrl")
    val coverImageUrl: String? = null,
    @SerializedName("segments")
    val segments: List<GodSegmentInfo>? = null
)
