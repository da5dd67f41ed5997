package com.melnevex.tunwalai.android.usecase.ebook_detail

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ebook.EbookPurchaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateEbookOrderUseCase(
    private val repository: EbookPurchaseRepository,
) : UseCase<EbookPurchaseParams, String>() {

    /**
     * The String from createOrder is returned unchanged. melnevexId is already a String in
     * EbookPurchaseParams, so no conversion happens.
     */
    override suspend fun execute(
        parameters: EbookPurchaseParams,
    ): String {
        return withContext(Dispatchers.IO) {
            repository.createOrder(
                melnevexId = parameters.melnevexId,
                ebookId = parameters.ebookId,
            )
        }
    }
}
