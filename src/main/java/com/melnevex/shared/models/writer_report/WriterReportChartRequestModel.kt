/*
 * Chart query parameters: user, type, story and a start-to-end date range.
 */
package com.melnevex.shared.models.writer_report

data class WriterReportChartRequestModel(
    val melnevexId:String,
    val type:String,
    val storyId: Int,
    val startDate:String,
    val endDate:String
)
