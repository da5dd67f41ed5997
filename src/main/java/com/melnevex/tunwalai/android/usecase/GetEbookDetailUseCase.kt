/*
 * Looks up one ebook's detail by string id, handing the id straight to the repository and passing
 * a null answer back unchanged.
 */
package com.melnevex.tunwalai.android.usecase

import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.edit_story_detail.GetEbookDetailRepository

class GetEbookDetailUseCase(private val getEbookDetailRepository: GetEbookDetailRepository) : FlowUseCase<String, EBookDetailInfo?>() {
    override suspend fun execute(params: String): EBookDetailInfo? {
        return getEbookDetailRepository.getStoryDetail(params)
    }
}
