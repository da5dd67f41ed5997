/*
 * Holds one reward item, read from JSON through SerializedName keys and passed between Android
 * components as a Parcelable. The parcel constructor and writeToParcel must stay in lockstep,
 * because fields are read back in exactly the order they were written. Each nullable value is
 * preceded by a 0/1 presence flag. Nested FragmentItem entries go in as a count followed by each
 * item's own parcel data. CREATOR rebuilds the model through the parcel constructor.
 */
package com.melnevex.shared.models.writer_challenge

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class ItemsModel(
    @SerializedName("rewardItemId")
    val rewardItemsId: Long,
    @SerializedName("rewardTitle")
    val rewardTitle: String,
    @SerializedName("rewardImageUrl")
    val rewardImageUrl: String,
    @SerializedName("rewardAmount")
    val rewardAmount: Int,
    @SerializedName("remainingInStock")
    val remainingInStock: Int?,
    @SerializedName("remainingUserRedemption")
    val remainingUserRedemption: Int?,
    @SerializedName("maximumInStock")
    val maximumInStock: Int,
    @SerializedName("maximumUserRedemption")
    val maximumUserRedemption: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("fragmentItems")
    val fragmentItems: List<FragmentItem>,
    val isEnable: Boolean? = null
) : Parcelable {
    /**
     * For a nullable Int, a flag of 0 gives null and reads no further int. Otherwise the value
     * follows, so the ints 1, 5 read back as 5.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        ArrayList<FragmentItem>().apply {
            val listSize = parcel.readInt()
            for (i in 0..<listSize) {
                // Each element is rebuilt by FragmentItem's Parcelable creator, so its reads must
                // mirror the it.writeToParcel call made for every element below.
                add(parcelableCreator<FragmentItem>().createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeLong(rewardItemsId)
            writeString(rewardTitle)
            writeString(rewardImageUrl)
            writeInt(rewardAmount)
            if (remainingInStock == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(remainingInStock)
            }
            if (remainingUserRedemption == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(remainingUserRedemption)
            }
            writeInt(maximumInStock)
            writeInt(maximumUserRedemption)
            writeInt(status)
            // The size comes first so that the reader knows how many items to read. An empty list
            // writes only the 0.
            writeInt(fragmentItems.size)
            this@ItemsModel.fragmentItems.forEach {
                it.writeToParcel(this, flags)
            }
            if (isEnable == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isEnable) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ItemsModel> {
        override fun createFromParcel(parcel: Parcel): ItemsModel {
            return ItemsModel(parcel)
        }

        override fun newArray(size: Int): Array<ItemsModel?> {
            return arrayOfNulls(size)
        }
    }
}
