/*
 * Holds one ranked story row parsed by Gson from the JSON keys named in @SerializedName, with the
 * content type derived from isComic. DIFF_CALLBACK lets RecyclerView's DiffUtil treat rows sharing
 * storyId and itemViewType as the same item, and dispatch a change only when value equality fails.
 * equals, hashCode and toString all cover the same stored fields, private ones included, so any
 * field difference counts as a content change.
 */
package com.melnevex.tunwalai.android.flow.ranking.comic

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.DataPromotionModel
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.writer.WriterStoryDetailCategoryInfo
import com.melnevex.shared.models.writer.WriterStoryDetailHouseInfo

/**
 * Every property is private or has a private setter; within the class only the tDisplayContentType
 * getter writes one, and Gson fills the rest by setting fields directly.
 */
class RankingInfo {
    companion object {
        const val SECOND_TYPE = 1

        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RankingInfo>() {
            // Identity here is the story and row type. A changed field on the same story makes
            // DiffUtil update the row in place.
            override fun areItemsTheSame(oldItem: RankingInfo, newItem: RankingInfo): Boolean {
                return oldItem.storyId == newItem.storyId && oldItem.itemViewType == newItem.itemViewType
            }

            // Compares every field, so any change rebinds the row.
            override fun areContentsTheSame(oldItem: RankingInfo, newItem: RankingInfo): Boolean {
                return oldItem == newItem
            }

        }
    }

    /**
     * With storyId this is the row identity in DIFF_CALLBACK, so one story appearing under two
     * itemViewType values is treated as two separate items.
     */
    @SerializedName("itemViewType")
    private var itemViewType: Int = 0

    @SerializedName("score")
    var score: Int = 0
        private set

    @SerializedName("scoreDisplay")
    private var scoreDisplay: String? = null

    @SerializedName("storyId")
    private var storyId: Int = 0

    @SerializedName("storyTitle")
    var storyTitle: String? = null
        private set

    @SerializedName("storyImageUrl")
    var storyImageUrl: String? = null
        private set

    @SerializedName("groupId")
    private var groupId: Int = 0

    @SerializedName("groupTitle")
    private var groupTitle: String? = null

    /**
     * Nullable, so a row can carry true, false or no value; a JSON object without this key leaves
     * it null, and hashCode maps that null to 0.
     */
    @SerializedName("isStoryEnd")
    var isStoryEnd: Boolean? = null
        private set

    @SerializedName("isImageAiGenerated")
    var isImageAiGenerated: Boolean = false
        private set

    @SerializedName("writerId")
    private var writerId: Int = 0

    @SerializedName("writerNickname")
    var writerNickname: String? = null
        private set

    @SerializedName("isGoldMedalWriter")
    var isGoldMedalWriter: Boolean = false
        private set

    @SerializedName("linkUrl")
    var linkUrl: String? = null
        private set

    @SerializedName("isCoin")
    var isCoin: Boolean = false
        private set

    @SerializedName("isKey")
    var isKey: Boolean = false
        private set

    @SerializedName("isKeyCountDown")
    var isKeyCountDown: Boolean = false
        private set

    @SerializedName("commentCount")
    var commentCount: Int = 0
        private set

    @SerializedName("viewCount")
    var viewCount: Int = 0
        private set

    @SerializedName("coinCount")
    var coinCount: Int = 0
        private set

    @SerializedName("updatedAt")
    var updatedAt: String = ""
        private set

    @SerializedName("discountAmount")
    var discountAmount: Double = 0.0
        private set

    @SerializedName("isChat")
    var isChat: Boolean = false
        private set

    @SerializedName("isNovel")
    private var isNovel: Boolean = false

    /**
     * Only this flag feeds tDisplayContentType; isNovel is stored and compared but never read
     * there, so isComic true with isNovel true still yields Comic.
     */
    @SerializedName("isComic")
    private var isComic: Boolean = false

    @SerializedName("totalTap")
    var totalTap: Int = 0
        private set

    @SerializedName("exclusiveType")
    var exclusiveType: ExclusiveType? = null
        private set

    /**
     * Initialised through tDisplayContentType while isComic still holds its default false, so this
     * starts as Novel; it changes only when that getter is read again, and equals and hashCode
     * compare this stored value.
     */
    private var displayContentType: DisplayContentType = tDisplayContentType

    /**
     * Gson reads the value from either flashsale or flashSale, and writes it back out under
     * flashsale.
     */
    @SerializedName(value = "flashsale", alternate = ["flashSale"])
    var flashSale: DataPromotionModel? = null
        private set

    @SerializedName("categories")
    private var categories: List<WriterStoryDetailCategoryInfo>? = null

    @SerializedName("house")
    private var house: WriterStoryDetailHouseInfo? = null

    // Derives the content type from isComic and caches it in displayContentType
    val tDisplayContentType: DisplayContentType
        get() {
            val type = if (isComic) DisplayContentType.Comic else DisplayContentType.Novel
            // The getter writes the field on every read, so after Gson sets isComic true, reading
            // tDisplayContentType once turns the stored value from Novel to Comic.
            displayContentType = type
            return type
        }

