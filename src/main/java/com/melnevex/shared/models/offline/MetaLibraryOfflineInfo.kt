/*
 * Describes a library item kept for offline reading. It is both a Gson model, whose field names
 * are set by the SerializedName annotations, and a Room row in the library_offline table. Members
 * marked Ignore are not stored. The creation and update date strings are parsed on first read and
 * then cached. Reading tDisplayContentType also writes displayContentType, so read it first
 * whenever displayContentType must match isComic.
 */
package com.melnevex.shared.models.offline

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.converter.ExclusiveTypeConverter
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateUtils
import java.time.OffsetDateTime
import java.util.Date

/**
 * The ExclusiveTypeConverter lets Room store the exclusiveType enum column.
 */
@Entity(tableName = "library_offline")
@TypeConverters(ExclusiveTypeConverter::class)
data class MetaLibraryOfflineInfo(
    @SerializedName("id") @PrimaryKey
    var id: String = "0",
    @SerializedName("totalView")
    var totalView: Long = 0,
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("writerName")
    var writerName: String? = null,
    @SerializedName("updatedAt")
    var updatedAt: String? = null,
    @SerializedName("createdAt")
    var createdAt: String? = null,
    @SerializedName("isEnd")
    var isEnd: Boolean = false,
    @SerializedName("isFavorite")
    var isFavorite: Boolean = false,
    @SerializedName("localCoverPath")
    var localCoverPath: String? = null,
    @SerializedName("isNovel")
    var isNovel: Boolean = false,
    @SerializedName("isChat")
    var isChat: Boolean = false,
    @SerializedName("isRecommend")
    var isRecommend: Boolean = false,
    var downloadedAt: String? = null,

    @SerializedName("isNewType")
    var isNewType: Boolean? = null,

    @NonNull
    @SerializedName("isComic")
    var isComic: Boolean = false,

    @NonNull
    @SerializedName("exclusiveType")
    var exclusiveType: ExclusiveType = ExclusiveType.NoneExclusive

) {

    val tDisplayContentType: DisplayContentType
        get() {
            // For example, isComic = true gives Comic, and false gives Novel.
            val displayContentType = if (isComic) DisplayContentType.Comic else DisplayContentType.Novel
            // This is a side effect, so displayContentType only tracks isComic after this getter
            // runs.
            this.displayContentType = displayContentType
            return displayContentType
        }

    @Ignore
    var createDate: OffsetDateTime? = null
            get() {
                // The string is parsed once and the result is reused. If parsing yields null, the
                // next read parses again.
                if (field == null)
                    field = DateUtils.parseToDate(createdAt)
                return field
            }
        private set

    @Ignore
    var updateAtDate: OffsetDateTime? = null
            get() {
                if (field == null)
                    field = DateUtils.parseToDate(updatedAt)
                return field
            }
        private set

    /**
     * Room stores this as a column because it is declared in the body without Ignore.
     */
    var type: Int = 0

    /**
     * Selection state kept only in memory and not persisted.
     */
    @Ignore
    var isChecked: Boolean = false

    @Ignore
    var totalOfflineChapter = 0

    @Ignore
    fun haveShowUpdate():Boolean{
        return false
    }

    @Ignore
    private var onlineModifyDate: Date? = null

    @Ignore
    private var localModifyDate: Date? = null

    /**
     * Stays Novel until tDisplayContentType is read, even for comics.
     */
    @Ignore
    var displayContentType: DisplayContentType? = DisplayContentType.Novel
}
