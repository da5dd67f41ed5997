/*
 * Exposes transactions as a Paging flow with 20 items per page, where a
 * PayPlusTransactionPagingSource built over the repository loads each page.
 */
package com.melnevex.tunwalai.android.flow.payment.payplus_transaction

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.tunwalai.android.base.BaseViewModel
import com.melnevex.tunwalai.android.flow.payment.payplus_transaction.paging.PayPlusTransactionPagingSource
import com.melnevex.tunwalai.android.model.PayPlusTransactionModel
import kotlinx.coroutines.flow.Flow

class PayPlusTransactionViewModel (private val payPlusTransactionRepository: PayPlusTransactionRepository) : BaseViewModel() {

    /**
     * Every read of this getter builds a new Pager, and the factory supplies a fresh source each
     * time paging starts a new generation.
     */
    val payPlusTransactionFlow: Flow<PagingData<PayPlusTransactionModel>>
        get() = Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = { PayPlusTransactionPagingSource(payPlusTransactionRepository) }
        ).flow
}
