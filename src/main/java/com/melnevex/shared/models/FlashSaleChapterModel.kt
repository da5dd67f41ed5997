/*
 * Holds one flash-sale chapter entry, filled from JSON through the serialized names and passed
 * between Android components as a Parcelable. writeToParcel writes the fields in constructor
 * order, and CREATOR.createFromParcel reads them back in that same order, so the two must be
 * changed together. The content type also chooses the icon drawn for the chapter.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.google.gson.annotations.SerializedName
import com.melnevex.tunwalai.android.R
import com.melnevex.shared.models.DisplayContent

data class FlashSaleChapterModel (
    @SerializedName("chapterId")
    val chapterId: Int? = 0,
    @SerializedName("chapterTitle")
    val chapterTitle: String? = null,
    @SerializedName("contentType")
    val contentType: DisplayContent.ContentType? = null,
    @SerializedName("chapterSeq")
    val chapterSeq: Int? = 0,
    @SerializedName("promotionPrice")
    val promotionPrice: Int? = 0,
    @SerializedName("fullPrice")
    val fullPrice: Int? = 0) : Parcelable {

    @DrawableRes
    fun getContentTypeDrawableRes(): Int {
        // Only COMIC and CHAT have their own icons, and any other type or a null contentType falls
        // back to ic_flashsale_type_novel.
        return when (contentType) {
            DisplayContent.ContentType.COMIC -> R.drawable.ic_type_comic
            DisplayContent.ContentType.CHAT -> R.drawable.ic_flashsale_type_chat
            else -> R.drawable.ic_flashsale_type_novel
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null chapterId writes only the flag 0, while 42 writes 1 and then 42.
        if (chapterId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(chapterId)
        }
        // The title has no presence flag because writeString records null itself and readString
        // returns it.
        dest.writeString(chapterTitle)
        if (contentType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum goes by its name and is rebuilt with valueOf, which throws on a name the
            // enum no longer has.
            dest.writeString(contentType.name)
        }
        if (chapterSeq == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(chapterSeq)
        }
        if (promotionPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(promotionPrice)
        }
        if (fullPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(fullPrice)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlashSaleChapterModel> {
        // Each nullable field is preceded by a 0/1 presence flag
        override fun createFromParcel(parcel: Parcel): FlashSaleChapterModel {
            // Arguments are read by position in write order: flag and id, title, flag and type
            // name, then flag and value for seq, promotion price and full price.
            return FlashSaleChapterModel(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else DisplayContent.ContentType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() != 0) parcel.readInt() else null)
        }

        override fun newArray(size: Int): Array<FlashSaleChapterModel?> {
            return arrayOfNulls(size)
        }
    }
}
