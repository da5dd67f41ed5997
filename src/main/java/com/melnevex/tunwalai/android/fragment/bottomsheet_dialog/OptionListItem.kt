/*
 * Describes one option row and lets it pass through a Bundle as a Parcelable. writeToParcel and
 * the private constructor share one layout: the title, then each nullable Int written as a flag (0
 * for absent, 1 for present) followed by the value only when present.
 */
package com.melnevex.tunwalai.android.fragment.bottomsheet_dialog

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class OptionListItem(
    val title: String,
    @DrawableRes val drawableRes: Int?,
    @ColorRes val colorRes: Int? = null
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so any change must be made
     * in both. Example: drawableRes null and colorRes 5 are written as the title, then 0, 1, 5.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it != 0) parcel.readInt() else null }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        if (drawableRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(drawableRes)
        }
        if (colorRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(colorRes)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up that field to rebuild items, as
     * getParcelableArrayList does for the fragment's options.
     */
    companion object CREATOR : Parcelable.Creator<OptionListItem> {

        override fun createFromParcel(parcel: Parcel): OptionListItem {
            return OptionListItem(parcel)
        }

        override fun newArray(size: Int): Array<OptionListItem?> {
            return arrayOfNulls(size)
        }
    }
}
