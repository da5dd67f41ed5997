package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * A report on an ebook (storyId is the ebook's id), or on one of its chapters, with the reasons
 * picked.
 */
class SubmitReportEbookReq {
    @SerializedName("storyId")
    var storyId: String? = null

    @SerializedName("chapterId")
    var chapterId: String? = null

    @SerializedName("items")
    var items: List<SubmitReportItemReq> = emptyList()
}
