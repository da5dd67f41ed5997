/*
 * Marks a styled range from start to end with a set of styles and an optional url, and parcels it
 * as start, end, style count, each style name, then the url.
 */
package com.melnevex.tunwalai.android.flow.my_story.ui.model

import android.os.Parcel
import android.os.Parcelable

data class UiTunWriterRegulationTextSpan(
    val start: Int,
    val end: Int,
    val styles: Set<UiTunWriterRegulationTextStyle>,
    val url: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiTunWriterRegulationTextSpan> = Creator()
    }

    class Creator : Parcelable.Creator<UiTunWriterRegulationTextSpan> {
        override fun createFromParcel(parcel: Parcel): UiTunWriterRegulationTextSpan {
            val start = parcel.readInt()
            val end = parcel.readInt()
            val styleCount = parcel.readInt()
            // The count says how many style names follow; a span with two styles and no url is
            // stored as start, end, 2, two names, then a null string.
            val styles = buildSet(styleCount) {
                repeat(styleCount) { add(UiTunWriterRegulationTextStyle.valueOf(parcel.readString()!!)) }
            }
            return UiTunWriterRegulationTextSpan(
                start = start,
                end = end,
                styles = styles,
                url = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<UiTunWriterRegulationTextSpan?> =
            arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(start)
        dest.writeInt(end)
        dest.writeInt(styles.size)
        styles.forEach { dest.writeString(it.name) }
        // A null url is written as is and read back as null.
        dest.writeString(url)
    }

    override fun describeContents(): Int = 0
}
