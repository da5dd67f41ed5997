package com.melnevex.tunwalai.android.usecase.ebook_detail

/**
 * Both ids go to the repository unconverted: melnevexId as Int, ebookId as Long.
 */
data class EbookReaderParams(
    val melnevexId: Int,
    val ebookId: Long,
)
