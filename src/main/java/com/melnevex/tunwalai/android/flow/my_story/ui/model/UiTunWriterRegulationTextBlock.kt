/*
 * Holds a text block as id, styled text and alignment, written to a Parcel in that order and read
 * back by Creator in the same order.
 */
package com.melnevex.tunwalai.android.flow.my_story.ui.model

import android.os.Parcel
import android.os.Parcelable

data class UiTunWriterRegulationTextBlock(
    val id: String,
    val text: UiTunWriterRegulationStyledText,
    val alignment: UiTunWriterRegulationTextAlignment,
) : UiTunWriterRegulationBlock, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiTunWriterRegulationTextBlock> = Creator()
    }

    class Creator : Parcelable.Creator<UiTunWriterRegulationTextBlock> {
        override fun createFromParcel(parcel: Parcel): UiTunWriterRegulationTextBlock {
            return UiTunWriterRegulationTextBlock(
                id = parcel.readString()!!,
                text = UiTunWriterRegulationStyledText.CREATOR.createFromParcel(parcel),
                alignment = UiTunWriterRegulationTextAlignment.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<UiTunWriterRegulationTextBlock?> =
            arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        text.writeToParcel(dest, flags)
        dest.writeString(alignment.name)
    }

    override fun describeContents(): Int = 0
}
