/*
 * Pairs a string with a list of spans and parcels them as text, span count, then each span in list
 * order; Creator reads the count first so it knows how many span records follow.
 */
package com.melnevex.tunwalai.android.flow.my_story.ui.model

import android.os.Parcel
import android.os.Parcelable

data class UiTunWriterRegulationStyledText(
    val text: String,
    val spans: List<UiTunWriterRegulationTextSpan>,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiTunWriterRegulationStyledText> = Creator()
    }

    class Creator : Parcelable.Creator<UiTunWriterRegulationStyledText> {
        override fun createFromParcel(parcel: Parcel): UiTunWriterRegulationStyledText {
            val text = parcel.readString()!!
            val spanCount = parcel.readInt()
            // With a count of zero no span is read and the list is empty; a count of 3 reads three
            // span records back to back.
            val spans = buildList(spanCount) {
                repeat(spanCount) {
                    add(UiTunWriterRegulationTextSpan.CREATOR.createFromParcel(parcel))
                }
            }
            return UiTunWriterRegulationStyledText(text = text, spans = spans)
        }

        override fun newArray(size: Int): Array<UiTunWriterRegulationStyledText?> =
            arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeInt(spans.size)
        spans.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0
}
