/*
 * Holds one chapter as Gson reads it, derives its price state from the purchase options and copies
 * itself into a ChapterModel. priceFlag is computed once, on first read, and parseToChapterModel
 * reads it. So purchaseOptions must be set before either is first used, and later changes to it
 * are not seen. The two type converters let Room store PriceFlagState by its constant name.
 */
package com.melnevex.shared.models.v2.story

import androidx.room.TypeConverter
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.models.DisplayContent

class StoryChapterV2 {
    var id: Int? = null
    var storyId: Int? = null

    var title: String? = null

    var pageCount: Int = 0

    @SerializedName("updatedAt")
    var updateAt: String? = null

    var chapterSchedulePublish: ChapterSchedulePostModel? = null
    var purchaseOptions: PurchaseOptionsInfo? = null

    var contentType: DisplayContent.ContentType = DisplayContent.ContentType.NOVEL

    fun parseToChapterModel(): ChapterModel = ChapterModel().apply {
        id = this@StoryChapterV2.id.toString()
        name = this@StoryChapterV2.title ?: "-"
        update = this@StoryChapterV2.updateAt ?: "-"
        chapterPageCount = this@StoryChapterV2.pageCount
        chapterCharacterCount = this@StoryChapterV2.pageCount
        contentType = this@StoryChapterV2.contentType
        priceFlag = this@StoryChapterV2.priceFlag
        purchaseOption = this@StoryChapterV2.purchaseOptions
        // Without a coin option, coinCost keeps ChapterModel's own default.
        if (this@StoryChapterV2.purchaseOptions?.coin != null) {
            val parsePrice = this@StoryChapterV2.purchaseOptions?.coin?.price
            coinCost = parsePrice ?: 0
        }
        if (this@StoryChapterV2.purchaseOptions?.earlyAccessEndDateUtc != null) {
            earlyAccessEndDateUtc = this@StoryChapterV2.purchaseOptions?.earlyAccessEndDateUtc
        }
        // EARLYACESS and UNDEFINE also count as coin here.
        isCoin = this@StoryChapterV2.priceFlag != PriceFlagState.FREE
        // True only when coin is the sole option; coin plus key gives false.
        isOnlyCoin = this@StoryChapterV2.purchaseOptions?.coin != null
                && this@StoryChapterV2.purchaseOptions?.key == null
                && this@StoryChapterV2.purchaseOptions?.free == null
        chapterSchedulePublish = this@StoryChapterV2.chapterSchedulePublish
    }

    val priceFlag: PriceFlagState by lazy {
        when {
            // Free beats early access or key, which beat coin: free plus coin gives FREE.
            this@StoryChapterV2.purchaseOptions?.free != null -> PriceFlagState.FREE
            this@StoryChapterV2.purchaseOptions?.earlyAccessEndDateUtc != null || this@StoryChapterV2.purchaseOptions?.key != null -> PriceFlagState.EARLYACESS
            this@StoryChapterV2.purchaseOptions?.coin != null -> PriceFlagState.COIN
            else -> PriceFlagState.UNDEFINE
        }
    }

    @TypeConverter
    fun stringToPriceFlag(type: String?): PriceFlagState {
        // Null gives UNDEFINE; text that is not an exact constant name makes valueOf throw.
        return PriceFlagState.valueOf(type ?: "UNDEFINE")
    }

    @TypeConverter
    fun priceFlagToString(priceFlag: PriceFlagState): String {
        return priceFlag.name
    }

    enum class PriceFlagState {
        /**
         * Gson uses these lowercase names; the Room converters use the uppercase constant names.
         */
        @SerializedName("coin")
        COIN,

        @SerializedName("earlyacess")
        EARLYACESS,

        @SerializedName("free")
        FREE,

        @SerializedName("undefine")
        UNDEFINE
    }
}
