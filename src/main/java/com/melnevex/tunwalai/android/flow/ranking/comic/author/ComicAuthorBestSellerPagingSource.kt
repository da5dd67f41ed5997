/*
 * Loads author bestseller rankings for one period from the catalog API for the Paging library. The
 * server's next-link string serves as the page key, and the first request sends a null key.
 * Cancellation is rethrown so coroutine cancellation still propagates. Any other failure becomes
 * LoadResult.Error, which Paging exposes to the UI instead of crashing.
 */
package com.melnevex.tunwalai.android.flow.ranking.comic.author

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.comic.ComicAuthorBestSellerModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import kotlin.coroutines.cancellation.CancellationException

class ComicAuthorBestSellerPagingSource(
    private val catalogService: CatalogV2ApiRetro,
    private val period: String
) :
    PagingSource<String, ComicAuthorBestSellerModel>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ComicAuthorBestSellerModel> {
        val response = try {
            catalogService.getComicAuthorBestSeller(period, params.key)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
        val result = response.data
        // prevKey is null, so paging only moves forward.
        return LoadResult.Page(
            data = result.items,
            prevKey = null,
            // A page shorter than the page size means there is nothing more to load
            nextKey = if (result.links.isEnd != true && result.items.size >= 30) result.links.next else null
        )
    }

    /**
     * Returning null makes every refresh restart from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, ComicAuthorBestSellerModel>): String? {
        return null
    }
}
