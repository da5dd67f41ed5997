/*
 * Declares wishlist check, add and remove calls; add takes String ids, the other two take Int ids.
 */
package com.melnevex.tunwalai.android.data.repository.ebook

interface EbookWishlistRepository {
    suspend fun isInWishlist(melnevexId: Int, ebookId: Int): Boolean
    suspend fun add(melnevexId: String, ebookId: String): Boolean
    suspend fun remove(melnevexId: Int, ebookId: Int): Boolean
}
