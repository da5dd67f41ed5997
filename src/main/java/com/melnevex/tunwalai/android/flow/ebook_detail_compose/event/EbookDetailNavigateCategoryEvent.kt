/*
 * Holds a category id and a private name that callers cannot read, though equality still compares
 * it.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.event

data class EbookDetailNavigateCategoryEvent(
    val categoryId: Int,
    private val categoryName: String,
) : EbookDetailEvent
