/*
 * Defines section lookups for the landing screen: a section's title, and one page of its tun lists
 * chosen by page number and take count.
 */
package com.melnevex.tunwalai.android.flow.tunlist.landing

import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.common.Result

interface TunListSectionRepository {
    suspend fun getSectionTitle(sectionId: String): Result<String>
    suspend fun getSectionTunList(
        sectionId: String,
        page: Int,
        take: Int
    ): Result<PagedTunListModel<TunListResponseModel>>
}
