/*
 * Makes a chapter's discount settings Parcelable: writeToParcel writes each field in a fixed
 * order, and CREATOR reads them back in that same order to rebuild the object. Nullable enums go
 * into the parcel as a 0/1 presence flag, followed by the constant's name when present. Booleans
 * are stored as ints.
 */
package com.melnevex.shared.models.writer

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.DisplayContent.ContentType
import com.melnevex.shared.models.DisplayContent.ContentType.NOVEL

@Keep
data class DiscountChapter(
    var chapterId: Long = 0,
    var storyId: Long = 0,
    var subject: String? = null,
    var status: PublishStatus? = null,
    var displayContent: ContentType? = NOVEL,
    var purchaseOption: PurchaseOptionsInfo? = null,
    var isChecked: Boolean = false,
    var isDisabled: Boolean = false,
    var coinDiscount: Int = if (displayContent == NOVEL) {
        /**
         * The default depends on the displayContent passed to the constructor. NOVEL, which is
         * also its default, gives 300, while any other type or null gives 100. A coinDiscount
         * passed explicitly replaces this value.
         */
        300
    } else {
        100
    },
    var displayPosition: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(chapterId)
        parcel.writeLong(storyId)
        parcel.writeString(subject)
        // The flag lets createFromParcel restore null. The name is read back with valueOf, so it
        // must still match a PublishStatus constant.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(status!!.name)
        }
        if (displayContent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(displayContent!!.name)
        }
        // createFromParcel reads this back with readSerializable and casts it to
        // PurchaseOptionsInfo at this exact position.
        parcel.writeSerializable(purchaseOption)
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeInt(if (isDisabled) 1 else 0)
        parcel.writeInt(coinDiscount)
        parcel.writeInt(displayPosition)
    }

    companion object CREATOR : Parcelable.Creator<DiscountChapter> {

        override fun createFromParcel(parcel: Parcel): DiscountChapter {
            // The arguments are read positionally in the order writeToParcel writes them.
            // Reordering either side, or the constructor parameters, shifts every later field.
            return DiscountChapter(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    PublishStatus.valueOf(parcel.readString()!!)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // valueOf throws when the stored name matches no ContentType constant.
                    ContentType.valueOf(parcel.readString()!!)
                },
                parcel.readSerializable() as PurchaseOptionsInfo?,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DiscountChapter?> {
            return arrayOfNulls(size)
        }
    }
}
