/*
 * Holds six optional string fields that Gson maps under the same JSON names, and implements
 * Parcelable by hand so a tag can travel in Android bundles and intents. @Keep stops shrinking
 * tools from removing or renaming the class or its fields.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AiCharacterTag(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("category")
    val category: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Fields are written in constructor order, and createFromParcel reads them back by position,
     * so any new field must take the same slot in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(value)
        dest.writeString(icon)
        dest.writeString(imageUrl)
        dest.writeString(category)
    }

    class Creator : Parcelable.Creator<AiCharacterTag> {
        override fun createFromParcel(parcel: Parcel) = AiCharacterTag(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int) = arrayOfNulls<AiCharacterTag>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AiCharacterTag> = Creator()
    }
}
