/*
 * Holds one access tier parsed from JSON by Gson and makes it Parcelable so it can be passed
 * between Android components. writeToParcel and CREATOR.createFromParcel must agree on one field
 * order: id, accessSeconds, then text.
 */
package com.melnevex.tunwalai.android.api.data.writer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UnlockerAccessTierNetwork(
    @SerializedName("id")
    val id: Long,
    @SerializedName("accessSeconds")
    val accessSeconds: Long,
    @SerializedName("text")
    val text: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UnlockerAccessTierNetwork> {
            // Reads the fields in exactly the order writeToParcel wrote them; readString can
            // return null, which fits the nullable text.
            override fun createFromParcel(source: Parcel): UnlockerAccessTierNetwork {
                return with(source) {
                    UnlockerAccessTierNetwork(
                        id = readLong(),
                        accessSeconds = readLong(),
                        text = readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<UnlockerAccessTierNetwork?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(accessSeconds)
        dest.writeString(text)
    }
}
