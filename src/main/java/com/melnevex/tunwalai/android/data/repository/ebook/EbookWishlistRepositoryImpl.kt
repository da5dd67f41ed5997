/*
 * Backs each wishlist call with one EbookWriterAPIRetro request and returns that response's
 * isSuccess flag.
 */
package com.melnevex.tunwalai.android.data.repository.ebook

import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro

class EbookWishlistRepositoryImpl(
    val service: EbookWriterAPIRetro,
) : EbookWishlistRepository {

    override suspend fun isInWishlist(melnevexId: Int, ebookId: Int): Boolean {
        // For this check, the isSuccess flag is returned as the answer to whether the ebook is in
        // the wishlist.
        return service.isInWishlistAsync(melnevexId, ebookId).data.isSuccess
    }

    override suspend fun add(melnevexId: String, ebookId: String): Boolean {
        // The String ids are forwarded to the service unchanged.
        return service.addEbookToWishlist(melnevexId, ebookId).data.isSuccess
    }

    override suspend fun remove(melnevexId: Int, ebookId: Int): Boolean {
        return service.removeWishlistAsync(melnevexId, ebookId).data.isSuccess
    }
}
