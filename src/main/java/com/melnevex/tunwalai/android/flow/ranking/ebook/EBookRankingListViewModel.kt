/*
 * Builds paged ranking lists of ebook category entries and creates itself through its own factory.
 * Each request wraps a fresh EBookRankingPagingSource in a Pager. The source is backed by the
 * service that the factory takes from EbookWriterAPI.
 */
package com.melnevex.tunwalai.android.flow.ranking.ebook

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.common.RxViewModel
import com.melnevex.tunwalai.android.flow.ranking.data.RankingFilter

import kotlinx.coroutines.flow.Flow

class EBookRankingListViewModel(val ebookWriterAPIRetro: EbookWriterAPIRetro) : RxViewModel() {

    companion object

    /**
     * Each call builds a new Pager with its own paging state. A lambda is passed instead of one
     * source because Paging asks for a new source after every invalidation.
     */
    fun getEbookRankingData(categoryId: Int, type: EBookRankingType, filter: RankingFilter): Flow<PagingData<EbookCategoryInfo>>{
        val pagingConfig = PagingConfig(pageSize = 20)
        val pager = Pager(
            config = pagingConfig,
            pagingSourceFactory = {
                EBookRankingPagingSource(categoryId, type, filter, ebookWriterAPIRetro)
            }
        )

        return pager.flow
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(EBookRankingListViewModel::class.java)) {
                val writerRepository = EbookWriterAPI.getInstance().service
                return EBookRankingListViewModel(writerRepository) as T
            }
            // Any other requested view model class ends here with an exception.
            throw IllegalStateException("Factory method was support EBookRankingListViewModel only.")
        }
    }
}
