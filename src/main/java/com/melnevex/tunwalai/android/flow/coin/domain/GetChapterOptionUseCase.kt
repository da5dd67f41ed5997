/*
 * Passes the chapter option request unchanged to the repository; callers invoke the use case
 * itself and receive Result values, as the view model does.
 */
package com.melnevex.tunwalai.android.flow.coin.domain

import com.melnevex.shared.models.writer.ChapterOptionInfo
import com.melnevex.shared.models.writer.coin.GetChapterOptionRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.coin.ChapterOptionRepository

class GetChapterOptionUseCase(
    private val chapterOptionRepository: ChapterOptionRepository
) : FlowUseCase<GetChapterOptionRequestModel, ChapterOptionInfo>() {
    override suspend fun execute(params: GetChapterOptionRequestModel) =
        chapterOptionRepository.getChapterOption(params)
}
