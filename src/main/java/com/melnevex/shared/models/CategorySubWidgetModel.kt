/*
 * Holds one content item's fields, filled by Gson from JSON and passed between Android components
 * as a Parcelable. Gson maps JSON keys to the constructor properties by name, and
 * `@SerializedName` maps plain keys such as "impressionUrl" onto the underscore-prefixed private
 * fields. `writeToParcel` and `CREATOR.createFromParcel` form one ordered byte contract: each
 * value must be read back at the same position and with the same type it was written. The badge,
 * drawable and content-type getters are computed from the current field values on each call. The
 * two impression URL getters clear their backing field when read, so whichever caller reads first
 * consumes the URL.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ebook.FlashSaleInfoResponse
import com.melnevex.shared.models.ebook.PriceTierInfo
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import java.util.Locale

/**
 * Gson fills fields by reflection on their names, so keeping this class from being renamed or
 * stripped is what lets the JSON keys still match.
 */
@Keep
data class CategorySubWidgetModel(
  var id: String? = null,
  var seq: Int = 0,
  var name: String? = null,
  var creatorName: String? = null,
  var description: String? = null,
  var tagline: String? = null,
  @SerializedName("appLinkUrl")
  var appLinkUrl: String? = null,
  var linkUrl: String? = null,
  var imageUrl: String? = null,
  @SerializedName("isImageAiGenerated")
  var isImageAiGenerated: Boolean = false,
  @SerializedName("isImageBlurred")
  var isImageBlurred: Boolean = false,
  var backgroundColor: String? = null,
  val imageUrls: List<String>? = arrayListOf(),
  var isMatureContent: Boolean = false,
  val memberId: Int = 0,
  var groupId: Int = 0,
  var groupDesc: String? = null,
  var privateStatus: Int = 0,
  var isGoldMedalStory: Boolean = false,
  var isGoldMedalWriter: Boolean = false,
  var isGoldMedalVideo: Boolean = false,
  var isCoin: Boolean = false,
  var isEnd: Boolean = false,
  var discountAmount: Float = 0f,
  var viewCount: Long? = null,
  var reviewCount: Long? = null,
  var episodeCount: Long? = null,
  var coinCount: Int? = null,
  val isKey: Boolean = false,
  val isKeyCountdown: Boolean = false,
  val fullPrice: PriceTierInfo? = null,
  val flashSale: FlashSaleInfoResponse? = null,
  val totalComment: Int = 0,
  @SerializedName("thirdPartyImpressionUrl")
  private var _thirdPartyImpressionUrl: String? = null,
  @SerializedName("impressionUrl")
  private var _impressionUrl: String? = null,
  @SerializedName("clickUrl")
  val clickUrl: String? = null,
  val rating: Float = 0f,
  val isNovel: Boolean = false,
  val isChat: Boolean = false,
  var profileAssets: ProfileAssetsModel? = null,
  val authorId: Int = 0,
  val authorName: String? = null,
  val chapterCount: Int = 0,
  val chatCount: Int = 0,
  val messageCount: Int = 0,
  val synopsis: String? = null,
  var downloadCount: Int = 0,
  var isComic: Boolean = false,
  var isVideoTicket: Boolean = false,
  var isVideo: Boolean = false,
  var exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive,
  var displayContentType: DisplayContentType? = DisplayContentType.Novel,
  var referenceStories: List<ReferenceStories>? = null,
  var novelComicFlashSale: DataPromotionModel? = null,
  var tags: List<AiCharacterTag>? = null,
  var badgeType: String? = null
) : Parcelable {

  companion object {
    /**
     * `badgeType` is lowercased before it is compared, so these constants must stay lowercase to
     * match.
     */
    private const val OFFICIAL_BADGE_TYPE = "exclusive"
    private const val ORIGINAL_BADGE_TYPE = "original"

    @JvmField
    val CREATOR: Creator<CategorySubWidgetModel> = object : Creator<CategorySubWidgetModel> {
      override fun createFromParcel(parcel: Parcel): CategorySubWidgetModel {
        // Arguments are evaluated top to bottom, so the read order mirrors `writeToParcel`. A
        // nullable value is preceded by an int flag, where 0 means null and skips the value. A
        // Boolean comes back as an int compared with 0. Adding a field means inserting it at the
        // same position on both sides; otherwise every later read is shifted.
        return CategorySubWidgetModel(
          id = parcel.readString(),
          seq = parcel.readInt(),
          name = parcel.readString(),
          creatorName = parcel.readString(),
          description = parcel.readString(),
          tagline = parcel.readString(),
          appLinkUrl = parcel.readString(),
          linkUrl = parcel.readString(),
          imageUrl = parcel.readString(),
          isImageAiGenerated = parcel.readInt() != 0,
          isImageBlurred = parcel.readInt() != 0,
          backgroundColor = parcel.readString(),
          imageUrls = parcel.createStringArrayList(),
          isMatureContent = parcel.readInt() != 0,
          memberId = parcel.readInt(),
          groupId = parcel.readInt(),
          groupDesc = parcel.readString(),
          privateStatus = parcel.readInt(),
          isGoldMedalStory = parcel.readInt() != 0,
          isGoldMedalWriter = parcel.readInt() != 0,
          isGoldMedalVideo = parcel.readInt() != 0,
          isCoin = parcel.readInt() != 0,
          isEnd = parcel.readInt() != 0,
          discountAmount = parcel.readFloat(),
          viewCount = if (parcel.readInt() == 0) null else parcel.readLong(),
          reviewCount = if (parcel.readInt() == 0) null else parcel.readLong(),
          episodeCount = if (parcel.readInt() == 0) null else parcel.readLong(),
          coinCount = if (parcel.readInt() == 0) null else parcel.readInt(),
          isKey = parcel.readInt() != 0,
          isKeyCountdown = parcel.readInt() != 0,
          fullPrice = if (parcel.readInt() == 0) null else PriceTierInfo.CREATOR.createFromParcel(parcel),
          flashSale = if (parcel.readInt() == 0) null else FlashSaleInfoResponse.CREATOR.createFromParcel(parcel),
          totalComment = parcel.readInt(),
          _thirdPartyImpressionUrl = parcel.readString(),
          _impressionUrl = parcel.readString(),
          clickUrl = parcel.readString(),
          rating = parcel.readFloat(),
          isNovel = parcel.readInt() != 0,
          isChat = parcel.readInt() != 0,
          profileAssets = if (parcel.readInt() == 0) null else ProfileAssetsModel.CREATOR.createFromParcel(parcel),
          authorId = parcel.readInt(),
          authorName = parcel.readString(),
          chapterCount = parcel.readInt(),
          chatCount = parcel.readInt(),
          messageCount = parcel.readInt(),
          synopsis = parcel.readString(),
          downloadCount = parcel.readInt(),
          isComic = parcel.readInt() != 0,
          isVideoTicket = parcel.readInt() != 0,
          isVideo = parcel.readInt() != 0,
          exclusiveType = if (parcel.readInt() == 0) null else ExclusiveType.valueOf(parcel.readString()!!),
          displayContentType = if (parcel.readInt() == 0) null else DisplayContentType.valueOf(parcel.readString()!!),
          referenceStories = if (parcel.readInt() == 0) null else ArrayList<ReferenceStories>().apply {
            // The element count is read first and then that many items are decoded in sequence. An
            // empty list written with flag 1 and count 0 comes back as an empty list, not null.
            repeat(parcel.readInt()) { add(ReferenceStories.CREATOR.createFromParcel(parcel)) }
          },
          novelComicFlashSale = if (parcel.readInt() == 0) null else DataPromotionModel.CREATOR.createFromParcel(parcel),
          tags = if (parcel.readInt() == 0) null else ArrayList<AiCharacterTag>().apply {
            repeat(parcel.readInt()) { add(AiCharacterTag.CREATOR.createFromParcel(parcel)) }
          },
          badgeType = parcel.readString()
        )
      }

      // Returns an array of nulls of the requested size, as Parcelable array unmarshalling
      // expects.
      override fun newArray(size: Int): Array<CategorySubWidgetModel?> = arrayOfNulls(size)
    }
  }

  // Example: a `badgeType` of "Exclusive" normalizes to "exclusive" and gives true; a null
  // `badgeType` becomes "" and gives false here and in `isOriginal`.
  val isOfficial: Boolean
    get() = getNormalizedBadgeType() == OFFICIAL_BADGE_TYPE

  val isOriginal: Boolean
    get() = getNormalizedBadgeType() == ORIGINAL_BADGE_TYPE

  private fun getNormalizedBadgeType(): String {
    // `Locale.ROOT` keeps lowercasing independent of the device language, so locale-specific
    // letter rules cannot change the comparison result.
    return badgeType.orEmpty().lowercase(Locale.ROOT)
  }

  // Returns the URL only once; later calls get null.
  val thirdPartyImpressionUrl: String? get() {
    // `_thirdPartyImpressionUrl` is a primary-constructor property, so clearing it here also
    // changes this object's `equals`, `hashCode` and `toString`.
    val url = _thirdPartyImpressionUrl
    // The field is cleared before returning, so a second call returns null. A later
    // `writeToParcel` then also writes null for this URL.
    _thirdPartyImpressionUrl = null
    return url
  }

  // Returns the URL only once; later calls get null.
  val impressionUrl: String? get() {
    // Works like `thirdPartyImpressionUrl`: the first read returns the value and clears
    // `_impressionUrl`, which also changes data-class equality.
    val url = _impressionUrl
    _impressionUrl = null
    return url
  }

  @get:DrawableRes
  val contentTypeDrawableRes: Int
    get() = when {
      // Any item that is not a comic, including chat or video items, gets the novel icon.
      isComic -> R.drawable.ic_type_comic
      else -> R.drawable.ic_type_novel
    }

  @get:DrawableRes
  val goldMedalDrawableRes: Int
    get() = when {
      // 0 stands for "no drawable", so callers must check for 0 before using it as a resource.
      // Comics never get the story medal even when `isGoldMedalStory` is true.
      isGoldMedalStory && !isComic -> R.drawable.ic_gold_medal_story
      else -> 0
    }

  // Has a side effect: it overwrites `displayContentType` from `isComic` and ignores whatever
  // value came from JSON or the parcel. Example: `isComic` = true stores and returns `Comic`;
  // false stores and returns `Novel`.
  fun getTDisplayContentType(): DisplayContentType {
    displayContentType = if (isComic) {
      DisplayContentType.Comic
    } else {
      DisplayContentType.Novel
    }
    return displayContentType ?: DisplayContentType.Novel
  }

  // 0 means the parcel carries no file descriptors.
  override fun describeContents(): Int = 0

  // Must stay in step with `createFromParcel`, because the parcel holds values only, with no field
  // names.
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    dest.writeInt(seq)
    dest.writeString(name)
    dest.writeString(creatorName)
    dest.writeString(description)
    dest.writeString(tagline)
    dest.writeString(appLinkUrl)
    dest.writeString(linkUrl)
    dest.writeString(imageUrl)
    dest.writeInt(if (isImageAiGenerated) 1 else 0)
    dest.writeInt(if (isImageBlurred) 1 else 0)
    dest.writeString(backgroundColor)
    // A null list is written with a length marker, and `createStringArrayList` turns that marker
    // back into null.
    dest.writeStringList(imageUrls)
    dest.writeInt(if (isMatureContent) 1 else 0)
    dest.writeInt(memberId)
    dest.writeInt(groupId)
    dest.writeString(groupDesc)
    dest.writeInt(privateStatus)
    dest.writeInt(if (isGoldMedalStory) 1 else 0)
    dest.writeInt(if (isGoldMedalWriter) 1 else 0)
    dest.writeInt(if (isGoldMedalVideo) 1 else 0)
    dest.writeInt(if (isCoin) 1 else 0)
    dest.writeInt(if (isEnd) 1 else 0)
    dest.writeFloat(discountAmount)
    // Flag 1 then the value, or flag 0 alone. This keeps null distinct from 0, which a bare
    // `writeLong` could not do.
    if (viewCount == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(viewCount!!) }
    if (reviewCount == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(reviewCount!!) }
    if (episodeCount == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(episodeCount!!) }
    if (coinCount == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(coinCount!!) }
    dest.writeInt(if (isKey) 1 else 0)
    dest.writeInt(if (isKeyCountdown) 1 else 0)
    // A nested object writes its own fields inline here, so its `CREATOR` must read them from this
    // same position.
    if (fullPrice == null) dest.writeInt(0) else { dest.writeInt(1); fullPrice.writeToParcel(dest, flags) }
    if (flashSale == null) dest.writeInt(0) else { dest.writeInt(1); flashSale.writeToParcel(dest, flags) }
    dest.writeInt(totalComment)
    // The backing fields are written directly. A URL already taken through its getter is therefore
    // parceled as null.
    dest.writeString(_thirdPartyImpressionUrl)
    dest.writeString(_impressionUrl)
    dest.writeString(clickUrl)
    dest.writeFloat(rating)
    dest.writeInt(if (isNovel) 1 else 0)
    dest.writeInt(if (isChat) 1 else 0)
    if (profileAssets == null) dest.writeInt(0) else { dest.writeInt(1); profileAssets!!.writeToParcel(dest, flags) }
    dest.writeInt(authorId)
    dest.writeString(authorName)
    dest.writeInt(chapterCount)
    dest.writeInt(chatCount)
    dest.writeInt(messageCount)
    dest.writeString(synopsis)
    dest.writeInt(downloadCount)
    dest.writeInt(if (isComic) 1 else 0)
    dest.writeInt(if (isVideoTicket) 1 else 0)
    dest.writeInt(if (isVideo) 1 else 0)
    // Enums travel by constant name and are rebuilt with `valueOf`, which throws if the name is
    // not a constant of the enum.
    if (exclusiveType == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeString(exclusiveType!!.name) }
    if (displayContentType == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeString(displayContentType!!.name) }
    // Writes the flag, then the size, then each element in list order, matching the `repeat` loop
    // on the read side.
    if (referenceStories == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(referenceStories!!.size); for (item in referenceStories!!) item.writeToParcel(dest, flags) }
    if (novelComicFlashSale == null) dest.writeInt(0) else { dest.writeInt(1); novelComicFlashSale!!.writeToParcel(dest, flags) }
    if (tags == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(tags!!.size); for (item in tags!!) item.writeToParcel(dest, flags) }
    // `badgeType` is the last value, so any new field must be added after it on both sides or
    // inserted at matching positions.
    dest.writeString(badgeType)
  }
}
