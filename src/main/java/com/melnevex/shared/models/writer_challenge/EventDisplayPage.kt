/*
 * Event display pages, each with an Int code; Gson reads them from "0" or "1".
 */
package com.melnevex.shared.models.writer_challenge

import com.google.gson.annotations.SerializedName

enum class EventDisplayPage(val page: Int) {
    @SerializedName("0")
    Event(0),
    @SerializedName("1")
    WriterDashboard(1)
}
