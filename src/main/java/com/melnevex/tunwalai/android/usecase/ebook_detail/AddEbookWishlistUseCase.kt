/*
 * Adds an ebook to a user's wishlist through EbookWishlistRepository on the IO dispatcher,
 * returning the repository's Boolean unchanged.
 */
package com.melnevex.tunwalai.android.usecase.ebook_detail

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ebook.EbookWishlistRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddEbookWishlistUseCase(
    private val repository: EbookWishlistRepository,
) : UseCase<EbookWishlistParams, Boolean>() {

    override suspend fun execute(parameters: EbookWishlistParams): Boolean {
        return withContext(Dispatchers.IO) {
            // Both Int ids become decimal Strings here, so 42 is sent as "42";
            // GetEbookWishlistUseCase passes the same params as Ints.
            repository.add(
                melnevexId = parameters.melnevexId.toString(),
                ebookId = parameters.ebookId.toString(),
            )
        }
    }
}
