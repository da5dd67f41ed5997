package com.melnevex.tunwalai.android.flow.writer_report.comic.domain

import com.melnevex.shared.models.writer_report.WriterReportChartModel
import com.melnevex.shared.models.writer_report.WriterReportChartRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.writer_report.WriterReportRepository

class GetComicChartUseCase(
    private val writerReportRepository: WriterReportRepository
) :
    FlowUseCase<WriterReportChartRequestModel, List<WriterReportChartModel>>() {
    /**
     * Passes the request fields to the repository unchanged, in the order melnevexId, type, storyId,
     * startDate, endDate. The result is returned as is.
     */
    override suspend fun execute(params: WriterReportChartRequestModel): List<WriterReportChartModel> {
        return writerReportRepository.getComicChartWithType(
            params.melnevexId,
            params.type,
            params.storyId,
            params.startDate,
            params.endDate
        )
    }
}
