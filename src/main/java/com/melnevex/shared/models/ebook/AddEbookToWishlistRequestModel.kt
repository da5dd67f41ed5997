/*
 * Request data holding the melnevexId and ebookId for adding to a wishlist.
 */
package com.melnevex.shared.models.ebook

data class AddEbookToWishlistRequestModel(val melnevexId: String, val ebookId: String)
