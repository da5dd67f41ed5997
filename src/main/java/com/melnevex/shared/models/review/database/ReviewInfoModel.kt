/*
 * Holds one review as a Room row in review_info and also passes it between Android components as a
 * Parcelable. The tags list is stored through IntListConverter, and the nullable profile assets
 * are embedded as extra columns of the same row. writeToParcel and Creator.createFromParcel must
 * agree on field order and encoding. CREATOR exposes the reader under the name the platform looks
 * up.
 */
package com.melnevex.shared.models.review.database

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.melnevex.tunwalai.android.converter.IntListConverter

@Entity(tableName = "review_info")
@TypeConverters(IntListConverter::class)
data class ReviewInfoModel(
    @PrimaryKey(autoGenerate = false)
    val id: Long = 0L,
    val name: String = "",
    val description: String = "",
    val rating: Float = 0.0f,
    val tags: List<Int> = emptyList(),
    val isSpoil: Boolean = false,
    val memberId: Long = 0L,
    @Embedded
    val profileAssets: ReviewProfileAssetsModel? = null,
    val createdAt: String = "",
    val updatedAt: String = "",
    val imageUrl: String = "",
    val isMemberDeleted: Boolean = false,
    val isShowSpoilContent: Boolean = false,
    val seq: Int = -1
) : Parcelable {

    /**
     * Fields are written in constructor order because createFromParcel reads them back by
     * position, so adding a field means changing both sides at the same spot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeFloat(rating)
        // Tags are written as a count followed by each value, so [3, 7] becomes 2, 3, 7.
        parcel.writeInt(tags.size)
        tags.forEach { parcel.writeInt(it) }
        parcel.writeInt(if (isSpoil) 1 else 0)
        parcel.writeLong(memberId)
        // A 0 or 1 marker tells the reader whether the embedded asset fields follow.
        if (profileAssets == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            profileAssets.writeToParcel(parcel, flags)
        }
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(imageUrl)
        parcel.writeInt(if (isMemberDeleted) 1 else 0)
        parcel.writeInt(if (isShowSpoilContent) 1 else 0)
        parcel.writeInt(seq)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ReviewInfoModel> {
        override fun createFromParcel(parcel: Parcel): ReviewInfoModel {
            // Kotlin evaluates these arguments left to right, which matches the write order. Each
            // readString()!! throws if it reads a null string.
            return ReviewInfoModel(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                mutableListOf<Int>().apply { for (i in 0 until parcel.readInt()) add(parcel.readInt()) },
                parcel.readInt() != 0,
                parcel.readLong(),
                if (parcel.readInt() == 0) null else ReviewProfileAssetsModel.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ReviewInfoModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewInfoModel> = Creator()
    }
}
