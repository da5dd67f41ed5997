package com.melnevex.tunwalai.android.model

import android.os.Parcel
import android.os.Parcelable

/**
 * What a chapter is unlocked with; [type] is the name sent to the server and to tracking. It is
 * Parcelable, written by name.
 */
enum class SupportType(val type: String) : Parcelable {
    UNDEFINE("undefine"),
    COIN("coin"),
    KEY("key"),
    PACKAGE("package"),
    UNLOCKER("unlocker");

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SupportType> {
            override fun createFromParcel(parcel: Parcel): SupportType =
                valueOf(parcel.readString() ?: UNDEFINE.name)

            override fun newArray(size: Int): Array<SupportType?> = arrayOfNulls(size)
        }
    }
}
