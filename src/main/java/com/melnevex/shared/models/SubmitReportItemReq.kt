package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * One reason picked in a report: its number in the reason list and the member's text for it.
 */
class SubmitReportItemReq {
    @SerializedName("indexNo")
    var indexNo: Int = 0

    @SerializedName("desc")
    var desc: String? = null
}
