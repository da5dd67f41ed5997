/*
 * Declares the data calls for a writer report: the writer's story list, and chart points for one
 * story, metric type and date range; both suspend.
 */
package com.melnevex.tunwalai.android.flow.writer_report

import com.melnevex.shared.models.writer_report.WriterReportChartModel
import com.melnevex.shared.models.writer_report.WriterReportStoryInfo

interface WriterReportRepository {

    suspend fun getWriterReportComicList(melnevexId: String): List<WriterReportStoryInfo>

    suspend fun getComicChartWithType(
        melnevexId: String,
        type: String,
        storyId: Int,
        startDate: String,
        endDate: String
    ) : List<WriterReportChartModel>
}
