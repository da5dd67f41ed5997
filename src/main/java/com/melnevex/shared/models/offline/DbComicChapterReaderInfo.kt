/*
 * Holds one comic chapter as a Room row for offline reading, with Gson names matching the column
 * fields. The secondary constructor flattens a ChapterModel into this row, and toChapterModel
 * builds a new ChapterModel back from it. Statistics become three plain columns, and the price
 * flag is kept as an enum name string. The round trip changes some values: nulls turn into
 * defaults, and the stored chapter type comes back as a content type.
 */
package com.melnevex.shared.models.offline

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.StatisticsModel
import com.melnevex.shared.models.v2.story.StoryChapterV2
import com.melnevex.shared.models.DisplayContent

/**
 * The id is the primary key, so rows built from chapters with the same id share one key in this
 * table.
 */
@Entity(tableName = "chapter_comic_offline")
data class DbComicChapterReaderInfo(

    @SerializedName("id")
    @PrimaryKey
    var id: String = "0",

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("storyId")
    var storyId: String? = null,

    @SerializedName("updatedAt")
    var updatedAt: String? = null,

    @SerializedName("downloadAt")
    var downloadAt: String? = null,

    @SerializedName("chapterType")
    var chapterType: Int? = 0,

    @SerializedName("imageUrl")
    var imageUrl: String? = null,

    @SerializedName("localImagePath")
    var localImagePath: String? = null,

    @SerializedName("isLocked")
    var isLocked: Boolean? = null,

    @SerializedName("isHidden")
    var isHidden: Boolean? = null,

    @SerializedName("isCompleteDownload")
    var isCompleteDownload: Boolean? = null,

    @SerializedName("haveUpdateContent")
    var haveUpdateContent: Boolean? = null,

    @SerializedName("statusDownloadContent")
    var statusDownloadContent: Int? = 0,

    @SerializedName("totalView")
    var totalView: Long = 0,
    @SerializedName("totalComment")
    var totalComment: Long = 0,
    @SerializedName("totalLike")
    var totalLike: Long = 0,

    @SerializedName("pageCount")
    var pageCount: Int = 0,

    @SerializedName("chapterCharacterCount")
    var chapterCharacterCount: Int = 0,

    @SerializedName("isPurchased")
    var isPurchased: Boolean? = null,

    @SerializedName("indexOrder")
    var indexOrder: Int = 0,
    @SerializedName("keyPrice")
    var keyPrice: Int = 0,
    @SerializedName("earlyAccessPeriodDay")
    var earlyAccessPeriodDay: Int = 0,
    @SerializedName("effectiveDate")
    var effectiveDate: String? = null,
    @SerializedName("coinPrice")
    var coinPrice: Int = 0,

    @SerializedName("isSelectedCoinOnly")
    var isSelectedCoinOnly: Boolean? = null,

    @SerializedName("earlyAccessEndDateUtc")
    var earlyAccessEndDateUtc: String? = null,

    @SerializedName("priceFlag")
    var priceFlag: String? = null
) {
    // The caller passes storyId separately. When chapterModel.statistics is null, all three counts
    // are stored as 0.
    constructor(storyId: String, chapterModel: ChapterModel) : this() {
        this.id = chapterModel.id.toString()
        this.storyId = storyId
        this.title = chapterModel.name
        this.updatedAt = chapterModel.update
        this.downloadAt = chapterModel.downloadAt
        this.chapterType = chapterModel.type
        this.imageUrl = chapterModel.imageUrl
        this.localImagePath = chapterModel.localImagePath
        this.isLocked = chapterModel.isCoin
        this.isHidden = chapterModel.hidden
        this.isCompleteDownload = chapterModel.isCompleteDownload
        this.haveUpdateContent = chapterModel.isHaveUpdateContent
        this.statusDownloadContent = chapterModel.statusDownloadContent
        this.totalView = chapterModel.statistics?.totalView ?: 0
        this.totalComment = chapterModel.statistics?.totalComment ?: 0
        this.totalLike = chapterModel.statistics?.totalLike ?: 0
        this.chapterCharacterCount = chapterModel.chapterCharacterCount
        this.pageCount = chapterModel.chapterPageCount
        this.isPurchased = chapterModel.isPurchased
        // A null seq is stored as -1, so it stays apart from a real index of 0.
        this.indexOrder = chapterModel.seq?.toInt() ?: -1
        this.coinPrice = chapterModel.coinCost
        // The key price is derived by integer division of the coin cost, so a cost of 250 gives 2
        // and a cost of 99 gives 0.
        this.keyPrice = (chapterModel.coinCost / 100).toInt()
        // effectiveDate and earlyAccessEndDateUtc both receive the same source value.
        this.effectiveDate = chapterModel.earlyAccessEndDateUtc
        this.isSelectedCoinOnly = chapterModel.isOnlyCoin
        this.earlyAccessEndDateUtc = chapterModel.earlyAccessEndDateUtc
        // Only the enum constant's name is stored, so that valueOf in toChapterModel can turn it
        // back into the constant.
        this.priceFlag = chapterModel.priceFlag?.name
    }

    // Nullable flags such as isLocked, isHidden, isPurchased and isSelectedCoinOnly come back as
    // false when they were null. keyPrice and effectiveDate are not copied into the model.
    fun toChapterModel(): ChapterModel {
        val chapterModel = ChapterModel()
        chapterModel.id = this.id
        chapterModel.name = this.title.orEmpty()
        chapterModel.update = this.updatedAt.orEmpty()
        chapterModel.downloadAt = this.downloadAt
        // A null chapter type counts as 1. Type 2 maps to CHAT, and 1 or any other value, such as
        // 3, maps to NOVEL.
        chapterModel.contentType = when (this.chapterType ?: 1) {
            1 -> {
                DisplayContent.ContentType.NOVEL
            }

            2 -> {
                DisplayContent.ContentType.CHAT
            }

            else -> {
                DisplayContent.ContentType.NOVEL
            }
        }
        chapterModel.isCoin = this.isLocked == true
        chapterModel.hidden = this.isHidden == true
        // These two flags are copied as they are, null included, unlike the flags above.
        chapterModel.isCompleteDownload = this.isCompleteDownload
        chapterModel.haveUpdateContent = this.haveUpdateContent
        chapterModel.statusDownloadContent = this.statusDownloadContent ?: 0

        // A fresh StatisticsModel is always attached, so the result has statistics even when the
        // source chapter had none.
        val statistic = StatisticsModel()
        statistic.totalView = this.totalView
        statistic.totalComment = this.totalComment
        statistic.totalLike = this.totalLike
        chapterModel.statistics = statistic

        chapterModel.chapterCharacterCount = this.chapterCharacterCount
        chapterModel.chapterPageCount = this.pageCount
        chapterModel.isPurchased = this.isPurchased == true
        // A stored -1 goes back into seq as -1 and not as null.
        chapterModel.seq = this.indexOrder
        chapterModel.coinCost = this.coinPrice
        chapterModel.isOnlyCoin = this.isSelectedCoinOnly ?: false
        chapterModel.earlyAccessEndDateUtc = this.earlyAccessEndDateUtc
        // valueOf throws IllegalArgumentException if the stored name matches no PriceFlagState
        // constant. A null flag leaves the model's default in place.
        this.priceFlag?.let {
            chapterModel.priceFlag = StoryChapterV2.PriceFlagState.valueOf(it)
        }
        return chapterModel
    }
}
