/*
 * Implements the expiring-promotion contract by calling the member API and returning only the data
 * payload of each response. Nothing is caught here, so network or parsing failures reach the
 * suspending caller as exceptions rather than as a Result.
 */
package com.melnevex.tunwalai.android.data.repository

import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.story_promotion.ExpiringPromotionCountResponseModel
import com.melnevex.shared.models.story_promotion.ExpiringPromotionItemResponseModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService

class ExpiringPromotionRepositoryImpl(private val memberService: MemberApiService) : ExpiringPromotionRepository {
    override suspend fun getExpiringPromotionCount(melnevexId: String): BaseListModel<ExpiringPromotionCountResponseModel> =
        memberService.getExpiringPromotionCount(melnevexId).data

    /**
     * The cursor goes to the service unchanged, so the caller keeps track of paging.
     */
    override suspend fun getExpiringPromotionList(melnevexId: String, cursor: String?): PagedListModel<ExpiringPromotionItemResponseModel> =
        memberService.getExpiringPromotionList(melnevexId, cursor).data
}
