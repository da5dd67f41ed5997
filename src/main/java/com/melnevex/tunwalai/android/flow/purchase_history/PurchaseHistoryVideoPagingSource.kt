/*
 * Loads one id's purchased videos forward page by page. The next link from the repository is the
 * key, and no page goes back.
 */
package com.melnevex.tunwalai.android.flow.purchase_history

import androidx.compose.runtime.internal.StabilityInferred
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.shared.models.purchase_history.PurchaseHistoryVideoModel

@StabilityInferred(parameters = 0)
class PurchaseHistoryVideoPagingSource(
    val melnevexId: String,
    val purchaseHistoryRepository: PurchaseHistoryRepository
) : PagingSource<String, PurchaseHistoryVideoModel>() {

    override fun getRefreshKey(state: PagingState<String, PurchaseHistoryVideoModel>): String? {
        // Pages carry no prevKey, so a refresh reloads from the first page.
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, PurchaseHistoryVideoModel> {
        val key = params.key
        return try {
            // A null response is thrown here so the catch below turns it into a LoadResult.Error.
            val pagedList = purchaseHistoryRepository.getPurchaseHistoryVideo(melnevexId, key)
                ?: throw IllegalStateException("No data in the response.")
            // An empty page ends paging even if the response still carries a next link.
            val nextPage = if (pagedList.items.isEmpty()) null else pagedList.links.next
            // Only an empty first page (key null) counts as no content. An empty later page yields
            // an empty Page with nextKey null.
            if (key == null && pagedList.items.isEmpty()) {
                LoadResult.Error(PagingNoContentException())
            } else {
                LoadResult.Page(
                    data = pagedList.items,
                    prevKey = null,
                    nextKey = nextPage
                )
            }
        } catch (e: Exception) {
            // Any failure, including the null response above, reaches the fragment as a refresh or
            // append error.
            LoadResult.Error(e)
        }
    }
}
