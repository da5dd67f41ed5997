/*
 * Models a writer-side chapter record that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. Several fields accept alternate JSON key names. writeToParcel
 * flattens the fields in a fixed order, and Creator.createFromParcel reads them back in that same
 * order, so both must change together whenever a field is added, removed or reordered. Nullable
 * fields carry a presence int before their value, and the companion's CREATOR hands Creator to the
 * platform.
 */
package com.melnevex.shared.models.writer

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.DisplayContent

@Keep
data class ChapterInfo(
    @SerializedName(
        value = "chapterId",
        alternate = ["id"]
    )
    var chapterId: Long = 0,
    var storyId: Long = 0,
    @SerializedName(
        value = "subject",
        alternate = ["title"]
    )
    var subject: String? = null,
    var detail: String? = null,
    var tags: String? = null,
    var sort: Int = 0,
    @SerializedName(
        value = "isEnableCoin",
        alternate = ["isCoin"]
    )
    var isEnableCoin: Boolean = false,
    var isCoinOnly: Boolean = false,
    @SerializedName(
        value = "coinCost",
        alternate = ["coinPrice", "keyPrice"]
    )
    var coinCost: Int = 0,
    var status: Int? = null,
    @SerializedName("isPublish")
    var isPublish: Boolean? = null,
    @SerializedName("senderId")
    var senderId: Long? = null,
    @SerializedName(
        value = "updateDate",
        alternate = ["updatedAt"]
    )
    var updateDate: String? = null,
    var priceList: IntArray? = null,
    var canSetCoin: Boolean = false,
    var earlyAccessPeriod: Int = 0,
    var defaultEarlyAccessPeriod: Int = 0,
    var earlyAccessSecondLeft: Int = 0,
    var earlyAccessEndDateUtc: String? = "",
    var seq: Int = 0,
    @SerializedName("pageCount")
    var pageCount: Int = 0,
    @SerializedName("writerNote")
    var writerNote: String? = null,
    @SerializedName("chapterSchedulePublish")
    var chapterSchedulePostModel: ChapterSchedulePostModel? = null,
    @SerializedName(
        value = "displayContent",
        alternate = ["contentType"]
    )
    var displayContent: DisplayContent.ContentType? = DisplayContent.ContentType.NOVEL,

    @SerializedName("purchaseOptions")
    var purchaseOption: PurchaseOptionsInfo? = null
) : Parcelable {
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeLong(chapterId)
        dest.writeLong(storyId)
        dest.writeString(subject)
        dest.writeString(detail)
        dest.writeString(tags)
        dest.writeInt(sort)
        // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isEnableCoin) 1 else 0)
        dest.writeInt(if (isCoinOnly) 1 else 0)
        dest.writeInt(coinCost)
        // Nullable values are guarded by a flag: 0 means null and nothing follows, 1 means the
        // value follows. For example, status = 5 writes 1 then 5, while null writes only 0. If one
        // side skipped the flag, every later read would shift.
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status!!)
        }
        if (isPublish == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A set isPublish takes two ints, the flag 1 and then 1 or 0 for its value. A null one
            // takes a single 0.
            dest.writeInt(if (isPublish == true) 1 else 0)
        }
        if (senderId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(senderId!!)
        }
        dest.writeString(updateDate)
        // writeIntArray also records a null array, and createIntArray gives null back for it, so
        // priceList needs no flag of its own.
        dest.writeIntArray(priceList)
        dest.writeInt(if (canSetCoin) 1 else 0)
        dest.writeInt(earlyAccessPeriod)
        dest.writeInt(defaultEarlyAccessPeriod)
        dest.writeInt(earlyAccessSecondLeft)
        dest.writeString(earlyAccessEndDateUtc)
        dest.writeInt(seq)
        dest.writeInt(pageCount)
        dest.writeString(writerNote)

        if (chapterSchedulePostModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested model writes its fields inline at this point. Its own CREATOR reads them
            // back right after the flag.
            chapterSchedulePostModel?.writeToParcel(dest, flags)
        }

        if (displayContent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum travels by constant name. Renaming a constant makes valueOf throw when it
            // reads a parcel that holds the old name.
            dest.writeString(displayContent?.name)
        }

        // The object is written in Java serialized form, so PurchaseOptionsInfo must be
        // Serializable. Null is written and read back as null.
        dest.writeSerializable(purchaseOption)
    }

    // 0 declares that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChapterInfo> {
        override fun createFromParcel(parcel: Parcel): ChapterInfo {
            // Kotlin evaluates these named arguments top to bottom, so their order here is the
            // read order and must match writeToParcel field for field.
            return ChapterInfo(
                chapterId = parcel.readLong(),
                storyId = parcel.readLong(),
                subject = parcel.readString(),
                detail = parcel.readString(),
                tags = parcel.readString(),
                sort = parcel.readInt(),
                isEnableCoin = parcel.readInt() != 0,
                isCoinOnly = parcel.readInt() != 0,
                coinCost = parcel.readInt(),
                status = if (parcel.readInt() == 0) null else parcel.readInt(),
                isPublish = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                senderId = if (parcel.readInt() == 0) null else parcel.readLong(),
                updateDate = parcel.readString(),
                priceList = parcel.createIntArray(),
                canSetCoin = parcel.readInt() != 0,
                earlyAccessPeriod = parcel.readInt(),
                defaultEarlyAccessPeriod = parcel.readInt(),
                earlyAccessSecondLeft = parcel.readInt(),
                earlyAccessEndDateUtc = parcel.readString(),
                seq = parcel.readInt(),
                pageCount = parcel.readInt(),
                writerNote = parcel.readString(),
                chapterSchedulePostModel = if (parcel.readInt() != 0) ChapterSchedulePostModel.CREATOR.createFromParcel(
                    parcel
                ) else null,
                displayContent = if (parcel.readInt() == 0) null else DisplayContent.ContentType.valueOf(
                    parcel.readString()!!
                ),
                purchaseOption = parcel.readSerializable() as PurchaseOptionsInfo?,
            )
        }

        /**
         * Returns an all-null array of the requested size.
         */
        override fun newArray(size: Int): Array<ChapterInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChapterInfo> = Creator()
    }
}
