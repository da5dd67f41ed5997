/*
 * A story entry in a category search result. Gson fills it from JSON through the SerializedName
 * keys, and Parcelable carries it between Android components. writeToParcel and
 * CREATOR.createFromParcel form a pair: the creator reads values back by position, in the exact
 * order they were written, and passes them straight into the constructor. displayContentType and
 * flashSale are mutable and carry no SerializedName. getTDisplayContentType overwrites
 * displayContentType, and equals and hashCode both include that field. The result of comparing or
 * hashing an instance can therefore change after that call.
 */
package com.melnevex.tunwalai.android.model.category

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.DataPromotionModel
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.writer.WriterStoryDetailCategoryInfo
import com.melnevex.shared.models.writer.WriterStoryDetailHouseInfo

/**
 * The constructor parameter order is the order createFromParcel reads values in. Reordering
 * parameters without changing both parcel methods would feed values into the wrong fields.
 */
class CategorySearchModel(
    @SerializedName("storyId")
    val storyId: Int,
    @SerializedName("writerId")
    val writerId: Int,
    @SerializedName("groupId")
    val groupId: Int,
    @SerializedName("lastChapterId")
    val lastChapterId: Int,
    @SerializedName("storyTitle")
    val storyTitle: String,
    @SerializedName("lastChapterTitle")
    val lastChapterTitle: String,
    @SerializedName("writerNickname")
    val writerNickname: String,
    @SerializedName("groupTitle")
    val groupTitle: String,
    @SerializedName("storyImageUrl")
    val storyImageUrl: String,
    @SerializedName("isImageAiGenerated")
    val isImageAiGenerated: Boolean,
    @SerializedName("isEnd")
    val isEnd: Boolean,
    @SerializedName("isCoin")
    val isCoin: Boolean?,
    @SerializedName("isGoldMedalWriter")
    val isGoldMedalWriter: Boolean,
    @SerializedName("storyUpdateTime")
    val storyUpdateTime: String,
    @SerializedName("storyLikeCountDisplay")
    val storyLikeCountDisplay: String,
    @SerializedName("storyViewCountDisplay")
    val storyViewCountDisplay: String,
    @SerializedName("storyChapterCountDisplay")
    val storyChapterCountDisplay: String,
    @SerializedName("storyCommentCountDisplay")
    val storyCommentCountDisplay: String,
    @SerializedName("isComic")
    val isComic: Boolean,
    @SerializedName("exclusiveType")
    val exclusiveType: ExclusiveType?,
    var displayContentType: DisplayContentType?,
    var flashSale: DataPromotionModel?,
    @SerializedName("categories")
    val categories: List<WriterStoryDetailCategoryInfo>?,
    @SerializedName("house")
    val house: WriterStoryDetailHouseInfo?
) : Parcelable {

    // Returning 0 declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Derives the content type from isComic and stores it in displayContentType
    fun getTDisplayContentType(): DisplayContentType {
        // Calling this getter is not side-effect free. Any displayContentType set earlier by Gson
        // or by assignment is replaced, so the stored value always follows isComic after a call.
        if (isComic)
            displayContentType = DisplayContentType.Comic
        else
            displayContentType = DisplayContentType.Novel

        return displayContentType ?: DisplayContentType.Novel
    }

    // Compares all 24 constructor values, including the mutable displayContentType and flashSale.
    // Two copies that differ only in whether getTDisplayContentType has run compare unequal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategorySearchModel) return false

        if (storyId != other.storyId) return false
        if (writerId != other.writerId) return false
        if (groupId != other.groupId) return false
        if (lastChapterId != other.lastChapterId) return false
        if (storyTitle != other.storyTitle) return false
        if (lastChapterTitle != other.lastChapterTitle) return false
        if (writerNickname != other.writerNickname) return false
        if (groupTitle != other.groupTitle) return false
        if (storyImageUrl != other.storyImageUrl) return false
        if (isImageAiGenerated != other.isImageAiGenerated) return false
        if (isEnd != other.isEnd) return false
        if (isCoin != other.isCoin) return false
        if (isGoldMedalWriter != other.isGoldMedalWriter) return false
        if (storyUpdateTime != other.storyUpdateTime) return false
        if (storyLikeCountDisplay != other.storyLikeCountDisplay) return false
        if (storyViewCountDisplay != other.storyViewCountDisplay) return false
        if (storyChapterCountDisplay != other.storyChapterCountDisplay) return false
        if (storyCommentCountDisplay != other.storyCommentCountDisplay) return false
        if (isComic != other.isComic) return false
        if (exclusiveType != other.exclusiveType) return false
        if (displayContentType != other.displayContentType) return false
        if (flashSale != other.flashSale) return false
        // List equality compares categories element by element, in order. A null list is equal
        // only to another null list.
        if (categories != other.categories) return false
        if (house != other.house) return false

        return true
    }

    // Folds the same 24 fields that equals checks, so equal objects hash equally. Each step
    // multiplies by 31 and adds the next field's hash, with Int overflow wrapping silently. For
    // example, storyId 1 and writerId 2 give 31 * 1 + 2 = 33 after two steps. Null fields add 0.
    override fun hashCode(): Int {
        var result = storyId.hashCode()
        result = 31 * result + writerId.hashCode()
        result = 31 * result + groupId.hashCode()
        result = 31 * result + lastChapterId.hashCode()
        result = 31 * result + storyTitle.hashCode()
        result = 31 * result + lastChapterTitle.hashCode()
        result = 31 * result + writerNickname.hashCode()
        result = 31 * result + groupTitle.hashCode()
        result = 31 * result + storyImageUrl.hashCode()
        result = 31 * result + isImageAiGenerated.hashCode()
        result = 31 * result + isEnd.hashCode()
        result = 31 * result + (isCoin?.hashCode() ?: 0)
        result = 31 * result + isGoldMedalWriter.hashCode()
        result = 31 * result + storyUpdateTime.hashCode()
        result = 31 * result + storyLikeCountDisplay.hashCode()
        result = 31 * result + storyViewCountDisplay.hashCode()
        result = 31 * result + storyChapterCountDisplay.hashCode()
        result = 31 * result + storyCommentCountDisplay.hashCode()
        result = 31 * result + isComic.hashCode()
        result = 31 * result + (exclusiveType?.hashCode() ?: 0)
        result = 31 * result + (displayContentType?.hashCode() ?: 0)
        result = 31 * result + (flashSale?.hashCode() ?: 0)
        result = 31 * result + (categories?.hashCode() ?: 0)
        result = 31 * result + (house?.hashCode() ?: 0)
        return result
    }

    // Nested objects and the categories list print through their own toString.
    override fun toString(): String {
        return "CategorySearchModel(storyId=$storyId, writerId=$writerId, groupId=$groupId, lastChapterId=$lastChapterId, storyTitle=$storyTitle, lastChapterTitle=$lastChapterTitle, writerNickname=$writerNickname, groupTitle=$groupTitle, storyImageUrl=$storyImageUrl, isImageAiGenerated=$isImageAiGenerated, isEnd=$isEnd, isCoin=$isCoin, isGoldMedalWriter=$isGoldMedalWriter, storyUpdateTime=$storyUpdateTime, storyLikeCountDisplay=$storyLikeCountDisplay, storyViewCountDisplay=$storyViewCountDisplay, storyChapterCountDisplay=$storyChapterCountDisplay, storyCommentCountDisplay=$storyCommentCountDisplay, isComic=$isComic, exclusiveType=$exclusiveType, displayContentType=$displayContentType, flashSale=$flashSale, categories=$categories, house=$house)"
    }

    // Nullable values are prefixed with a 0/1 presence flag
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order below is the wire format. A new field must be written and read at the
        // same position in both this method and createFromParcel.
        dest.writeInt(storyId)
        dest.writeInt(writerId)
        dest.writeInt(groupId)
        dest.writeInt(lastChapterId)
        dest.writeString(storyTitle)
        dest.writeString(lastChapterTitle)
        dest.writeString(writerNickname)
        dest.writeString(groupTitle)
        dest.writeString(storyImageUrl)
        // Booleans travel as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if(isImageAiGenerated) (1) else (0))
        dest.writeInt(if(isEnd) (1) else (0))
        // isCoin has three states on the wire: null as [0], true as [1, 1] and false as [1, 0].
        if(isCoin == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(if(isCoin) (1) else (0))
        }
        dest.writeInt(if(isGoldMedalWriter) (1) else (0))
        dest.writeString(storyUpdateTime)
        dest.writeString(storyLikeCountDisplay)
        dest.writeString(storyViewCountDisplay)
        dest.writeString(storyChapterCountDisplay)
        dest.writeString(storyCommentCountDisplay)
        dest.writeInt(if(isComic) (1) else (0))
        if(exclusiveType == null) {
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // Enums travel by constant name and come back through valueOf. valueOf throws
            // IllegalArgumentException if the name no longer matches a constant.
            dest.writeString(exclusiveType.name)
        }
        if(displayContentType == null) {
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // displayContentType is a var, so the smart cast from the null check does not hold
            // here, which is why the safe call is used.
            dest.writeString(displayContentType?.name)
        }
        // writeParcelable records null itself, so flashSale needs no presence flag. readParcelable
        // returns null for it.
        dest.writeParcelable(flashSale, flags)
        // categories is written as a presence flag, then a count, then each element serialized. An
        // empty list writes [1, 0] and reads back as an empty list, not null.
        if(categories == null){
            dest.writeInt(0)
        }else{
            dest.writeInt((1))
            dest.writeInt(categories.size)
            categories.forEach {
                dest.writeSerializable(it)
            }
        }
        // writeSerializable accepts null, and the matching readSerializable cast to a nullable
        // type restores it.
        dest.writeSerializable(house)
    }

    companion object CREATOR : Parcelable.Creator<CategorySearchModel> {
        /**
         * Reads each value in exactly the order writeToParcel wrote it. The !! on readString
         * throws if a non-null String slot held null; writeToParcel writes these slots only from
         * non-null String properties.
         */
        override fun createFromParcel(parcel: Parcel): CategorySearchModel {
            return CategorySearchModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                (parcel.readInt() != 0),
                (parcel.readInt() != 0),
                (if (parcel.readInt() == 0) null else parcel.readInt() != 0),
                (parcel.readInt() != 0),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                (if (parcel.readInt() == 0) null else ExclusiveType.valueOf(parcel.readString()!!)),
                (if (parcel.readInt() == 0) null else DisplayContentType.valueOf(parcel.readString()!!)),
                parcel.readParcelable(CategorySearchModel::class.java.classLoader),
                if(parcel.readInt() == 0) { null} else {
                    // The count comes after the presence flag and sizes the ArrayList up front.
                    val size = parcel.readInt()
                    val list = ArrayList<WriterStoryDetailCategoryInfo>(size)
                    var index = 0
                    // Reads exactly size elements. Incrementing index before the add does not
                    // change how many are read.
                    while (index<size){
                        index+=1
                        // Throws ClassCastException if the serialized element is not a
                        // WriterStoryDetailCategoryInfo.
                        list.add(parcel.readSerializable() as WriterStoryDetailCategoryInfo)
                    }
                    list
                } ,
                parcel.readSerializable() as WriterStoryDetailHouseInfo?
            )
        }

        /**
         * Gives the Parcelable framework an array of nulls that it fills with instances made by
         * createFromParcel.
         */
        override fun newArray(size: Int): Array<CategorySearchModel?> {
            return arrayOfNulls(size)
        }
    }
}
