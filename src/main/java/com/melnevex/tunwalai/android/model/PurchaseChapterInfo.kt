/*
 * Carries the details of a chapter purchase between Android components through a Parcel, and adds
 * value equality and a readable string form. writeToParcel writes the fields in a fixed order and
 * the CREATOR's createFromParcel reads them back in that same order, so the two must always change
 * together. priceType and trackingContentType are encoded by their own types' parcel methods. The
 * three nullable Booleans are written as a presence flag followed by the value. equals and
 * hashCode cover all sixteen constructor properties.
 */
package com.melnevex.tunwalai.android.model

import android.os.Parcel
import android.os.Parcelable
import com.melnevex.shared.models.story_detail.StoryFlashSaleModel
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController

class PurchaseChapterInfo(
    val storyId: String? = null,
    val chapterId: String? = null,
    val coverUrl: String? = null,
    val storyName: String,
    var chapterName: String? = null,
    var qty: Int,
    var priceType: SupportType = SupportType.UNDEFINE,
    var code: String? = null,
    var trackingContentType: AppsflyerTrackingController.ContentType = AppsflyerTrackingController.ContentType.NOVEL,
    val chapterNumber: Int = 0,
    val writerUserId: String?,
    val category: Int,
    val isBookCompleted: Boolean?,
    val isCoinOnly: Boolean?,
    val isEarlyAccess: Boolean?,
    var flashSale: StoryFlashSaleModel? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PurchaseChapterInfo> {
            // Arguments are read in constructor order, which must match the write order in
            // writeToParcel. storyName is asserted with !!, which holds for data written by
            // writeToParcel because storyName is non-null there. Each nullable Boolean reads its
            // flag first and reads a second int only when that flag is nonzero.
            override fun createFromParcel(parcel: Parcel) = PurchaseChapterInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                SupportType.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                AppsflyerTrackingController.ContentType.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                (if (parcel.readInt() == 0) null else parcel.readInt() != 0),
                (if (parcel.readInt() == 0) null else parcel.readInt() != 0),
                (if (parcel.readInt() == 0) null else parcel.readInt() != 0),
                parcel.readParcelable(PurchaseChapterInfo::class.java.classLoader)
            )
            // Returns an array of nulls of the requested size for the platform to fill.
            override fun newArray(size: Int): Array<PurchaseChapterInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(storyId)
        dest.writeString(chapterId)
        dest.writeString(coverUrl)
        dest.writeString(storyName)
        dest.writeString(chapterName)
        dest.writeInt(qty)
        // This value is read back by SupportType.CREATOR at the matching position, so that type
        // must read exactly as many values as it writes or every later field shifts.
        priceType.writeToParcel(dest, flags)
        dest.writeString(code)
        // Like priceType, this is read back by ContentType.CREATOR, so its write and read counts
        // must agree.
        trackingContentType.writeToParcel(dest, flags)
        dest.writeInt(chapterNumber)
        dest.writeString(writerUserId)
        dest.writeInt(category)
        // Encoding example: null writes a single 0, true writes 1 then 1, and false writes 1 then
        // 0. This keeps the int count aligned with the reader's flag check.
        if (isBookCompleted != null) {
            dest.writeInt(1)
            dest.writeInt(if (isBookCompleted) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (isCoinOnly != null) {
            dest.writeInt(1)
            dest.writeInt(if (isCoinOnly) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (isEarlyAccess != null) {
            dest.writeInt(1)
            dest.writeInt(if (isEarlyAccess) 1 else 0)
        } else {
            dest.writeInt(0)
        }

        // writeParcelable also records the class, which lets flashSale be null. It is read back
        // with readParcelable using this class's loader.
        dest.writeParcelable(flashSale, flags)
    }

    /**
     * Returns 0 because no field carries special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all sixteen properties with ==, so nullable fields match when both are null. The
     * flashSale comparison depends on StoryFlashSaleModel's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseChapterInfo) return false

        if (storyId != other.storyId) return false
        if (chapterId != other.chapterId) return false
        if (coverUrl != other.coverUrl) return false
        if (storyName != other.storyName) return false
        if (chapterName != other.chapterName) return false
        if (qty != other.qty) return false
        if (priceType != other.priceType) return false
        if (code != other.code) return false
        if (trackingContentType != other.trackingContentType) return false
        if (chapterNumber != other.chapterNumber) return false
        if (writerUserId != other.writerUserId) return false
        if (category != other.category) return false
        if (isBookCompleted != other.isBookCompleted) return false
        if (isCoinOnly != other.isCoinOnly) return false
        if (isEarlyAccess != other.isEarlyAccess) return false
        if (flashSale != other.flashSale) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31, and a null field adds 0. Because
     * several properties are var, changing one after the object is used as a hash key changes its
     * hash.
     */
    override fun hashCode(): Int {
        var result = storyId?.hashCode() ?: 0
        result = 31 * result + (chapterId?.hashCode() ?: 0)
        result = 31 * result + (coverUrl?.hashCode() ?: 0)
        result = 31 * result + storyName.hashCode()
        result = 31 * result + (chapterName?.hashCode() ?: 0)
        result = 31 * result + qty
        result = 31 * result + priceType.hashCode()
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + trackingContentType.hashCode()
        result = 31 * result + chapterNumber
        result = 31 * result + (writerUserId?.hashCode() ?: 0)
        result = 31 * result + category
        result = 31 * result + (isBookCompleted?.hashCode() ?: 0)
        result = 31 * result + (isCoinOnly?.hashCode() ?: 0)
        result = 31 * result + (isEarlyAccess?.hashCode() ?: 0)
        result = 31 * result + (flashSale?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PurchaseChapterInfo(storyId=$storyId, chapterId=$chapterId, coverUrl=$coverUrl, storyName=$storyName, chapterName=$chapterName, qty=$qty, priceType=$priceType, code=$code, trackingContentType=$trackingContentType, chapterNumber=$chapterNumber, writerUserId=$writerUserId, category=$category, isBookCompleted=$isBookCompleted, isCoinOnly=$isCoinOnly, isEarlyAccess=$isEarlyAccess, flashSale=$flashSale)"
    }

}
