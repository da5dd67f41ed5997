/*
 * Removes an ebook from the wishlist through EbookWishlistRepository, using the ids carried in
 * EbookWishlistParams.
 */
package com.melnevex.tunwalai.android.usecase.ebook_detail

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ebook.EbookWishlistRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveEbookWishlistUseCase(
    private val repository: EbookWishlistRepository,
) : UseCase<EbookWishlistParams, Boolean>() {
    override suspend fun execute(parameters: EbookWishlistParams): Boolean =
        withContext(Dispatchers.IO) {
            repository.remove(parameters.melnevexId, parameters.ebookId)
        }
}
