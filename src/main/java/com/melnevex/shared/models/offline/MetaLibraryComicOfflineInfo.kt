/*
 * Defines a Room table row for an offline library item that Gson also maps from JSON, using the
 * serialized names given per property. Constructor properties and the public `type` field are
 * stored columns, and `exclusiveType` is stored through `ExclusiveTypeConverter`. Fields marked
 * `@Ignore` live only in memory. The two date getters parse the string timestamps lazily and cache
 * the result.
 */
package com.melnevex.shared.models.offline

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

@Entity(tableName = "library_comic_offline")
@TypeConverters(ExclusiveTypeConverter::class)
data class MetaLibraryComicOfflineInfo (
    @SerializedName(value = "id")
    @PrimaryKey()
    var id: String = "0",
    @SerializedName(value = "totalView")
    var totalView: Long = 0,
    @SerializedName(value = "imageUrl")
    var imageUrl: String? = null,
    @SerializedName(value = "title")
    var title: String? = null,
    @SerializedName(value = "writerName")
    var writerName: String? = null,
    @SerializedName(value = "updatedAt")
    var updatedAt: String? = null,
    @SerializedName(value = "createdAt")
    var createdAt: String? = null,
    @SerializedName(value = "isEnd")
    var isEnd: Boolean = false,
    @SerializedName(value = "isFavorite")
    var isFavorite: Boolean = false,
    @SerializedName(value = "localCoverPath")
    var localCoverPath: String? = null,
    @SerializedName(value = "isNovel")
    var isNovel: Boolean = false,
    @SerializedName(value = "isChat")
    var isChat: Boolean = false,
    @SerializedName(value = "isRecommend")
    var isRecommend: Boolean = false,
    var downloadedAt: String? = null,
    @SerializedName(value = "isNewType")
    var isNewType: Boolean? = null,
    @SerializedName(value = "isComic")
    var isComic: Boolean = false,
    @SerializedName(value = "exclusiveType")
    var exclusiveType: ExclusiveType = ExclusiveType.NoneExclusive
) {

    /**
     * Declared outside the constructor but not ignored, so Room still stores it as a column,
     * defaulting to 0.
     */
    var type: Int = 0


    /**
     * Not stored, so a row loaded from the database starts as Novel until `tDisplayContentType` is
     * read.
     */
    @Ignore
    var displayContentType: DisplayContentType? = DisplayContentType.Novel

    // Derives the display type from isComic and stores it in displayContentType
    val tDisplayContentType: DisplayContentType
    get() {
        // Reading has a side effect: with isComic true it writes Comic into displayContentType,
        // otherwise Novel.
        val typeContent = if (isComic) DisplayContentType.Comic else DisplayContentType.Novel
        displayContentType = typeContent
        return typeContent
    }


    @Ignore
    fun haveShowUpdate(): Boolean = false

    @Ignore
    var updateAtDate: OffsetDateTime? = null
    get() {
        // Parses once, then keeps the cached value, so later changes to updatedAt are not
        // reflected; a null parse result is retried on every read.
        if (field == null) {
            field = DateUtils.parseToDate(updatedAt)
        }
        return field
    }
    private set

    @Ignore
    var createDate: OffsetDateTime? = null
   get() {
            // Same caching as updateAtDate: a later change to createdAt does not refresh a
            // non-null cached value.
            if (field == null) {
                field = DateUtils.parseToDate(createdAt)
            }
            return field
        }
    private set

    @Ignore
    var isChecked: Boolean = false

    @Ignore
    private var localModifyDate: Date? = null

    @Ignore
    private var onlineModifyDate: Date? = null
    /**
     * Not stored and starts at 0 for each instance.
     */
    @Ignore
    var totalOfflineChapter: Int = 0

}
