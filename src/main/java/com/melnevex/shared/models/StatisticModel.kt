/*
 * Holds a set of story and earnings counters, seventeen Int values and one Double, that Gson fills
 * from JSON keys named after each property and that Android passes between components as a
 * Parcelable. writeToParcel flattens the values into a Parcel and the CREATOR object rebuilds an
 * instance by reading them back. Both sides must keep the same order and types, because a Parcel
 * is read by position with no keys.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * All properties are read-only, so an instance only changes by building a new one from JSON or
 * from a Parcel.
 */
class StatisticModel (
    @SerializedName("totalComment")
    val totalComment: Int,
    @SerializedName("totalCurrentMonthView")
    val totalCurrentMonthView: Int,
    @SerializedName("totalLifeTimeView")
    val totalLifeTimeView: Int,
    @SerializedName("totalLike")
    val totalLike: Int,
    @SerializedName("totalCoin")
    val totalCoin: Int,
    @SerializedName("totalKey")
    val totalKey: Int,
    @SerializedName("totalStar")
    val totalStar: Int,
    @SerializedName("totalView")
    val totalView: Int,
    @SerializedName("monthlyIncome")
    val monthlyIncome: Double,

    // all time statistics
    @SerializedName("allTimeStorySupport")
    val allTimeStorySupport: Int,
    @SerializedName("allTimeStoryCoin")
    val allTimeStoryCoin: Int,
    @SerializedName("allTimeStoryKey")
    val allTimeStoryKey: Int,
    @SerializedName("allTimeStoryView")
    val allTimeStoryView: Int,

    // seven days statistics
    @SerializedName("sevenDaysStorySupport")
    val sevenDaysStorySupport: Int,
    @SerializedName("sevenDaysStoryCoin")
    val sevenDaysStoryCoin: Int,
    @SerializedName("sevenDaysStoryKey")
    val sevenDaysStoryKey: Int,
    @SerializedName("sevenDaysStoryView")
    val sevenDaysStoryView: Int,

    @SerializedName("totalTap")
    val totalTap: Int
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes every property in declaration order, with monthlyIncome as the only double, between
     * totalView and allTimeStorySupport; a new property must be written here and read in
     * createFromParcel at the same position. The flags argument is not used.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(totalComment)
        dest.writeInt(totalCurrentMonthView)
        dest.writeInt(totalLifeTimeView)
        dest.writeInt(totalLike)
        dest.writeInt(totalCoin)
        dest.writeInt(totalKey)
        dest.writeInt(totalStar)
        dest.writeInt(totalView)
        dest.writeDouble(monthlyIncome)
        dest.writeInt(allTimeStorySupport)
        dest.writeInt(allTimeStoryCoin)
        dest.writeInt(allTimeStoryKey)
        dest.writeInt(allTimeStoryView)
        dest.writeInt(sevenDaysStorySupport)
        dest.writeInt(sevenDaysStoryCoin)
        dest.writeInt(sevenDaysStoryKey)
        dest.writeInt(sevenDaysStoryView)
        dest.writeInt(totalTap)
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is the name Android looks up on a
         * Parcelable class when unparcelling it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StatisticModel> = object : Parcelable.Creator<StatisticModel> {
            // Kotlin evaluates named arguments in the order they are written, so this list must
            // stay in writeToParcel order; swapping the first two lines, for example, would
            // silently put the comment count into totalCurrentMonthView.
            override fun createFromParcel(parcel: Parcel): StatisticModel {
                return StatisticModel(
                    totalComment = parcel.readInt(),
                    totalCurrentMonthView = parcel.readInt(),
                    totalLifeTimeView = parcel.readInt(),
                    totalLike = parcel.readInt(),
                    totalCoin = parcel.readInt(),
                    totalKey = parcel.readInt(),
                    totalStar = parcel.readInt(),
                    totalView = parcel.readInt(),
                    monthlyIncome = parcel.readDouble(),
                    allTimeStorySupport = parcel.readInt(),
                    allTimeStoryCoin = parcel.readInt(),
                    allTimeStoryKey = parcel.readInt(),
                    allTimeStoryView = parcel.readInt(),
                    sevenDaysStorySupport = parcel.readInt(),
                    sevenDaysStoryCoin = parcel.readInt(),
                    sevenDaysStoryKey = parcel.readInt(),
                    sevenDaysStoryView = parcel.readInt(),
                    totalTap = parcel.readInt()
                )
            }

            // Gives Parcel an array of nulls of the requested size to fill when reading typed
            // arrays.
            override fun newArray(size: Int): Array<StatisticModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
