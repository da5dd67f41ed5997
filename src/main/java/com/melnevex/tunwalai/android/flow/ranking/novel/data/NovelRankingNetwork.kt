/*
 * Gson model for one entry of a novel ranking response, with each private field filled by
 * reflection from the JSON key named in its SerializedName. The nullable fields stay null when
 * their key is missing, and id stays 0. No accessors are declared in the class, so it is only read
 * through its own equals, hashCode and toString. All three cover every field, and imageUrls must
 * have been set by deserialization first, because reading an unset lateinit property throws
 * UninitializedPropertyAccessException.
 */
package com.melnevex.tunwalai.android.flow.ranking.novel.data

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.ExclusiveType

@StabilityInferred(parameters = 0)
class NovelRankingNetwork {

    /**
     * Gson matches on the SerializedName string, not the Kotlin name, so the property can be
     * renamed but the string must match the server key.
     */
    @SerializedName("coinCount")
    private var coinCount: Int? = null

    @SerializedName("description")
    private var description: String? = null

    @SerializedName("discountAmount")
    private var discountAmount: Double? = null

    /**
     * Gson maps this by constant name; a value in the JSON with no matching constant is read as
     * null.
     */
    @SerializedName("exclusiveType")
    private var exclusiveType: ExclusiveType? = null

    @SerializedName("groupDesc")
    private var groupDesc: String? = null

    @SerializedName("groupId")
    private var groupId: Int? = null

    /**
     * A non-null Int compiles to a primitive field, so a missing key or a JSON null leaves it at
     * 0.
     */
    @SerializedName("id")
    private var id: Int = 0

    @SerializedName("imageUrl")
    private var imageUrl: String? = null

    /**
     * Declared as Any, so Gson stores whatever shape arrives: a JSON array becomes a List, an
     * object a Map, a number a Double and a string a String.
     */
    @SerializedName("imageUrls")
    private lateinit var imageUrls: Any

    @SerializedName("impressionUrl")
    private var impressionUrl: String? = null

    @SerializedName("isChat")
    private var isChat: Boolean? = null

    @SerializedName("isCoin")
    private var isCoin: Boolean? = null

    @SerializedName("isEnd")
    private var isEnd: Boolean? = null

    @SerializedName("isGoldMedalStory")
    private var isGoldMedalStory: Boolean? = null

    @SerializedName("isGoldMedalWriter")
    private var isGoldMedalWriter: Boolean? = null

    @SerializedName("isKey")
    private var isKey: Boolean? = null

    @SerializedName("isKeyCountDown")
    private var isKeyCountDown: Boolean? = null

    @SerializedName("isMatureContent")
    private var isMatureContent: Boolean? = null

    @SerializedName("isNovel")
    private var isNovel: Boolean? = null

    @SerializedName("linkUrl")
    private var linkUrl: String? = null

    /**
     * Kept as raw strings exactly as received; no date parsing happens here.
     */
    @SerializedName("maxEarlyAccessEnd")
    private var maxEarlyAccessEnd: String? = null

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("privateStatus")
    private var privateStatus: Int? = null

    @SerializedName("thirdPartyImpressionUrl")
    private var thirdPartyImpressionUrl: String? = null

    @SerializedName("total")
    private var total: Int? = null

    @SerializedName("totalComment")
    private var totalComment: Int? = null

    @SerializedName("totalTap")
    private var totalTap: Int? = null

    @SerializedName("updateDate")
    private var updateDate: String? = null

    @SerializedName("viewCount")
    private var viewCount: Int? = null

