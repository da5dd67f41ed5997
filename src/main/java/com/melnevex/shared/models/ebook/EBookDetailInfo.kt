/*
 * Carries one e-book's detail fields, read from JSON through the Gson names on the last four
 * properties, and passes them between Android components as a Parcelable. writeToParcel flattens
 * every property into a fixed sequence of primitives and strings, and hands the three price
 * objects to their own Parcelable writing. The nested Creator rebuilds the object by reading that
 * same sequence back into the constructor's positional arguments. The two sides share no state and
 * agree only on order, so adding, removing or reordering a property means changing both in the
 * same place.
 */
package com.melnevex.shared.models.ebook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.writer.WriterStoryDetailCategoryInfo
import com.melnevex.shared.models.writer.WriterStoryDetailHouseInfo

/**
 * The last four properties default to null so Kotlin callers may leave them out. Gson also accepts
 * illustratorName under the capitalized key.
 */
class EBookDetailInfo(
    val id: Long,
    val title: String,
    val description: String?,
    val coverImageUrl: String,
    val profileId: Long,
    val authorId: Long,
    val authorName: String,
    val authorImageUrl: String,
    val tag: String,
    val fullPrice: PriceTierInfo?,
    val promotionPrice: PriceTierInfo?,
    val flashSale: FlashSaleInfoResponse?,
    val chapterCount: Long,
    val rating: Float,
    var downloadCount: Int,
    val reviewCount: Int,
    val sampleChapterCount: Int,
    val size: Long,
    val groupId: Int,
    val contentType: String?,
    val firstPublishAt: String,
    val publishAt: String,
    val pageCount: Long,
    val storyId: Long,
    val isNovelImport: Boolean,
    val characterCount: Long,
    val isPurchased: Boolean,
    val isCoinDiscount: Boolean,
    val isUnlockTunwalaiChapter: Boolean,
    val warningWords: List<String>?,
    val searchTags: List<String>?,
    val groupSubject: String,
    val exclusiveType: ExclusiveType?,
    @SerializedName(value = "illustratorName", alternate = ["IllustratorName"])
    val illustratorName: String? = null,
    @SerializedName("isImageAiGenerated")
    val isImageAiGenerated: Boolean? = null,
    @SerializedName("categories")
    val categories: List<WriterStoryDetailCategoryInfo>? = null,
    @SerializedName("house")
    val house: WriterStoryDetailHouseInfo? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.id)
        parcel.writeString(this.title)
        // description and contentType may be null but need no flag, because writeString records
        // null itself; the reader takes them with readString and no !!.
        parcel.writeString(this.description)
        parcel.writeString(this.coverImageUrl)
        parcel.writeLong(this.profileId)
        parcel.writeLong(this.authorId)
        parcel.writeString(this.authorName)
        parcel.writeString(this.authorImageUrl)
        parcel.writeString(this.tag)
        // Each nullable price object gets an int presence flag ahead of its own fields. With
        // fullPrice present and promotionPrice absent, the stream holds 1, fullPrice's fields,
        // then 0.
        if (this.fullPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.fullPrice.writeToParcel(parcel, flags)
        }
        if (this.promotionPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.promotionPrice.writeToParcel(parcel, flags)
        }
        if (this.flashSale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.flashSale.writeToParcel(parcel, flags)
        }
        parcel.writeLong(this.chapterCount)
        parcel.writeFloat(this.rating)
        parcel.writeInt(this.downloadCount)
        parcel.writeInt(this.reviewCount)
        parcel.writeInt(this.sampleChapterCount)
        parcel.writeLong(this.size)
        parcel.writeInt(this.groupId)
        parcel.writeString(this.contentType)
        parcel.writeString(this.firstPublishAt)
        parcel.writeString(this.publishAt)
        parcel.writeLong(this.pageCount)
        parcel.writeLong(this.storyId)
        // Booleans are stored as 1 or 0 and read back as readInt() != 0.
        parcel.writeInt(if (this.isNovelImport) 1 else 0)
        parcel.writeLong(this.characterCount)
        parcel.writeInt(if (this.isPurchased) 1 else 0)
        parcel.writeInt(if (this.isCoinDiscount) 1 else 0)
        parcel.writeInt(if (this.isUnlockTunwalaiChapter) 1 else 0)
        // A null list round-trips as null through writeStringList and createStringArrayList, so
        // these need no flag.
        parcel.writeStringList(this.warningWords)
        parcel.writeStringList(this.searchTags)
        parcel.writeString(this.groupSubject)
        if (this.exclusiveType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by constant name and restored with valueOf, so a name that no
            // longer matches a constant makes reading throw IllegalArgumentException.
            parcel.writeString(this.exclusiveType.name)
        }
        parcel.writeString(this.illustratorName)
        val isImageAiGenerated: Boolean? = this.isImageAiGenerated
        // A nullable Boolean takes one or two ints: null writes 0, true writes 1, 1, and false
        // writes 1, 0.
        if (isImageAiGenerated == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isImageAiGenerated) 1 else 0)
        }
        // Null and empty stay distinct: null writes 0, an empty list writes 1, 0, and two
        // categories write 1, 2 followed by two serialized objects.
        val categories = this.categories
        if (categories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categories.size)
            for (category in categories) {
                // writeSerializable needs WriterStoryDetailCategoryInfo to be Serializable, so
                // each element is stored by Java serialization rather than as a Parcelable.
                parcel.writeSerializable(category)
            }
        }
        // house has no flag: writeSerializable records a null itself, and the reader casts the
        // result to the nullable type.
        parcel.writeSerializable(this.house)
    }

    class Creator : Parcelable.Creator<EBookDetailInfo> {
        // Reads fields in the same order as writeToParcel; nullable values are preceded by a 0/1 flag.
        override fun createFromParcel(parcel: Parcel): EBookDetailInfo = EBookDetailInfo(
            parcel.readLong(), parcel.readString()!!, parcel.readString(), parcel.readString()!!,
            parcel.readLong(), parcel.readLong(), parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else PriceTierInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PriceTierInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else FlashSaleInfoResponse.CREATOR.createFromParcel(parcel),
            parcel.readLong(), parcel.readFloat(), parcel.readInt(), parcel.readInt(),
            parcel.readInt(), parcel.readLong(), parcel.readInt(), parcel.readString(),
            parcel.readString()!!, parcel.readString()!!, parcel.readLong(), parcel.readLong(),
            parcel.readInt() != 0, parcel.readLong(), parcel.readInt() != 0,
            parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.createStringArrayList(), parcel.createStringArrayList(), parcel.readString()!!,
            if (parcel.readInt() == 0) null else ExclusiveType.valueOf(parcel.readString()!!),
            parcel.readString(),
            if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
            if (parcel.readInt() == 0) null else ArrayList<WriterStoryDetailCategoryInfo>().also { arrayList ->
                val listSize = parcel.readInt()
                for (i in 0 until listSize) arrayList.add(parcel.readSerializable() as WriterStoryDetailCategoryInfo)
            },
            parcel.readSerializable() as WriterStoryDetailHouseInfo?
        )

        override fun newArray(size: Int): Array<EBookDetailInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EBookDetailInfo> = Creator()
    }
}
