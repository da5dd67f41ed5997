/*
 * Loads one ebook's detail by id, giving null when none comes back.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail

import com.melnevex.shared.models.ebook.EBookDetailInfo

interface GetEbookDetailRepository {
    suspend fun getStoryDetail(ebookId: String): EBookDetailInfo?
}
