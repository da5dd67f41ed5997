/*
 * Holds lastestPromoteDatetime as nullable text, not as a parsed date.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.data

data class EditComicDetailPromote(
    val lastestPromoteDatetime: String?,
)
