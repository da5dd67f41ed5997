/*
 * Holds a chapter's scheduled publish date and premiere flag so they can be sent as JSON through
 * Gson and passed between Android components in a Parcel. writeToParcel writes the date string and
 * then the flag as an int. The private factory below reads them back in that same order.
 */
package com.melnevex.shared.models.writer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChapterSchedulePostModel(
    @Expose val schedulePublishDate: String,
    @SerializedName("isPremiere") @Expose val isPremier: Boolean
) : Parcelable, Serializable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeString(schedulePublishDate)
      // True is written as 1, and the reader treats any nonzero int as true.
      writeInt(if (isPremier) 1 else 0)
    }
  }

  companion object CREATOR : Parcelable.Creator<ChapterSchedulePostModel> {
    override fun createFromParcel(parcel: Parcel): ChapterSchedulePostModel {
      return ChapterSchedulePostModel(parcel)
    }

    override fun newArray(size: Int): Array<ChapterSchedulePostModel?> {
      return arrayOfNulls(size)
    }
  }
}

/**
 * The non-null assertion holds because schedulePublishDate is a non-null String when written.
 */
private fun ChapterSchedulePostModel(parcel: Parcel) = ChapterSchedulePostModel(
    parcel.readString()!!,
    parcel.readInt() != 0
)
