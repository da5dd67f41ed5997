package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * A report on a story, or on one of its chapters when chapterId is set, with the reasons picked.
 */
class SubmitReportReq {
    @SerializedName("storyId")
    var storyId: Int? = null

    @SerializedName("chapterId")
    var chapterId: Int? = null

    @SerializedName("items")
    var items: List<SubmitReportItemReq> = emptyList()
}
