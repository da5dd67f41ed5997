/*
 * Contract for loading CatalogChapterInfo for one chapter id; the result may be null.
 */
package com.melnevex.tunwalai.android.flow.reader

import com.melnevex.shared.models.CatalogChapterInfo

interface CatalogChapterInfoRepository {
    suspend fun execute(chapterId: String): CatalogChapterInfo?
}
