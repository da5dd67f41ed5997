/*
 * Implements the wishlist contract by forwarding both ids to the e-book API and unwrapping its
 * response.
 */
package com.melnevex.tunwalai.android.data.repository.ebook

import com.melnevex.shared.models.BooleanModel
import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro

class AddEbookToWishlistRepositoryImpl(
        private val ebookService: EbookWriterAPIRetro
) : AddEbookToWishlistRepository {
    /**
     * Returns only the response's data field, so the response envelope is dropped.
     */
    override suspend fun addToWishlist(melnevexId: String, ebookId: String): BooleanModel? =
            ebookService.addEbookToWishlist(melnevexNumericId = melnevexId, ebookId = ebookId).data
}
