/*
 * Loads the comic report items for the given string and puts a WriterReportAll entry first, built
 * from the number of items loaded.
 */
package com.melnevex.tunwalai.android.flow.writer_report.comic.domain

import com.melnevex.shared.models.writer_report.WriterReportAll
import com.melnevex.shared.models.writer_report.WriterReportItem
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.writer_report.WriterReportRepository

class GetWriterReportComicListUseCase(
    private val writerReportRepository: WriterReportRepository
) :
    FlowUseCase<String, List<WriterReportItem>>() {
    override suspend fun execute(params: String): List<WriterReportItem> {
        val response = writerReportRepository.getWriterReportComicList(params)
        val writerReportItemList = mutableListOf<WriterReportItem>()
        // Example: 3 items loaded gives a list of 4 that starts with WriterReportAll(3). An empty
        // response gives only WriterReportAll(0).
        writerReportItemList.add(WriterReportAll(response.size))
        writerReportItemList.addAll(response)

        return writerReportItemList
    }
}
