/*
 * Exposes a stream of paged recommendations for a melnevexId, built by a Pager that requests pages
 * of 10 items.
 */
package com.melnevex.tunwalai.android.flow.tunlist.recommend

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.tunlist.TunListRecommendResponseModel
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListRecommendRepository
import kotlinx.coroutines.flow.Flow

class TunListRecommendViewModel(
    private val tunListRecommendRepository: TunListRecommendRepository,
): ViewModel() {

    /**
     * Each call builds a new Pager and flow, and nothing is cached here.
     */
    fun getTunListRecommendPagingSource(melnevexId: String): Flow<PagingData<TunListRecommendResponseModel>> {
        return Pager(
            PagingConfig(
                pageSize = 10,
            )
        ) {
            // The factory makes a fresh paging source each time Paging asks for one, such as after
            // an invalidation, because a PagingSource cannot be reused once it is invalidated.
            TunListRecommendPagingSource(
                tunListRecommendRepository =  tunListRecommendRepository,
                melnevexId =  melnevexId,
            )
        }.flow
    }
}
