/*
 * Defines the suspending contract for expiring promotions: a count and cursor-paged item lists,
 * each keyed by a string member id.
 */
package com.melnevex.tunwalai.android.data.repository

import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.story_promotion.ExpiringPromotionCountResponseModel
import com.melnevex.shared.models.story_promotion.ExpiringPromotionItemResponseModel

interface ExpiringPromotionRepository {
    suspend fun getExpiringPromotionCount(melnevexId: String): BaseListModel<ExpiringPromotionCountResponseModel>
    /**
     * The cursor is nullable, so a caller may omit it.
     */
    suspend fun getExpiringPromotionList(melnevexId: String, cursor: String?): PagedListModel<ExpiringPromotionItemResponseModel>
}
