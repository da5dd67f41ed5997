/*
 * Holds one review as shown on screen, can turn it into a ReviewInfoModel, and lets Android pass
 * it between components as a Parcelable. writeToParcel and Creator.createFromParcel must keep the
 * same field order and encoding, because a Parcel stores values by position with no field names.
 * Booleans travel as ints 0 or 1, the tag list as its length followed by its elements, and each
 * nullable count as a presence flag followed by the value. CREATOR gives the framework a Creator
 * instance to rebuild the object.
 */
package com.melnevex.shared.models.review

import android.os.Parcel
import android.os.Parcelable
import androidx.room.TypeConverters
import com.melnevex.shared.models.review.database.ReviewInfoModel
import com.melnevex.shared.models.review.database.ReviewProfileAssetsModel
import com.melnevex.tunwalai.android.converter.IntListConverter

@TypeConverters(IntListConverter::class)
data class ReviewInfoDisplayedModel(
    val id: Long = 0,
    val name: String = "",
    val description: String = "",
    val rating: Float = 0f,
    val tags: List<Int> = emptyList(),
    val isSpoil: Boolean = false,
    val memberId: Long = 0,
    val likeCount: Int? = 0,
    val replyCount: Int? = 0,
    var profileFrameUrl: String? = null,
    var profileBadgeUrl: String? = null,
    val createdAt: String = "",
    val updatedAt: String = "",
    val imageUrl: String = "",
    val isMemberDeleted: Boolean = false,
    val isShowSpoilContent: Boolean = false,
    val isLiked: Boolean = false,
    val seq: Int = -1
) : Parcelable {

    /**
     * Builds the storage model by position and puts the frame and badge URLs into one
     * ReviewProfileAssetsModel; likeCount, replyCount and isLiked are not passed on, so the
     * conversion drops them.
     */
    fun asReviewInfoModel() : ReviewInfoModel {
        return ReviewInfoModel(
            id,
            name,
            description,
            rating,
            tags,
            isSpoil,
            memberId,
            ReviewProfileAssetsModel(
                profileFrameUrl,
                profileBadgeUrl
            ),
            createdAt,
            updatedAt,
            imageUrl,
            isMemberDeleted,
            isShowSpoilContent,
            seq
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeFloat(rating)

        // Writes the tag count first so the reader knows how many ints follow; for tags [3, 7] the
        // parcel gets 2, 3, 7.
        parcel.writeInt(tags.size)
        tags.forEach { parcel.writeInt(it) }
        parcel.writeInt(if (isSpoil) 1 else 0)
        parcel.writeLong(memberId)
        // A 0 marks a null count and no value is written; otherwise a 1 comes before the value, so
        // likeCount 5 becomes 1, 5.
        if (likeCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(likeCount)
        }
        if (replyCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(replyCount)
        }
        // These two URLs may be null; writeString records a null, so the reader gets null back.
        parcel.writeString(profileFrameUrl)
        parcel.writeString(profileBadgeUrl)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(imageUrl)
        parcel.writeInt(if (isMemberDeleted) 1 else 0)
        parcel.writeInt(if (isShowSpoilContent) 1 else 0)
        parcel.writeInt(if (isLiked) 1 else 0)
        parcel.writeInt(seq)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ReviewInfoDisplayedModel> {
        override fun createFromParcel(parcel: Parcel): ReviewInfoDisplayedModel {
            val id = parcel.readLong()
            // The non-null assertion throws if a null string comes back here; the writer always
            // writes this value from a non-null property.
            val name = parcel.readString()!!
            val description = parcel.readString()!!
            val rating = parcel.readFloat()
            // Reads the length written before the tags, then reads exactly that many ints.
            val numTags = parcel.readInt()
            val tags = ArrayList<Int>(numTags)
            repeat(numTags) { tags.add(parcel.readInt()) }
            val isSpoil = parcel.readInt() != 0
            val memberId = parcel.readLong()
            // Reads the presence flag, then reads the count only when the flag is non-zero, which
            // mirrors the writer's 0 or 1-then-value encoding.
            val likeCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val replyCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val profileFrameUrl = parcel.readString()
            val profileBadgeUrl = parcel.readString()
            val createdAt = parcel.readString()!!
            val updatedAt = parcel.readString()!!
            val imageUrl = parcel.readString()!!
            val isMemberDeleted = parcel.readInt() != 0
            val isShowSpoilContent = parcel.readInt() != 0
            val isLiked = parcel.readInt() != 0
            val seq = parcel.readInt()

            return ReviewInfoDisplayedModel(
                id,
                name,
                description,
                rating,
                tags,
                isSpoil,
                memberId,
                likeCount,
                replyCount,
                profileFrameUrl,
                profileBadgeUrl,
                createdAt,
                updatedAt,
                imageUrl,
                isMemberDeleted,
                isShowSpoilContent,
                isLiked,
                seq
            )

        }

        override fun newArray(size: Int): Array<ReviewInfoDisplayedModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewInfoDisplayedModel> = Creator()
    }
}
