/*
 * Loads one section's tun lists page by page for the Paging library, turning each repository item
 * into a TunListVerticalModel. Pages only move forward from 1: load asks the repository for a page
 * with the requested load size, maps the items, and picks the next key from the page contents and
 * the reported total page count. Repository errors are passed on as LoadResult.Error.
 */
package com.melnevex.tunwalai.android.flow.tunlist.seemore

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.tunlist.TunListVerticalModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListSectionRepository

class TunListSectionPagingSource(
    private val tunListSectionRepository: TunListSectionRepository,
    private val sectionId: String
) : PagingSource<Int, TunListVerticalModel>() {

    /**
     * Refresh restarts from page 1, because earlier pages are never loaded backwards.
     */
    override fun getRefreshKey(state: PagingState<Int, TunListVerticalModel>): Int {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TunListVerticalModel> {
        // A null key means the first load, so it starts at page 1.
        val page = params.key ?: 1

        return when (val result = this.tunListSectionRepository.getSectionTunList(sectionId, page, params.loadSize)) {
            is Result.Success -> {

                // A null items list becomes an empty page; a null title or owner name becomes an
                // empty string, and null images become an empty list.
                val tunListVerticalModels: List<TunListVerticalModel> =
                    result.data.items?.map { tunList ->
                        TunListVerticalModel(
                            id = tunList.id,
                            title = tunList.title.orEmpty(),
                            description = tunList.description,
                            ownerId = tunList.ownerId,
                            ownerMelnevexNumericId = tunList.ownerMelnevexNumericId,
                            ownerName = tunList.ownerName.orEmpty(),
                            librariesCount = tunList.librariesCount,
                            likesCount = tunList.likesCount,
                            storiesCount = tunList.storiesCount,
                            defaultImageUrl = tunList.defaultImageUrl,
                            images = tunList.images ?: listOf(),
                            visibility = tunList.visibility,
                            isAllowedComment = tunList.isAllowedComment
                        )
                    }.orEmpty()

                LoadResult.Page(
                    data = tunListVerticalModels,
                    prevKey = null,
                    nextKey = if (tunListVerticalModels.isEmpty() || page == result.data.totalPage) null else page + 1
                )
            }

            is Result.Error -> {
                LoadResult.Error(result.throwable)
            }

            else -> {
                // Any Result that is neither Success nor Error is reported as a generic
                // TunwalaiErrorException.
                LoadResult.Error(TunwalaiErrorException())
            }
        }
    }
}
