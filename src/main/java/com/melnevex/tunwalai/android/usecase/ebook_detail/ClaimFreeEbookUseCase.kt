/*
 * Claims a free ebook for a user through EbookPurchaseRepository.claimFree on the IO dispatcher
 * and returns its EbookFreeClaimResult as is.
 */
package com.melnevex.tunwalai.android.usecase.ebook_detail

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ebook.EbookPurchaseRepository
import com.melnevex.tunwalai.android.usecase.ebook_detail.model.EbookFreeClaimResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClaimFreeEbookUseCase(
    private val repository: EbookPurchaseRepository,
) : UseCase<EbookPurchaseParams, EbookFreeClaimResult>() {

    override suspend fun execute(
        parameters: EbookPurchaseParams,
    ): EbookFreeClaimResult {
        // The calling coroutine suspends while claimFree runs on an IO thread, then resumes with
        // its result.
        return withContext(Dispatchers.IO) {
            // The ids need no conversion because EbookPurchaseParams already holds melnevexId as a
            // String and ebookId as a Long.
            repository.claimFree(
                melnevexId = parameters.melnevexId,
                ebookId = parameters.ebookId,
            )
        }
    }
}
