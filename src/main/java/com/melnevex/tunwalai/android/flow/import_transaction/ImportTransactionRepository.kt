/*
 * Source of one page of imported transactions, addressed by take and skip.
 */
package com.melnevex.tunwalai.android.flow.import_transaction

import com.melnevex.shared.models.ImportTransactionModel
import io.reactivex.Single

interface ImportTransactionRepository {
    fun execute(take: Int, skip: Int): Single<List<ImportTransactionModel>>
}
