/*
 * Holds a quote block as an id and styled text, and moves it through a Parcel: writeToParcel
 * writes the id and then lets the text write itself, while Creator reads them back in the same
 * order.
 */
package com.melnevex.tunwalai.android.flow.my_story.ui.model

import android.os.Parcel
import android.os.Parcelable

data class UiTunWriterRegulationQuoteBlock(
    val id: String,
    val text: UiTunWriterRegulationStyledText,
) : UiTunWriterRegulationBlock, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiTunWriterRegulationQuoteBlock> = Creator()
    }

    class Creator : Parcelable.Creator<UiTunWriterRegulationQuoteBlock> {
        override fun createFromParcel(parcel: Parcel): UiTunWriterRegulationQuoteBlock {
            // A null id fails at !!, and the text reader continues from where the id left off.
            return UiTunWriterRegulationQuoteBlock(
                id = parcel.readString()!!,
                text = UiTunWriterRegulationStyledText.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<UiTunWriterRegulationQuoteBlock?> =
            arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        text.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0
}
