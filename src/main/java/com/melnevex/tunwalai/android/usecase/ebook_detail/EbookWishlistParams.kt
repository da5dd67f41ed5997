/*
 * Carries the Int ids used by both the add and check wishlist use cases.
 */
package com.melnevex.tunwalai.android.usecase.ebook_detail

data class EbookWishlistParams(
    val melnevexId: Int,
    val ebookId: Int,
)
