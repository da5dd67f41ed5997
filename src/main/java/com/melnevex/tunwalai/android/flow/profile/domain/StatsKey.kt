package com.melnevex.tunwalai.android.flow.profile.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.melnevex.tunwalai.android.R

/**
 * The profile statistics, each with the label and icon its stat tile shows. Written to a parcel by name,
 * so a parcel survives a change in the order of entries.
 */
enum class StatsKey(val title: String, @DrawableRes val icon: Int) : Parcelable {
    VIEW_COUNT("เข้าชม", R.drawable.ic_profile_stat_view),
    LIKE("ถูกใจ", R.drawable.ic_profile_stat_like),
    COMMENT("ความคิดเห็น", R.drawable.ic_profile_stat_comment),
    ADD_TO_LIB("เพิ่มลงคลัง", R.drawable.ic_profile_stat_add_library),
    DOWNLOAD_COUNT("ดาวน์โหลด", R.drawable.ic_profile_stat_download);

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
