package com.melnevex.tunwalai.android.usecase.ebook_detail

/**
 * ebookId is a Long, while storyId and melnevexId are Ints.
 */
data class EbookDetailSupplementParams(
    val ebookId: Long,
    val storyId: Int,
    val melnevexId: Int,
    val isNovelImport: Boolean,
)
