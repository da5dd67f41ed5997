/*
 * Holds eight stat counts, each defaulting to zero, and writes them to and reads them from a
 * Parcel so they can be passed between Android components.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import android.os.Parcel
import android.os.Parcelable

data class PromoteTemplateStatInfo(
  val view: Long = 0,
  val like: Long = 0,
  val comments: Long = 0,
  val chapters: Long = 0,
  val favorite: Long = 0,
  val page: Long = 0,
  val download: Long = 0,
  val review: Long = 0
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(view)
    parcel.writeLong(like)
    parcel.writeLong(comments)
    parcel.writeLong(chapters)
    parcel.writeLong(favorite)
    parcel.writeLong(page)
    parcel.writeLong(download)
    parcel.writeLong(review)
  }

  /**
   * Returns 0 because no field holds a file descriptor.
   */
  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<PromoteTemplateStatInfo> {
      override fun createFromParcel(parcel: Parcel): PromoteTemplateStatInfo {
        // Reads the eight longs by position in the same order writeToParcel wrote them, so any
        // change to field order must be made in both methods.
        return PromoteTemplateStatInfo(
          parcel.readLong(),
          parcel.readLong(),
          parcel.readLong(),
          parcel.readLong(),
          parcel.readLong(),
          parcel.readLong(),
          parcel.readLong(),
          parcel.readLong()
        )
      }

      override fun newArray(size: Int): Array<PromoteTemplateStatInfo?> {
        return arrayOfNulls(size)
      }
    }
  }
}
