/*
 * Loads expiring promotions for one melnevexId page by page from the repository, keyed by string
 * page tokens such as "page-0". Each load passes its key to the repository and returns the items
 * as a page with no previous key. The next key comes from the response links, unless the page was
 * empty or is marked as the end.
 */
package com.melnevex.tunwalai.android.flow.expiring_promotion

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnevex.shared.models.exception.PagingNoContentException
import com.melnevex.shared.models.story_promotion.ExpiringPromotionItemResponseModel
import com.melnevex.tunwalai.android.data.repository.ExpiringPromotionRepository

internal class ExpiringPromotionListPagingSource(
    private val repository: ExpiringPromotionRepository,
    private val melnevexId: String
) : PagingSource<String, ExpiringPromotionItemResponseModel>() {
    override fun getRefreshKey(state: PagingState<String, ExpiringPromotionItemResponseModel>): String? {
        // Pages carry no prevKey and the anchor page's own key is not kept, so refresh starts again from "page-0".
        return "page-0"
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ExpiringPromotionItemResponseModel> {
        val page = params.key
        return try {
            val response = repository.getExpiringPromotionList(melnevexId, page)
            val obj = response.items
            // Paging stops when a page is empty or links.isEnd is true; a null isEnd still follows
            // links.next.
            val nextKey = if (response.items.isNotEmpty() && response.links.isEnd != true) response.links.next else null
            // An empty first page throws, so the catch below reports it as an Error instead of an
            // empty list.
            if (page == "page-0" && obj.isEmpty() == true) throw PagingNoContentException()
            PagingSource.LoadResult.Page(
                data = obj,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            PagingSource.LoadResult.Error(e)
        }
    }
}
