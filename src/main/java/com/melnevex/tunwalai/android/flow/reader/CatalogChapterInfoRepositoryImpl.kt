/*
 * Fetches chapter info through CatalogV2ApiRetro and returns the response's data field. Any
 * Exception from the call is swallowed and becomes null.
 */
package com.melnevex.tunwalai.android.flow.reader

import com.melnevex.shared.models.CatalogChapterInfo
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro

class CatalogChapterInfoRepositoryImpl(private val service: CatalogV2ApiRetro) :
    CatalogChapterInfoRepository {
    override suspend fun execute(chapterId: String): CatalogChapterInfo? {
        return try {
            service.getChapterInfo(chapterId).data
        } catch (e: Exception) {
            null
        }
    }
}
