package com.melnevex.tunwalai.android.flow.purchase_history

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.melnevex.shared.models.purchase_history.PurchaseHistoryVideoModel
import com.melnevex.tunwalai.android.utils.UserStorage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class PurchaseHistoryVideoViewModel(private val purchaseHistoryRepository: PurchaseHistoryRepository) :
    ViewModel() {

    fun getPurchaseHistory(): Flow<PagingData<PurchaseHistoryVideoModel>> {
        // With no stored melnevex id, a single empty page is emitted instead of building a pager, so
        // the list stays empty and no request is made.
        val id = UserStorage.getMelnevexIdOrNull()
            ?: return flow { emit(PagingData.empty<PurchaseHistoryVideoModel>()) }
        // Each invalidation calls the factory for a fresh paging source; pages request 20 items.
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = {
                PurchaseHistoryVideoPagingSource(
                    melnevexId = id,
                    purchaseHistoryRepository = purchaseHistoryRepository
                )
            }).flow
    }
}
