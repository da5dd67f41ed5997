/*
 * Serializable wrapper around a list of ebook chapter ids.
 */
package com.melnevex.shared.models

import java.io.Serializable

data class SortEBookReq(
    val ebookChapterIds: List<Long>
) : Serializable
