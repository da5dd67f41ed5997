/*
 * Holds one story entry read through Gson field names, lets it travel between Android components
 * as a Parcelable, and lets a RecyclerView adapter diff lists of it. writeToParcel and
 * CREATOR.createFromParcel must read and write the same fields in the same order, because a Parcel
 * stores only a byte stream. exclusiveType, flashSale and categories get a 1/0 presence int first,
 * while the strings and the Serializable fields carry their own null marker. Adding or moving a
 * field means changing both methods together.
 */
package com.melnevex.shared.models

import android.os.Parcel
import android.os.Parcelable

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.writer.WriterStoryDetailCategoryInfo
import com.melnevex.shared.models.writer.WriterStoryDetailHouseInfo

import java.util.ArrayList

data class ProfileStoryInfo(
    @SerializedName("categoryName")
    val categoryName: String,
    @SerializedName("exclusiveType")
    val exclusiveType: ExclusiveType?,
    @SerializedName("groupId")
    val groupId: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("isImageAiGenerated")
    val isImageAiGenerated: Boolean = false,
    @SerializedName("isCoin")
    val isCoin: Boolean,
    @SerializedName("isEnd")
    val isEnd: Boolean,
    @SerializedName("isKey")
    val isKey: Boolean,
    @SerializedName("name")
    val name: String?,
    @SerializedName("statistics")
    val statistics: StatisticsModel?,
    @SerializedName("status")
    val status: Int,
    @SerializedName("synopsis")
    val synopsis: String?,
    @SerializedName("writer")
    val writer: WriterModel?,
    @SerializedName("flashSale")
    val flashSale: DataPromotionModel? = null,
    @SerializedName("categories")
    val categories: List<WriterStoryDetailCategoryInfo>? = null,
    @SerializedName("house")
    val house: WriterStoryDetailHouseInfo? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(categoryName)
        // The enum is stored by its name. On reading, valueOf throws if that name is no longer a
        // constant.
        exclusiveType?.let { dest.writeInt(1); dest.writeString(it.name) } ?: dest.writeInt(0)
        dest.writeInt(groupId)
        dest.writeInt(id)
        dest.writeString(imageUrl)
        // Booleans go in as 1/0 ints. The reader treats any nonzero value as true.
        dest.writeInt(if (isImageAiGenerated) 1 else 0)
        dest.writeInt(if (isCoin) 1 else 0)
        dest.writeInt(if (isEnd) 1 else 0)
        dest.writeInt(if (isKey) 1 else 0)
        dest.writeString(name)
        // writeSerializable accepts null, so no presence flag is needed here, unlike for
        // exclusiveType.
        dest.writeSerializable(statistics)
        dest.writeInt(status)
        dest.writeString(synopsis)
        dest.writeSerializable(writer)
        // Delegates to DataPromotionModel's own parceling, so the reader must use
        // DataPromotionModel.CREATOR at this exact position.
        flashSale?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        // Layout is flag, size, then the elements. A null list writes just 0, an empty list writes
        // 1, 0, and two categories write 1, 2, item, item.
        categories?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for (child in it) {
                dest.writeSerializable(child)
            }
        } ?: dest.writeInt(0)
        dest.writeSerializable(house)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProfileStoryInfo>() {
            // Identity is by id alone, so a story whose name changes but keeps its id counts as
            // changed contents, not a new row.
            override fun areItemsTheSame(oldItem: ProfileStoryInfo, newItem: ProfileStoryInfo): Boolean = oldItem.id == newItem.id

            // Data-class equality compares every constructor property, including the nested models
            // and the category list.
            override fun areContentsTheSame(oldItem: ProfileStoryInfo, newItem: ProfileStoryInfo): Boolean = oldItem == newItem
        }
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileStoryInfo> = object : Parcelable.Creator<ProfileStoryInfo> {
            override fun createFromParcel(parcel: Parcel): ProfileStoryInfo {
                // categoryName is non-null in the model, so a null in the parcel throws here.
                val categoryName = parcel.readString()!!
                val exclusiveType = if (parcel.readInt() == 0) null else ExclusiveType.valueOf(parcel.readString()!!)
                val groupId = parcel.readInt()
                val id = parcel.readInt()
                val imageUrl = parcel.readString()
                val isImageAiGenerated = parcel.readInt() != 0
                val isCoin = parcel.readInt() != 0
                val isEnd = parcel.readInt() != 0
                val isKey = parcel.readInt() != 0
                val name = parcel.readString()
                // The cast is to a nullable type, so a null written by writeSerializable comes
                // back as null.
                val statistics = parcel.readSerializable() as StatisticsModel?
                val status = parcel.readInt()
                val synopsis = parcel.readString()
                val writer = parcel.readSerializable() as WriterModel?
                val flashSale = if (parcel.readInt() == 0) null else DataPromotionModel.CREATOR.createFromParcel(parcel)
                val categories = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // The list is preallocated to the stored size. Each element is cast to a
                    // non-null type, so a null element would throw.
                    ArrayList<WriterStoryDetailCategoryInfo>(size).also { list ->
                        repeat(size) {
                            list.add(parcel.readSerializable() as WriterStoryDetailCategoryInfo)
                        }
                    }
                }
                val house = parcel.readSerializable() as WriterStoryDetailHouseInfo?
                return ProfileStoryInfo(
                    categoryName, exclusiveType, groupId, id, imageUrl, isImageAiGenerated, isCoin, isEnd, isKey,
                    name, statistics, status, synopsis, writer, flashSale, categories, house
                )
            }

            // Required by Parcelable.Creator for arrays of this type; the slots start null.
            override fun newArray(size: Int): Array<ProfileStoryInfo?> = arrayOfNulls(size)
        }
    }
}
