/*
 * Defines the Room row for one comic chapter in table comic_chapter_info, keyed by id, with both
 * image lists stored as JSON text through ComicChapterImageTypeConverter.
 */
package com.melnevex.tunwalai.android.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.melnevex.tunwalai.android.database.converters.ComicChapterImageTypeConverter

@Entity(tableName = "comic_chapter_info")
@TypeConverters(ComicChapterImageTypeConverter::class)
data class ComicChapterEntity(
        @PrimaryKey val id: String,
        val storyId: String,
        val title: String,
        val writerNote: String,
        val coinPrice: Int,
        val isCoinOnly: Boolean,
        val earlyAccessPeriod: Int,
        val earlyAccessEndDateUtc: String?,
        val updatedDate: String?,
        val status: Int?,
        val imageList: List<ComicChapterImage>,
        val isOnline: Boolean,
        val deletedList: List<ComicChapterImage>
) {
    /**
     * Any nonzero coinPrice counts as enabled, negatives included, so 0 is the only free value;
     * isCoinOnly is not consulted here.
     */
    fun isEnableCoin(): Boolean {
        return coinPrice != 0
    }
}
