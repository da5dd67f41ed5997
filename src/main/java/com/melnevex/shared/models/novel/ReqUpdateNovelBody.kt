/*
 * Room entity for the novel_content_body table, keyed by a string id. It holds one chapter's
 * editable text along with its coin-pricing and early-access settings. Every column is nullable
 * except id and is filled field by field. Segments, display content and the two Int lists are
 * stored through type converters. Chats is kept in memory only.
 */
package com.melnevex.shared.models.novel

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.converter.BaseSegmentConverter
import com.melnevex.tunwalai.android.converter.IntListConverter
import com.melnevex.shared.models.DisplayContent
import com.melnevex.shared.models.converter.DisplayContentConverter

/**
 * Converters declared on the class apply to every field, which covers segments and displayContent;
 * the two Int lists add IntListConverter on their own fields.
 */
@TypeConverters(DisplayContentConverter::class, BaseSegmentConverter::class)
@Entity(tableName = "novel_content_body")
class ReqUpdateNovelBody {
    @NonNull
    @PrimaryKey
    var id: String = ""
    @ColumnInfo(name = "writer_note")
    var writerNote: String? = null
    var detail: String? = null
    var subject: String? = null
    var sort: Int? = null
    var status: Int? = null
    var canSetCoin: Boolean? = null
    var coinCost: Int? = null
    var isCoinOnly: Boolean? = null
    var chapterId: Long? = null
    var storyId: Long? = null
    var tags: String? = null
    var updateDate: String? = null
    var isEnableCoin: Boolean? = null
    var earlyAccessPeriod: Int? = null
    var earlyAccessSecondLeft: Int? = null
    @TypeConverters(IntListConverter::class)
    var earlyAccessPeriodList: List<Int>? = null
    var defaultEarlyAccessPeriod: Int? = null
    @TypeConverters(IntListConverter::class)
    var priceList: List<Int>? = null
    var earlyAccessEndDateUtc: String? = null
    var segments: List<BaseSegment>? = null
    @Ignore
    var chats: List<ContentEvent>? = null
    /**
     * A new row records NOVEL content unless the caller sets another type.
     */
    @ColumnInfo(name = "display_content")
    var displayContent : DisplayContent.ContentType? = DisplayContent.ContentType.NOVEL
}
