/*
 * Models three kinds of promotion suggestion (story, ebook and video) as a sealed hierarchy that
 * can be written to and rebuilt from an Android Parcel. Each subclass writes its fields in a fixed
 * order in writeToParcel, and its CREATOR reads them back in that same order, so the two must
 * always change together. Each subclass overrides the shared id with its own constructor property.
 * Booleans are stored as ints, enums by constant name, and the nullable flash-sale and price
 * objects as nested parcelables.
 */
package com.melnevex.tunwalai.android.flow.promotion_suggestion

import android.os.Parcel
import android.os.Parcelable

import com.melnevex.shared.models.FlashSaleResponseModel
import com.melnevex.shared.models.ebook.FlashSaleInfoResponse
import com.melnevex.shared.models.ebook.PriceTierInfo
import com.melnevex.shared.models.enums.ExclusiveType

sealed class PromotionSuggestionModel : Parcelable {

    /**
     * The base backing field is transient for Java serialization; each subclass overrides id and
     * parcels its own value.
     */
    @Transient
    open var id: Long = 0

    data class PromotionSuggestionStoryModel(
        override var id: Long,
        val title: String,
        val imageUrl: String,
        val categoryName: String,
        val writerName: String,
        val isEnd: Boolean,
        val chapterCount: Int,
        val exclusiveType: ExclusiveType,
        val novelFlashsale: FlashSaleResponseModel?,
        val isGoldMedalStory: Boolean
    ) : PromotionSuggestionModel() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // This order is the layout the CREATOR expects: id, four strings, end flag, chapter
            // count, exclusive type, flash sale, then the gold-medal flag.
            dest.writeLong(id)
            dest.writeString(title)
            dest.writeString(imageUrl)
            dest.writeString(categoryName)
            dest.writeString(writerName)
            // A true value is written as 1 and false as 0; the reader treats any nonzero int as
            // true.
            dest.writeInt(if (isEnd) 1 else 0)
            dest.writeInt(chapterCount)
            // Written by constant name; on read, valueOf throws IllegalArgumentException if the
            // name matches no ExclusiveType constant.
            dest.writeString(exclusiveType.name)
            // A null flash sale is written as a null parcelable and comes back as null.
            dest.writeParcelable(novelFlashsale, flags)
            dest.writeInt(if (isGoldMedalStory) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<PromotionSuggestionStoryModel> {
            override fun createFromParcel(parcel: Parcel): PromotionSuggestionStoryModel {
                // Each readString() is followed by !!, which throws NullPointerException if a null
                // string was written.
                return PromotionSuggestionStoryModel(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    ExclusiveType.valueOf(parcel.readString()!!),
                    parcel.readParcelable(PromotionSuggestionStoryModel::class.java.classLoader),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PromotionSuggestionStoryModel?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class PromotionSuggestionEbookModel(
        override var id: Long,
        val title: String,
        val imageUrl: String,
        val categoryName: String,
        val writerName: String,
        val rating: Float,
        val fullPrice: PriceTierInfo?,
        val exclusiveType: ExclusiveType,
        val ebookFlashsale: FlashSaleInfoResponse?,
        val isGoldMedalWriter: Boolean,
    ) : PromotionSuggestionModel() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The layout differs from the story model: a float rating and a nullable price tier come
         * before the exclusive type.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
            dest.writeString(title)
            dest.writeString(imageUrl)
            dest.writeString(categoryName)
            dest.writeString(writerName)
            dest.writeFloat(rating)
            dest.writeParcelable(fullPrice, flags)
            dest.writeString(exclusiveType.name)
            dest.writeParcelable(ebookFlashsale, flags)
            dest.writeInt(if (isGoldMedalWriter) 1 else 0)
        }


        companion object CREATOR : Parcelable.Creator<PromotionSuggestionEbookModel> {
            override fun createFromParcel(parcel: Parcel): PromotionSuggestionEbookModel {
                // Both nested parcelables load with this class's class loader; fullPrice and
                // ebookFlashsale come back null when null was written.
                return PromotionSuggestionEbookModel(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readFloat(),
                    parcel.readParcelable(PromotionSuggestionEbookModel::class.java.classLoader),
                    ExclusiveType.valueOf(parcel.readString()!!),
                    parcel.readParcelable(PromotionSuggestionEbookModel::class.java.classLoader),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PromotionSuggestionEbookModel?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class PromotionSuggestionVideoModel(override var id: Long = 0) : PromotionSuggestionModel() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Only the id is parcelled, so the reader consumes a single long.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
        }

        companion object CREATOR : Parcelable.Creator<PromotionSuggestionVideoModel> {
            override fun createFromParcel(parcel: Parcel): PromotionSuggestionVideoModel {
                return PromotionSuggestionVideoModel(parcel.readLong())
            }

            override fun newArray(size: Int): Array<PromotionSuggestionVideoModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
