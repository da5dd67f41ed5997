/*
 * One chart data point read by Gson: a date string with its count and earning.
 */
package com.melnevex.shared.models.writer_report

import com.google.gson.annotations.SerializedName

data class WriterReportChartModel(

    @SerializedName("dataDate")
    val dataDate: String,

    @SerializedName("count")
    val count: Int,

    @SerializedName("earning")
    val earning: Int

)
