package com.melnevex.tunwalai.android.flow.profile.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * The profile statistics, each with the label its stat tile shows. Written to a parcel by name,
 * so a parcel survives a change in the order of entries.
 */
enum class StatsKey(val title: String) : Parcelable {
    VIEW_COUNT("เข้าชม"),
    LIKE("ถูกใจ"),
    COMMENT("ความคิดเห็น"),
    ADD_TO_LIB("เพิ่มลงคลัง"),
    DOWNLOAD_COUNT("ดาวน์โหลด");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatsKey> = object : Parcelable.Creator<StatsKey> {
            override fun createFromParcel(parcel: Parcel): StatsKey = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<StatsKey?> = arrayOfNulls(size)
        }
    }
}
