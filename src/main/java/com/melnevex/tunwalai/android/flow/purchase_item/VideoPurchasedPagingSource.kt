/*
 * Loads purchased videos for one melnevexId page by page, using the string cursor from each
 * response's links.next as the next key. Each successful load also reports the total count, while
 * a missing response or any exception becomes LoadResult.Error.
 */
package com.melnevex.tunwalai.android.flow.purchase_item

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.purchased_item.VideoPurchasedItemModel

class VideoPurchasedPagingSource(
  private val melnevexId: String,
  private val purchasedRepository: PurchasedRepository,
  private val onTotalItemCallback: suspend (Int) -> Unit,
) : PagingSource<String, VideoPurchasedItemModel>() {

  override fun getRefreshKey(state: PagingState<String, VideoPurchasedItemModel>): String? {
    // Pages carry no prevKey, so a refresh reloads from the first page.
    return null
  }

  override suspend fun load(params: LoadParams<String>): LoadResult<String, VideoPurchasedItemModel> {
    return try {
      // On the first load the key is null, so the repository is called without a cursor.
      val nextCursor = params.key
      val data = purchasedRepository.getVideoPurchased(melnevexId, nextCursor)
        ?: throw IllegalStateException("No data in the response.")
      // Runs on every page before it is returned, passing 0 when the total is absent.
      onTotalItemCallback(data.links.total ?: 0)
      // An empty page ends paging even when links.next is non-null.
      val nextKey = if (data.items.isEmpty()) null else data.links.next
      LoadResult.Page(
        data = data.items,
        prevKey = null,
        nextKey = nextKey
      )
    } catch (exception: Exception) {
      LoadResult.Error(exception)
    }
  }
}
