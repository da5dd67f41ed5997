/*
 * Exposes a paged flow of expiring promotions for one melnevexId, loaded from the repository
 * through ExpiringPromotionListPagingSource.
 */
package com.melnevex.tunwalai.android.flow.expiring_promotion

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.story_promotion.ExpiringPromotionItemResponseModel
import com.melnevex.tunwalai.android.data.repository.ExpiringPromotionRepository
import kotlinx.coroutines.flow.Flow

class ExpiringPromotionViewModel(private val expiringPromotionRepository: ExpiringPromotionRepository) :
    ViewModel() {

    fun getExpiringPromotionList(melnevexId: String): Flow<PagingData<ExpiringPromotionItemResponseModel>> {
        // Each call builds a new Pager whose factory makes a fresh paging source each time paging
        // needs one. Pages hold 20 items and start from the key "page-0".
        return Pager(config = PagingConfig(pageSize = 20), initialKey = "page-0") {
            ExpiringPromotionListPagingSource(
                repository = expiringPromotionRepository,
                melnevexId = melnevexId
            )
        }
            .flow
    }
}
