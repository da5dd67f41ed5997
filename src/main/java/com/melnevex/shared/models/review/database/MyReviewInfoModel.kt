/*
 * Room row for the member's own review, which is also written to and read from a Parcel by hand.
 * Columns hold the review content, the author's member id and embedded profile assets, plus
 * timestamps and flags; the tag list is stored through IntListConverter. writeToParcel and
 * Creator.createFromParcel must visit the fields in the same order with the same encodings,
 * because a Parcel carries no field names, so adding a field means editing both.
 */
package com.melnevex.shared.models.review.database

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.melnevex.tunwalai.android.converter.IntListConverter

@Entity(tableName = "my_review_info")
@TypeConverters(IntListConverter::class)
data class MyReviewInfoModel(
  //Review info
  @PrimaryKey(autoGenerate = false) val id: Long = 0L,
  val name: String = "",
  val description: String = "",
  val rating: Float = 0f,
  val tags: List<Int> = emptyList(),
  val isSpoil: Boolean = false,
  //Member info
  val memberId: Long = 0L,
  @Embedded val profileAssets: ReviewProfileAssetsModel? = null,
  //ค่าอื่น ๆ
  val createdAt: String = "",
  val updatedAt: String = "",
  val imageUrl: String = "",
  val isMemberDeleted: Boolean = false,
  val isShowSpoilContent: Boolean = false,
  val seq: Int = -1
) : Parcelable {

  /**
   * No file descriptors are written, so no special content flags are reported.
   */
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
    dest.writeString(name)
    dest.writeString(description)
    dest.writeFloat(rating)
    // Tags are written as a count followed by each id, so [3, 7] writes 2, 3, 7; the reader uses
    // the count to know how many ints follow.
    dest.writeInt(tags.size)
    tags.forEach {
      dest.writeInt(it)
    }
    // Booleans travel as an int, 1 for true and 0 for false; the reader treats any non-zero value
    // as true.
    dest.writeInt(
      when (isSpoil) {
        true -> 1
        else -> 0
      }
    )
    dest.writeLong(memberId)
    // A 0/1 marker comes before the profile assets so that a null can be restored; the nested
    // fields follow only when the marker is 1.
    when (profileAssets) {
      null -> {
        dest.writeInt(0)
      }
      else -> {
        dest.writeInt(1)
        profileAssets.writeToParcel(dest, flags)
      }
    }
    dest.writeString(createdAt)
    dest.writeString(updatedAt)
    dest.writeString(imageUrl)
    dest.writeInt(
      when (isMemberDeleted) {
        true -> 1
        else -> 0
      }
    )
    dest.writeInt(
      when (isShowSpoilContent) {
        true -> 1
        else -> 0
      }
    )
    dest.writeInt(seq)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MyReviewInfoModel> = Creator()
  }

  class Creator : Parcelable.Creator<MyReviewInfoModel> {

    override fun createFromParcel(parcel: Parcel): MyReviewInfoModel {
      val id: Long = parcel.readLong()
      val name: String = parcel.readString()!!
      val description: String = parcel.readString()!!
      val rating: Float = parcel.readFloat()
      // Rebuilds the list from the count written first; a count of 0 gives an empty list.
      val tags = emptyList<Int>().toMutableList().apply {
        val tagSize: Int = parcel.readInt()
        (0 until tagSize).forEach { _ ->
          val tagId = parcel.readInt()
          add(tagId)
        }
      }.toList()
      val isSpoil: Boolean = parcel.readInt() != 0
      val memberId: Long = parcel.readLong()
      // Any non-zero marker means the nested assets follow and are read in place, which keeps the
      // parcel position aligned for createdAt.
      val profileAssets: ReviewProfileAssetsModel? =
        when (parcel.readInt()) {
          0 -> null
          else -> ReviewProfileAssetsModel.CREATOR.createFromParcel(parcel)
        }
      val createdAt: String = parcel.readString()!!
      val updatedAt: String = parcel.readString()!!
      val imageUrl: String = parcel.readString()!!
      val isMemberDeleted: Boolean = parcel.readInt() != 0
      val isShowSpoilContent: Boolean = parcel.readInt() != 0
      val seq = parcel.readInt()
      return MyReviewInfoModel(
        id = id,
        //Review info
        name = name,
        description = description,
        rating = rating,
        tags = tags,
        isSpoil = isSpoil,
        //Member info
        memberId = memberId,
        profileAssets = profileAssets,
        //Other info
        createdAt = createdAt,
        updatedAt = updatedAt,
        imageUrl = imageUrl,
        isMemberDeleted = isMemberDeleted,
        isShowSpoilContent = isShowSpoilContent,
        seq = seq
      )
    }

    override fun newArray(size: Int): Array<MyReviewInfoModel?> {
      return arrayOfNulls(size)
    }
  }
}
