/*
 * Supplies the tun list landing screen with cold flows that are rebuilt on every call, so each
 * collection fetches again. The editor's pick title and list both read section "1" through the
 * section repository and emit a single Result with no Loading step. Filtered lists go through a
 * Paging 3 Pager backed by the landing repository. Recommendations come from the recommend
 * repository and are mapped into horizontal card models.
 */
package com.melnevex.tunwalai.android.flow.tunlist.landing

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListHorizontalModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.shared.models.tunlist.TunListVerticalModel
import com.melnevex.tunwalai.android.api.data.TunListFilter
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TunListLandingViewModel(
    private val tunListSectionRepository: TunListSectionRepository,
    private val tunListRecommendRepository: TunListRecommendRepository,
    private val tunListLandingRepository: TunListLandingRepository
) : ViewModel() {

    companion object {
        private const val PAGE_SIZE = 15
        private const val FILTER_PAGE_SIZE = 10
        private const val EDITOR_PICK_SECTION_ID = "1"
        /**
         * Tying this to PAGE_SIZE means the editor's pick request asks for 15 items.
         */
        private const val EDITOR_PICK_TAKE = PAGE_SIZE
    }

    fun getTunListEditorsPickName(): Flow<Result<String>> = flow {
        emit(tunListSectionRepository.getSectionTitle(EDITOR_PICK_SECTION_ID))
    }

    /**
     * Only page 1 is requested and this list never pages further, so at most EDITOR_PICK_TAKE
     * items are shown.
     */
    fun getTunListEditorsPickList(): Flow<Result<PagedTunListModel<TunListResponseModel>>> = flow {
        emit(
            tunListSectionRepository.getSectionTunList(
                sectionId = EDITOR_PICK_SECTION_ID,
                page = 1,
                take = EDITOR_PICK_TAKE
            )
        )
    }

    fun getTunListFiltered(
        filter: TunListFilter
    ): Flow<PagingData<TunListVerticalModel>> {
        // Paging calls the factory lambda again after each invalidation, creating a fresh source
        // with the same filter. Page keys start at 1, and both the first and later loads ask for
        // 10 items.
        return Pager(
            config = PagingConfig(
                pageSize = FILTER_PAGE_SIZE, // Use the constant
                initialLoadSize = FILTER_PAGE_SIZE // Use the constant
            ),
            initialKey = 1,
            pagingSourceFactory = { TunListFilterPagingSource(tunListLandingRepository, filter) }
        ).flow
    }

    suspend fun getTunListRecommend(melnevexId: String?): Flow<Result<List<TunListHorizontalModel>>> =
        flow {
            // A null melnevexId completes the flow without emitting anything, not even Loading.
            if (melnevexId != null) {
                emit(Result.Loading)
            } else {
                return@flow // Don't load if no melnevexId
            }
            // A null cursor asks the repository for the first page of recommendations only.
            val result = when (val response =
                tunListRecommendRepository.getTunListRecommend(melnevexId, null)) {
                is Result.Success -> {
                    val recommendList = response.data.items.map {
                        TunListHorizontalModel(
                            tunListId = it.id,
                            title = it.title,
                            coverImage = it.defaultImageUrl,
                            previewImages = it.imageUrls ?: emptyList(),
                            ownerId = it.ownerId,
                            ownerMelnevexNumericId = it.ownerMelnevexNumericId,
                            ownerName = it.ownerName
                        )
                    }
                    Result.Success(recommendList)
                }

                is Result.Error -> Result.Error(response.throwable)
                // A Loading response is passed through unchanged, which would emit Loading a
                // second time.
                Result.Loading -> Result.Loading
            }
            emit(result)
        }
}
