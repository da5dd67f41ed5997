/*
 * Reports whether an ebook is in a user's wishlist by calling EbookWishlistRepository.isInWishlist
 * on the IO dispatcher and returning its Boolean.
 */
package com.melnevex.tunwalai.android.usecase.ebook_detail

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ebook.EbookWishlistRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetEbookWishlistUseCase(
    private val repository: EbookWishlistRepository,
) : UseCase<EbookWishlistParams, Boolean>() {

    override suspend fun execute(parameters: EbookWishlistParams): Boolean {
        return withContext(Dispatchers.IO) {
            // The ids go through as Ints here, while AddEbookWishlistUseCase turns the same params
            // into Strings.
            repository.isInWishlist(
                melnevexId = parameters.melnevexId,
                ebookId = parameters.ebookId,
            )
        }
    }
}
