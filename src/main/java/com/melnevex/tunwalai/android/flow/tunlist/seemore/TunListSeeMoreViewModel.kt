/*
 * Feeds the see-more screen a section's title and a paged stream of its tun lists, both taken from
 * the same repository.
 */
package com.melnevex.tunwalai.android.flow.tunlist.seemore

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.melnevex.shared.models.tunlist.TunListVerticalModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListSectionRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TunListSeeMoreViewModel(
    private val tunListSectionRepository: TunListSectionRepository
) : ViewModel() {

    /**
     * The flow is cold, so the repository is queried once for each collection, and its Result is
     * emitted unchanged.
     */
    fun getSectionTitle(sectionId: String): Flow<Result<String>> = flow {
        emit(tunListSectionRepository.getSectionTitle(sectionId))
    }

    /**
     * Each call builds a new Pager. The factory makes a new source on every invalidation, with
     * pages of 10 from key 1.
     */
    fun getSectionPagingSource(sectionId: String): Flow<PagingData<TunListVerticalModel>> {
        return Pager(
            config = PagingConfig(pageSize = 10, initialLoadSize = 10),
            initialKey = 1,
            pagingSourceFactory = { TunListSectionPagingSource(tunListSectionRepository, sectionId) }
        ).flow
    }
}