    /**
     * Checks fields in declaration order and returns false on the first mismatch; it must name the
     * same fields as hashCode so that equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RankingInfo) return false

        if (itemViewType != other.itemViewType) return false
        if (score != other.score) return false
        if (scoreDisplay != other.scoreDisplay) return false
        if (storyId != other.storyId) return false
        if (storyTitle != other.storyTitle) return false
        if (storyImageUrl != other.storyImageUrl) return false
        if (groupId != other.groupId) return false
        if (groupTitle != other.groupTitle) return false
        if (isStoryEnd != other.isStoryEnd) return false
        if (isImageAiGenerated != other.isImageAiGenerated) return false
        if (writerId != other.writerId) return false
        if (writerNickname != other.writerNickname) return false
        if (isGoldMedalWriter != other.isGoldMedalWriter) return false
        if (linkUrl != other.linkUrl) return false
        if (isCoin != other.isCoin) return false
        if (isKey != other.isKey) return false
        if (isKeyCountDown != other.isKeyCountDown) return false
        if (commentCount != other.commentCount) return false
        if (viewCount != other.viewCount) return false
        if (coinCount != other.coinCount) return false
        if (updatedAt != other.updatedAt) return false
        // compareTo is used instead of == on the Doubles: it counts NaN equal to NaN and 0.0
        // unequal to -0.0, which matches Double.hashCode in hashCode, so equal objects still hash
        // alike.
        if (discountAmount.compareTo(other.discountAmount) != 0) return false
        if (isChat != other.isChat) return false
        if (isNovel != other.isNovel) return false
        if (isComic != other.isComic) return false
        if (totalTap != other.totalTap) return false
        if (exclusiveType != other.exclusiveType) return false
        if (displayContentType != other.displayContentType) return false
        if (flashSale != other.flashSale) return false
        if (categories != other.categories) return false
        if (house != other.house) return false

        return true
    }

    /**
     * Folds each field with multiplier 31 in the same order as equals, mapping null to 0; Int
     * fields add their own value and Booleans add 1231 or 1237. For example, itemViewType 1 then
     * score 5 gives 31*1+5 = 36 before the next field, and overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = itemViewType.hashCode()
        result = 31 * result + score.hashCode()
        result = 31 * result + (scoreDisplay?.hashCode() ?: 0)
        result = 31 * result + storyId.hashCode()
        result = 31 * result + (storyTitle?.hashCode() ?: 0)
        result = 31 * result + (storyImageUrl?.hashCode() ?: 0)
        result = 31 * result + groupId.hashCode()
        result = 31 * result + (groupTitle?.hashCode() ?: 0)
        result = 31 * result + (isStoryEnd?.hashCode() ?: 0)
        result = 31 * result + isImageAiGenerated.hashCode()
        result = 31 * result + writerId.hashCode()
        result = 31 * result + (writerNickname?.hashCode() ?: 0)
        result = 31 * result + isGoldMedalWriter.hashCode()
        result = 31 * result + (linkUrl?.hashCode() ?: 0)
        result = 31 * result + isCoin.hashCode()
        result = 31 * result + isKey.hashCode()
        result = 31 * result + isKeyCountDown.hashCode()
        result = 31 * result + commentCount.hashCode()
        result = 31 * result + viewCount.hashCode()
        result = 31 * result + coinCount.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + discountAmount.hashCode()
        result = 31 * result + isChat.hashCode()
        result = 31 * result + isNovel.hashCode()
        result = 31 * result + isComic.hashCode()
        result = 31 * result + totalTap.hashCode()
        result = 31 * result + (exclusiveType?.hashCode() ?: 0)
        result = 31 * result + displayContentType.hashCode()
        result = 31 * result + (flashSale?.hashCode() ?: 0)
        result = 31 * result + (categories?.hashCode() ?: 0)
        result = 31 * result + (house?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every stored field, private ones included, in the order equals checks them; nested
     * values such as categories use their own toString.
     */
    override fun toString(): String {
        return "RankingInfo(itemViewType=$itemViewType, score=$score, scoreDisplay=$scoreDisplay, storyId=$storyId, storyTitle=$storyTitle, storyImageUrl=$storyImageUrl, groupId=$groupId, groupTitle=$groupTitle, isStoryEnd=$isStoryEnd, isImageAiGenerated=$isImageAiGenerated, writerId=$writerId, writerNickname=$writerNickname, isGoldMedalWriter=$isGoldMedalWriter, linkUrl=$linkUrl, isCoin=$isCoin, isKey=$isKey, isKeyCountDown=$isKeyCountDown, commentCount=$commentCount, viewCount=$viewCount, coinCount=$coinCount, updatedAt=$updatedAt, discountAmount=$discountAmount, isChat=$isChat, isNovel=$isNovel, isComic=$isComic, totalTap=$totalTap, exclusiveType=$exclusiveType, displayContentType=$displayContentType, flashSale=$flashSale, categories=$categories, house=$house)"
    }
}
