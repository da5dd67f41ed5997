/*
 * One chapter image: an id plus two optional location strings.
 */
package com.melnevex.tunwalai.android.database.model

data class ComicChapterImage(
        val id: Long,
        val uriString: String?,
        val imageUrl: String?
)
