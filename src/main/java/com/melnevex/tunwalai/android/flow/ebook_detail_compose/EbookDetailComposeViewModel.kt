package com.melnevex.tunwalai.android.flow.ebook_detail_compose

/**
 * A null bundle alone is not free: price 5.0 with null gives false, with "" gives true.
 */
fun shouldClaimFreeEbook(price: Double, androidBundle: String?): Boolean {
    return price <= 0.0 || androidBundle == ""
}
