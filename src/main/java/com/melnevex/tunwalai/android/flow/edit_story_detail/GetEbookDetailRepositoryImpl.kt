/*
 * Fetches ebook detail through the writer API and returns the response's data field as is, which
 * may be null.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail

import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro

class GetEbookDetailRepositoryImpl(
        private val service: EbookWriterAPIRetro
) : GetEbookDetailRepository {
    override suspend fun getStoryDetail(ebookId: String): EBookDetailInfo? {
        return service.getEbookDetailAsync(ebookId).data
    }
}
