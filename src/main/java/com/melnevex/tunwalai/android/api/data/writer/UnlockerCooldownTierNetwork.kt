/*
 * Holds one cooldown tier parsed by Gson, with the JSON key cooldownSeconds mapped to the property
 * cooldownInSeconds. Its parcel layout is two longs followed by three nullable strings, and
 * createFromParcel reads them back in that same sequence to rebuild an equal object.
 */
package com.melnevex.tunwalai.android.api.data.writer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UnlockerCooldownTierNetwork(
    @SerializedName("id")
    val id: Long,
    @SerializedName("cooldownSeconds")
    val cooldownInSeconds: Long,
    @SerializedName("description")
    val description: String?,
    @SerializedName("highlightDescription")
    val highlightDescription: String?,
    @SerializedName("text")
    val text: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UnlockerCooldownTierNetwork> {
            override fun createFromParcel(source: Parcel): UnlockerCooldownTierNetwork {
                // with(source) makes each read call act on the incoming parcel, advancing its
                // position one field at a time.
                return with(source) {
                    UnlockerCooldownTierNetwork(
                        id = readLong(),
                        cooldownInSeconds = readLong(),
                        description = readString(),
                        highlightDescription = readString(),
                        text = readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<UnlockerCooldownTierNetwork?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Keep the order id, cooldownInSeconds, description, highlightDescription, text; swapping two
     * of the strings would silently exchange their values, since all three share one type.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(cooldownInSeconds)
        dest.writeString(description)
        dest.writeString(highlightDescription)
        dest.writeString(text)
    }
}
