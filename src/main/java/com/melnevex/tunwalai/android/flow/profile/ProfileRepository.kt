/*
 * Declares suspend calls for a member's profile data: the profile detail, storefront lists, and
 * published novels, ebooks, comics and tun lists. Each listing is paged in its own way: by cursor,
 * by skip and take, or by page and take.
 */
package com.melnevex.tunwalai.android.flow.profile

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.shared.models.WriterProfileDetailModel
import com.melnevex.shared.models.ebook.ProfileEbookInfo
import com.melnevex.shared.models.profile.ProfileComicInfo
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListResponseModel

interface ProfileRepository {
    suspend fun getProfileDetail(memberId: String): WriterProfileDetailModel?

    suspend fun getCatalogStoreFrontLists(memberId: String): List<StoreFrontResponseModel>?

    suspend fun getPublishedNovel(
        melnevexId: String,
        cursor: String? = null,
        aiContentAllowedHeader: String? = null,
    ): PagedListModel<ProfileStoryInfo>

    /**
     * Unlike the novel and comic calls, this returns a plain list with no paging wrapper, so the
     * caller tracks skip itself.
     */
    suspend fun getPublishedEbook(memberId: String, take: Int, skip: Int): List<ProfileEbookInfo>

    suspend fun getPublishedComic(memberId: String, cursor: String? = null): PagedListModel<ProfileComicInfo>

    suspend fun getPublishedTunList(memberId: String, page: Int, take: Int): PagedTunListModel<TunListResponseModel>
}
