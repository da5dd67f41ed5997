/*
 * Room entity for the novel_introduction table, with one row per storyId, holding a story's
 * introduction segments, an isModify flag and a groupId; BaseSegmentConverter converts the segment
 * list to and from a storable column.
 */
package com.melnevex.shared.models.novel

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.tunwalai.android.converter.BaseSegmentConverter

@Entity(tableName = "novel_introduction")
@TypeConverters(BaseSegmentConverter::class)
class NovelIntroInfo {

    @NonNull
    @PrimaryKey
    var storyId: String = ""
    var isModify: Boolean = false
    var segments: List<BaseSegment>? = null

    var groupId: Int? = 0
}
