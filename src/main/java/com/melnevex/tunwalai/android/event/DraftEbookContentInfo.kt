/*
 * Room entity for the ebook_content_info table that is also Serializable, so a draft chapter can
 * be stored or passed whole. BaseSegmentConverter lets Room persist the segment list. buildMeta
 * turns a row into a MetaEbookChapterInfo.
 */
package com.melnevex.tunwalai.android.event

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.tunwalai.android.converter.BaseSegmentConverter
import com.melnevex.tunwalai.android.ebook.model.MetaEbookChapterInfo
import java.io.Serializable

@Entity(tableName = "ebook_content_info")
@TypeConverters(BaseSegmentConverter::class)
class DraftEbookContentInfo : Serializable {

    /**
     * Primary key: rows with the same id collide, so each draft needs a distinct non-empty id
     * before insert.
     */
    @PrimaryKey
    @NonNull
    var id: String = ""

    @ColumnInfo(name = "update_time")
    var updateTime: Float = 0.toFloat()

    @ColumnInfo(name = "cover_image")
    var coverImage: String? = null

    var storyId: String? = null

    var title: String? = null

    var type: String? = null

    var seq: Int = 0

    /**
     * Room cannot store a List column itself; BaseSegmentConverter converts it.
     */
    var content: List<BaseSegment>? = null

    /**
     * Copies six fields; storyId and content are not carried onto the result.
     */
    fun buildMeta(): MetaEbookChapterInfo {
        val meta = MetaEbookChapterInfo()
        meta.id = id
        meta.title = title
        meta.type = type
        meta.coverImage = coverImage
        meta.seq = seq
        meta.updateTime = updateTime
        return meta
    }

    companion object {
        /**
         * Keeps serialized instances readable while this class stays unchanged.
         */
        private const val serialVersionUID = 69509361827L
    }
}
