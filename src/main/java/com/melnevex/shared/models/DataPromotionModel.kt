/*
 * Models a promotion window with a display type and chapter count, readable by Gson and passable
 * through an Android Parcel or Java serialization. writeToParcel and the Parcel constructor must
 * keep the same field order, because a Parcel stores no field names.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DataPromotionModel(
  @SerializedName("startedAt")
  val startedAt: String? = "",
  @SerializedName("endedAt")
  val endedAt: String? = "",
  @SerializedName("type")
  val type: DisplayTypeFlashSale? = DisplayTypeFlashSale.FREE,
  @SerializedName("chapterCount")
  val chapterCount: Int? = 0
) : Parcelable, Serializable {
  /**
   * Each nullable non-string field follows an int flag, 0 meaning null; a type string that names
   * no DisplayTypeFlashSale constant makes valueOf throw.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString(),
    if (parcel.readInt() == 0) null else DisplayTypeFlashSale.valueOf(parcel.readString()!!),
    if (parcel.readInt() != 0) parcel.readInt() else null
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(startedAt)
    parcel.writeString(endedAt)
    if (type == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeString(type.name)
    }
    // A chapterCount of 5 is written as the ints 1 then 5; null is written as a single 0.
    if (chapterCount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(chapterCount)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<DataPromotionModel> {
    override fun createFromParcel(parcel: Parcel): DataPromotionModel {
      return DataPromotionModel(parcel)
    }

    override fun newArray(size: Int): Array<DataPromotionModel?> {
      return arrayOfNulls(size)
    }
  }

}
