/*
 * Declares the suspend contract for adding an e-book to a user's wishlist.
 */
package com.melnevex.tunwalai.android.data.repository.ebook

import com.melnevex.shared.models.BooleanModel

interface AddEbookToWishlistRepository {
    suspend fun addToWishlist(melnevexId: String, ebookId: String): BooleanModel?
}
