/*
 * Wraps a list of EbookCategoryInfo entries under the JSON key items.
 */
package com.melnevex.shared.models.ebook

data class EbookCategoryList(
    val items: List<EbookCategoryInfo>,
)
