/*
 * Holds one commenter's profile fields and lets Android pass them between components as a
 * Parcelable. writeToParcel writes each field in a fixed order, and createFromParcel reads them
 * back in that same order, so the two must always change together. Nullable Int and Boolean fields
 * and the nested ProfileAssetsModel are each preceded by a 0 or 1 presence flag, and plain
 * Booleans are stored as 0 or 1 ints.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable

class CommenterModel(

    /**
     * The Commenter's ID
     */
    var id: String? = null,

    var melnevexNumericId: Int? = 0,

    /**
     * The Commenter's FirstName
     */
    var firstName: String? = null,

    /**
     * The Commenter's LastName
     */
    var lastName: String? = null,

    /**
     * The Commenter's DisplayName
     */
    var displayName: String? = null,

    /**
     * The Commenter's Email
     */
    var email: String? = null,

    /**
     * The Commenter's Gender
     */
    var gender: Int = 0,

    /**
     * The Commenter's PhoneNo
     */
    var phoneNo: String? = null,

    /**
     * The Commenter's IsRegistered
     */
    var isRegistered: Boolean = false,

    /**
     * The Commenter's ImageURL
     */
    var imageUrl: String? = null,

    /**
     * The Commenter's IsGoldMedalWriter
     */
    var isGoldMedalWriter: Boolean? = null,

    /**
     * The Commenter's profileAssets
     */
    var profileAssets: ProfileAssetsModel? = null,

    /**
     * The Commenter's IsMemberDeleted
     */
    var isMemberDeleted: Boolean = false

) : Parcelable {

    /**
     * The parcel has no field names, so this sequence of writes is the format; adding or
     * reordering a field on only one side shifts every later read in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // For example, melnevexNumericId 42 writes 1 then 42, and null writes only 0. The default is
        // 0, not null.
        if (melnevexNumericId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(this.melnevexNumericId!!)
        }
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(displayName)
        parcel.writeString(email)
        parcel.writeInt(gender)
        parcel.writeString(phoneNo)
        parcel.writeInt(if (isRegistered) 1 else 0)
        parcel.writeString(imageUrl)
        // Three states fit here: true writes 1 then 1, false writes 1 then 0, and null writes only
        // 0, so the reader can tell null apart from false.
        if (isGoldMedalWriter == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isGoldMedalWriter == true) 1 else 0)
        }
        // After the flag 1, the nested model writes its own fields inline, and reading relies on
        // ProfileAssetsModel.CREATOR consuming exactly what its writeToParcel wrote.
        if (profileAssets == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            profileAssets!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isMemberDeleted) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds the creator through a static field named CREATOR, which naming the companion
     * object this way provides.
     */
    companion object CREATOR : Parcelable.Creator<CommenterModel> {
        override fun createFromParcel(parcel: Parcel): CommenterModel {
            // Arguments are evaluated left to right in constructor order, which matches the write
            // order; each flagged value is read only after its flag is nonzero.
            return CommenterModel(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else if (parcel.readInt() != 0) true else false,
                if (parcel.readInt() != 0) ProfileAssetsModel.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0
            )
        }

        /**
         * The array starts filled with nulls, which the framework replaces as it creates each
         * element.
         */
        override fun newArray(size: Int): Array<CommenterModel?> {
            return arrayOfNulls(size)
        }
    }
}