    /**
     * Two entries are equal only if all fields match, including the nested imageUrls structure;
     * the order of the checks only decides which mismatch returns false first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NovelRankingNetwork) return false

        if (coinCount != other.coinCount) return false
        if (description != other.description) return false
        // Boxed equals() comparison rather than IEEE 754 comparison
        if ((discountAmount as Any?) != (other.discountAmount as Any?)) return false
        if (groupDesc != other.groupDesc) return false
        if (groupId != other.groupId) return false
        if (id != other.id) return false
        if (imageUrl != other.imageUrl) return false
        // Relies on the equals of the structures Gson built, so two lists with the same items in
        // the same order compare equal.
        if (imageUrls != other.imageUrls) return false
        if (impressionUrl != other.impressionUrl) return false
        if (isChat != other.isChat) return false
        if (isCoin != other.isCoin) return false
        if (isEnd != other.isEnd) return false
        if (isGoldMedalStory != other.isGoldMedalStory) return false
        if (isGoldMedalWriter != other.isGoldMedalWriter) return false
        if (isKey != other.isKey) return false
        if (isKeyCountDown != other.isKeyCountDown) return false
        if (isMatureContent != other.isMatureContent) return false
        if (isNovel != other.isNovel) return false
        if (linkUrl != other.linkUrl) return false
        if (maxEarlyAccessEnd != other.maxEarlyAccessEnd) return false
        if (name != other.name) return false
        if (privateStatus != other.privateStatus) return false
        if (thirdPartyImpressionUrl != other.thirdPartyImpressionUrl) return false
        if (total != other.total) return false
        if (totalComment != other.totalComment) return false
        if (totalTap != other.totalTap) return false
        if (updateDate != other.updateDate) return false
        if (viewCount != other.viewCount) return false
        if (exclusiveType != other.exclusiveType) return false

        return true
    }

    /**
     * Mixes exactly the fields equals compares, so equal entries always produce equal hashes;
     * moving a line changes the hash values but keeps that rule.
     */
    override fun hashCode(): Int {
        var result = coinCount?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        // Double.hashCode agrees with the boxed comparison in equals: 0.0 and -0.0 are unequal and
        // hash differently, while two NaN values are equal and hash the same.
        result = 31 * result + (discountAmount?.hashCode() ?: 0)
        result = 31 * result + (groupDesc?.hashCode() ?: 0)
        result = 31 * result + (groupId?.hashCode() ?: 0)
        // id can never be null, so it needs no fallback to 0 like the others.
        result = 31 * result + id.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        // This throws if imageUrls was never set, just as the equals check does.
        result = 31 * result + imageUrls.hashCode()
        result = 31 * result + (impressionUrl?.hashCode() ?: 0)
        result = 31 * result + (isChat?.hashCode() ?: 0)
        result = 31 * result + (isCoin?.hashCode() ?: 0)
        result = 31 * result + (isEnd?.hashCode() ?: 0)
        result = 31 * result + (isGoldMedalStory?.hashCode() ?: 0)
        result = 31 * result + (isGoldMedalWriter?.hashCode() ?: 0)
        result = 31 * result + (isKey?.hashCode() ?: 0)
        result = 31 * result + (isKeyCountDown?.hashCode() ?: 0)
        result = 31 * result + (isMatureContent?.hashCode() ?: 0)
        result = 31 * result + (isNovel?.hashCode() ?: 0)
        result = 31 * result + (linkUrl?.hashCode() ?: 0)
        result = 31 * result + (maxEarlyAccessEnd?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (privateStatus?.hashCode() ?: 0)
        result = 31 * result + (thirdPartyImpressionUrl?.hashCode() ?: 0)
        result = 31 * result + (total?.hashCode() ?: 0)
        result = 31 * result + (totalComment?.hashCode() ?: 0)
        result = 31 * result + (totalTap?.hashCode() ?: 0)
        result = 31 * result + (updateDate?.hashCode() ?: 0)
        result = 31 * result + (viewCount?.hashCode() ?: 0)
        result = 31 * result + (exclusiveType?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field in the same order as equals and hashCode, with null values shown as
     * "null".
     */
    override fun toString(): String {
        return "NovelRankingNetwork(" +
                "coinCount=$coinCount, " +
                "description=$description, " +
                "discountAmount=$discountAmount, " +
                "groupDesc=$groupDesc, " +
                "groupId=$groupId, " +
                "id=$id, " +
                "imageUrl=$imageUrl, " +
                "imageUrls=$imageUrls, " +
                "impressionUrl=$impressionUrl, " +
                "isChat=$isChat, " +
                "isCoin=$isCoin, " +
                "isEnd=$isEnd, " +
                "isGoldMedalStory=$isGoldMedalStory, " +
                "isGoldMedalWriter=$isGoldMedalWriter, " +
                "isKey=$isKey, " +
                "isKeyCountDown=$isKeyCountDown, " +
                "isMatureContent=$isMatureContent, " +
                "isNovel=$isNovel, " +
                "linkUrl=$linkUrl, " +
                "maxEarlyAccessEnd=$maxEarlyAccessEnd, " +
                "name=$name, " +
                "privateStatus=$privateStatus, " +
                "thirdPartyImpressionUrl=$thirdPartyImpressionUrl, " +
                "total=$total, " +
                "totalComment=$totalComment, " +
                "totalTap=$totalTap, " +
                "updateDate=$updateDate, " +
                "viewCount=$viewCount, " +
                "exclusiveType=$exclusiveType" +
                ")"
    }
}
