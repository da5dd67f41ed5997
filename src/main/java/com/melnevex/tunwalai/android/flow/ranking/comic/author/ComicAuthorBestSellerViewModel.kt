/*
 * Each call creates a new Pager over a fresh ComicAuthorBestSellerPagingSource for the given
 * period and returns its independent flow.
 */
package com.melnevex.tunwalai.android.flow.ranking.comic.author

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.comic.ComicAuthorBestSellerModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import kotlinx.coroutines.flow.Flow

class ComicAuthorBestSellerViewModel constructor(private val catalogService: CatalogV2ApiRetro) : ViewModel() {

    fun getComicAuthorBestSeller(period: String): Flow<PagingData<ComicAuthorBestSellerModel>> {
        // A page size of 30 matches the paging source's 30-item end check. A full 30-item page
        // keeps loading, and a 29-item page stops. The next page is requested once the list is
        // within 10 items of its end.
        return Pager(
            config = PagingConfig(
                pageSize = 30,
                prefetchDistance = 10,
                initialLoadSize = 30
            ),
            initialKey = null,
            pagingSourceFactory = { ComicAuthorBestSellerPagingSource(catalogService, period) }
        ).flow
    }
}
