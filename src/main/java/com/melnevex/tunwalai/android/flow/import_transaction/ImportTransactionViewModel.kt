package com.melnevex.tunwalai.android.flow.import_transaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import com.melnevex.shared.models.ImportTransactionModel
import com.melnevex.tunwalai.android.base.BaseViewModel
import com.melnevex.tunwalai.android.flow.import_transaction.paging.ImportTransactionPagingSource

class ImportTransactionViewModel(private val importTransactionRepository: ImportTransactionRepository) : BaseViewModel() {
    /**
     * Pages of ten items load as the list scrolls. The LiveData is created once per view model
     * instance; the factory creates a fresh source for every refresh, as Pager requires.
     */
    val importTransactionObservable: LiveData<PagingData<ImportTransactionModel>> = Pager(
        config = PagingConfig(
            pageSize = 10
        ),
        pagingSourceFactory = {
            ImportTransactionPagingSource(importTransactionRepository)
        }
    ).liveData.cachedIn(viewModelScope)
}
