/*
 * Fetches writer report data by forwarding each call to WriterService and returning only the
 * data.items list from the response wrapper. The service's errors are not caught here, so they
 * reach the caller.
 */
package com.melnevex.tunwalai.android.flow.writer_report

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.shared.models.writer_report.WriterReportChartModel
import com.melnevex.shared.models.writer_report.WriterReportStoryInfo
import com.melnevex.tunwalai.android.api.apiretro.WriterService

@StabilityInferred(parameters = 0)
class WriterReportRepositoryImpl(private val writerService: WriterService) :
    WriterReportRepository {
    override suspend fun getWriterReportComicList(melnevexId: String): List<WriterReportStoryInfo> {
        return writerService.getWriterReportComicList(melnevexId).data.items
    }

    override suspend fun getComicChartWithType(
        melnevexId: String,
        type: String,
        storyId: Int,
        startDate: String,
        endDate: String
    ): List<WriterReportChartModel> {
        // Arguments are passed through in the interface's order. The type string and both date
        // strings are sent exactly as the caller gives them.
        return writerService.getComicChartWithType(
            melnevexId,
            type,
            storyId,
            startDate,
            endDate
        ).data.items
    }
}
