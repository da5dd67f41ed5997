/*
 * Holds one member's profile, mapped from JSON through Gson's field names, and passes it between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must mirror each
 * other: the same eleven values in the same order, with the booleans carried as ints.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MemberModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("melnevexNumericId")
    val melnevexNumericId: Int,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("gender")
    val gender: Int,
    @SerializedName("phoneNo")
    val phoneNo: String,
    @SerializedName("isRegistered")
    val isRegistered: Boolean,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("isGoldMedalWriter")
    val isGoldMedalWriter: Boolean

) : Parcelable {

    /**
     * Fields go out in constructor order. Any change here needs the same change in
     * createFromParcel, because a Parcel carries no field names and one shifted value misreads
     * every later one.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(melnevexNumericId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(displayName)
        parcel.writeString(email)
        parcel.writeInt(gender)
        parcel.writeString(phoneNo)
        parcel.writeInt(if (isRegistered) 1 else 0)
        parcel.writeString(imageUrl)
        parcel.writeInt(if (isGoldMedalWriter) 1 else 0)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemberModel> {
        override fun createFromParcel(parcel: Parcel): MemberModel {
            // Each !! assumes a non-null string was written, which the non-null String fields
            // ensure here. Any nonzero int reads back as true.
            return MemberModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MemberModel?> {
            return arrayOfNulls(size)
        }
    }
}
