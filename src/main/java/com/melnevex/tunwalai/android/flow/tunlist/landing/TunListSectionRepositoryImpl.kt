/*
 * Fetches a catalog section's title and one page of its list through the injected catalog API.
 * Each method wraps its outcome in Result, so callers get Success or Error instead of a thrown
 * exception. The two methods are independent and keep no state between calls.
 */
package com.melnevex.tunwalai.android.flow.tunlist.landing

import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.common.Result

class TunListSectionRepositoryImpl(
    private val catalogApi: CatalogV2ApiRetro
) : TunListSectionRepository {
    override suspend fun getSectionTitle(sectionId: String): Result<String> {
        return try {
            val tunListHeaderModel = catalogApi.getTunListSectionName(sectionId)
            // Only the title is taken from the header response. Any Exception from the call or
            // from reading it becomes Result.Error.
            Result.Success(tunListHeaderModel.data.title)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun getSectionTunList(
        sectionId: String,
        page: Int,
        take: Int
    ): Result<PagedTunListModel<TunListResponseModel>> {
        return try {
            val tunListModel = catalogApi.getTunListSectionList(
                sectionId,
                page,
                take
            )
            // The values for page and take pass through unchanged, and only the data payload is
            // returned.
            Result.Success(tunListModel.data)
        } catch (e: Exception) {
            Result.Error(e)
        }

    }
}
