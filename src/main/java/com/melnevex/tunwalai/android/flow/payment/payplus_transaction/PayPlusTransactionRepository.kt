/*
 * Contract for loading one page of PayPlus transaction items by start offset and length.
 */
package com.melnevex.tunwalai.android.flow.payment.payplus_transaction

import com.melnevex.tunwalai.android.model.PayPlusTransactionModel
import io.reactivex.Single

interface PayPlusTransactionRepository {
    fun execute(start: Int, length:Int) : Single<List<PayPlusTransactionModel>>
}
