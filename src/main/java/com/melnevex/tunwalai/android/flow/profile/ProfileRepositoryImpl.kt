/*
 * Fetches a member's published novels, ebooks, lists and comics, plus storefront lists and profile
 * detail, by forwarding each call to one of two injected API services. Each method passes its
 * arguments through unchanged and returns the response's data field, or data.items for ebooks and
 * storefront lists. The only state is the two services, so calls can run in any order.
 */
package com.melnevex.tunwalai.android.flow.profile

import com.melnevex.shared.models.WriterProfileDetailModel
import com.melnevex.shared.models.ebook.ProfileEbookInfo
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro

class ProfileRepositoryImpl constructor(
    private val ebookService: EbookWriterAPIRetro,
    private val catalogV2Service: CatalogV2ApiRetro,
) : ProfileRepository {

    /**
     * Paged by cursor, which is forwarded as given, null included; the third argument travels with
     * the request unchanged.
     */
    override suspend fun getPublishedNovel(
        melnevexId: String,
        cursor: String?,
        aiContentAllowedHeader: String?,
    ) = catalogV2Service.getProfileNovelList(
        melnevexId,
        cursor,
        aiContentAllowedHeader,
    ).data

    /**
     * Offset paging: take is the page size and skip the count already loaded. Only the items list
     * is returned, so any other fields of data are dropped.
     */
    override suspend fun getPublishedEbook(
        memberId: String,
        take: Int,
        skip: Int,
    ): List<ProfileEbookInfo> {
        return ebookService.getUserPublishedEbooksAsync(
            memberId,
            take,
            skip,
        ).data.items
    }

    /**
     * Unlike the cursor-paged novels and comics, this list is paged by a page number plus take.
     */
    override suspend fun getPublishedTunList(
        memberId: String,
        page: Int,
        take: Int,
    ) = catalogV2Service
        .getProfileTunlistAsync(
            memberId,
            page,
            take,
        )
        .data

    override suspend fun getPublishedComic(
        memberId: String,
        cursor: String?,
    ) = catalogV2Service
        .getProfileComicList(
            memberId,
            cursor,
        )
        .data

    /**
     * Returns only data.items from the storefront response.
     */
    override suspend fun getCatalogStoreFrontLists(memberId: String): List<StoreFrontResponseModel> {
        return catalogV2Service.getStoreFrontLists(
            memberId,
        ).data.items
    }

    /**
     * Returns data whole rather than an items list.
     */
    override suspend fun getProfileDetail(memberId: String): WriterProfileDetailModel {
        return catalogV2Service
            .getProfileDetailAsync(
                memberId,
            )
            .data
    }
}
