/*
 * Fetches one page from PayPlusApi and unwraps the response, so callers receive only its
 * data.items list.
 */
package com.melnevex.tunwalai.android.flow.payment.payplus_transaction

import com.melnevex.tunwalai.android.api.PayPlusApi
import com.melnevex.tunwalai.android.model.PayPlusTransactionModel
import io.reactivex.Single

class PayPlusTransactionRepositoryImpl(private val api: PayPlusApi) : PayPlusTransactionRepository {
    override fun execute(start: Int, length: Int): Single<List<PayPlusTransactionModel>> {
        // Errors from the API Single pass through map unchanged.
        return api.getPayPlusPaymentTransaction(start,length).map {
            it.data.items
        }
    }
}
