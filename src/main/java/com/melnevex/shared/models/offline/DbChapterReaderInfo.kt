/*
 * Stores one chapter's reader metadata as a row in the Room table "chapter_offline" and converts
 * it to and from ChapterModel. The secondary constructor copies a ChapterModel into a row under a
 * given story id. toChapterModel rebuilds a ChapterModel from a row and fills defaults wherever a
 * column is null. The Gson names match the property names, so the JSON keys are the same as the
 * Kotlin names.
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
 * id is the primary key, so each chapter id has at most one row. The default "0" exists only so
 * the no-argument call this() can build the object before the fields are overwritten.
 */
@Entity(tableName = "chapter_offline")
data class DbChapterReaderInfo(
    @PrimaryKey
    @SerializedName("id")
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

)
    {

    // Starts from the all-defaults primary constructor and then overwrites each field. The story
    // id comes from the argument and not from the model.
    constructor(
        storyId: String,
        chapterModel: ChapterModel
    ) : this() {
        id = chapterModel.id.toString()
        this.storyId = storyId
        title = chapterModel.name
        updatedAt = chapterModel.update
        downloadAt = chapterModel.downloadAt
        chapterType = chapterModel.type
        imageUrl = chapterModel.imageUrl
        localImagePath = chapterModel.localImagePath
        isLocked = chapterModel.isCoin
        isHidden = chapterModel.hidden
        isCompleteDownload = chapterModel.isCompleteDownload
        haveUpdateContent = chapterModel.isHaveUpdateContent
        statusDownloadContent = chapterModel.statusDownloadContent
        // When statistics is null, all three counters stay at 0.
        totalView = chapterModel.statistics?.totalView ?:0
        totalComment = chapterModel.statistics?.totalComment ?:0
        totalLike = chapterModel.statistics?.totalLike ?:0
        chapterCharacterCount = chapterModel.chapterCharacterCount
        pageCount = chapterModel.chapterPageCount
        isPurchased = chapterModel.isPurchased
        // A missing seq is stored as -1, not as the default 0, so a missing order can be told
        // apart from a real first position.
        indexOrder = chapterModel.seq ?: -1
        coinPrice = chapterModel.coinCost
        // Integer division truncates: a coin cost of 250 gives keyPrice 2, and 99 gives 0.
        keyPrice = (chapterModel.coinCost / 100)
        // effectiveDate holds the same early-access end date as earlyAccessEndDateUtc.
        effectiveDate = chapterModel.earlyAccessEndDateUtc
        isSelectedCoinOnly = chapterModel.isOnlyCoin
        earlyAccessEndDateUtc = chapterModel.earlyAccessEndDateUtc
        // The enum is stored by its name so that toChapterModel can restore it with valueOf.
        priceFlag = chapterModel.priceFlag?.name
    }

    // Builds a new ChapterModel from the row. imageUrl, localImagePath, keyPrice and effectiveDate
    // are not copied back, so those fields keep ChapterModel's own defaults.
    fun toChapterModel() = ChapterModel().apply {
        id = this@DbChapterReaderInfo.id
        name = this@DbChapterReaderInfo.title?:""
        update = this@DbChapterReaderInfo.updatedAt?:""
        downloadAt = this@DbChapterReaderInfo.downloadAt
        // A null chapterType counts as 1. Only 2 maps to CHAT, and any other value, such as 3,
        // falls back to NOVEL.
        contentType = when(this@DbChapterReaderInfo.chapterType?: 1)
        {
            1-> DisplayContent.ContentType.NOVEL
            2-> DisplayContent.ContentType.CHAT
            else -> DisplayContent.ContentType.NOVEL
        }
        isCoin = this@DbChapterReaderInfo.isLocked?:false
        hidden = this@DbChapterReaderInfo.isHidden?:false
        isCompleteDownload = this@DbChapterReaderInfo.isCompleteDownload
        haveUpdateContent = this@DbChapterReaderInfo.haveUpdateContent
        statusDownloadContent = this@DbChapterReaderInfo.statusDownloadContent ?: 0
        statistics = StatisticsModel().apply {
            totalView = this@DbChapterReaderInfo.totalView
            totalComment = this@DbChapterReaderInfo.totalComment
            totalLike = this@DbChapterReaderInfo.totalLike
        }
        chapterCharacterCount = this@DbChapterReaderInfo.chapterCharacterCount
        chapterPageCount = this@DbChapterReaderInfo.pageCount
        // A null isPurchased becomes false.
        isPurchased = this@DbChapterReaderInfo.isPurchased == true
        seq = this@DbChapterReaderInfo.indexOrder
        coinCost = this@DbChapterReaderInfo.coinPrice
        isOnlyCoin = this@DbChapterReaderInfo.isSelectedCoinOnly?:false
        earlyAccessEndDateUtc = this@DbChapterReaderInfo.earlyAccessEndDateUtc
        if (this@DbChapterReaderInfo.priceFlag != null)
            // valueOf throws IllegalArgumentException if the stored name matches no PriceFlagState
            // constant. When the column is null, the model's own priceFlag is left unchanged.
            priceFlag = StoryChapterV2.PriceFlagState.valueOf(this@DbChapterReaderInfo.priceFlag!!)
    }

}
