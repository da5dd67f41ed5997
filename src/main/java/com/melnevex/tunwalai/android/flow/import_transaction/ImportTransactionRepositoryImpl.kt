/*
 * Loads one page of the current user's imported transactions from the API and emits only the
 * response's item list.
 */
package com.melnevex.tunwalai.android.flow.import_transaction

import com.melnevex.shared.models.ImportTransactionModel
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.utils.UserInfo
import io.reactivex.Single

class ImportTransactionRepositoryImpl(private val userInfo: UserInfo) : ImportTransactionRepository {

    override fun execute(take: Int, skip: Int): Single<List<ImportTransactionModel>> {
        val userModel = userInfo.get()
        // This returns from execute inside the let, so the code below it runs only when the user,
        // its authorizeModel or its numeric id is null.
        userModel?.authorizeModel?.melnevexNumericId?.let {
            return UserAPI.getApiService()
                .getImportedTransaction(it, take, skip)
                .map { t -> t.data.items.toMutableList() }
        }
        // Missing identity becomes a failed Single rather than a thrown exception, so subscribers
        // see it as a load error.
        return Single.error(Exception("melnevexId == null"))
    }
}
