/*
 * Holds a template's details so Android components can pass them in a Parcel, with value equality
 * across all eleven properties. writeToParcel and the nested Creator must stay in step, because
 * each property is written and read back by position in one fixed order. Android finds that
 * Creator through the public static CREATOR field when it rebuilds an instance.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import android.os.Parcel
import android.os.Parcelable
import java.time.OffsetDateTime

class PromoteTemplateModel(
    val id: String,
    val title: String,
    val imageUrl: String,
    val categoryId: Int,
    val categoryLabel: String?,
    val writerName: String,
    val writerMelnevexId: String,
    val description: String,
    val stat: PromoteTemplateStatInfo,
    val lastUpdate: OffsetDateTime,
    val rating: Float
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoteTemplateModel) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (imageUrl != other.imageUrl) return false
        if (categoryId != other.categoryId) return false
        if (categoryLabel != other.categoryLabel) return false
        if (writerName != other.writerName) return false
        if (writerMelnevexId != other.writerMelnevexId) return false
        if (description != other.description) return false
        if (stat != other.stat) return false
        if (lastUpdate != other.lastUpdate) return false
        // Float.compare treats two NaN ratings as equal and 0.0f and -0.0f as different, which
        // matches Float.hashCode below.
        if (java.lang.Float.compare(rating, other.rating) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + (categoryLabel?.hashCode() ?: 0)
        result = 31 * result + writerName.hashCode()
        result = 31 * result + writerMelnevexId.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + stat.hashCode()
        result = 31 * result + lastUpdate.hashCode()
        result = 31 * result + rating.hashCode()
        return result
    }

    override fun toString(): String {
        return "PromoteTemplateModel(id=$id, title=$title, imageUrl=$imageUrl, categoryId=$categoryId, categoryLabel=$categoryLabel, writerName=$writerName, writerMelnevexId=$writerMelnevexId, description=$description, stat=$stat, lastUpdate=$lastUpdate, rating=$rating)"
    }

    /**
     * Writes in declaration order. Any added, removed or reordered write needs the same change in
     * createFromParcel, or every later value is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(imageUrl)
        dest.writeInt(categoryId)
        // This is the only nullable property; writeString records the null so readString can
        // return it.
        dest.writeString(categoryLabel)
        dest.writeString(writerName)
        dest.writeString(writerMelnevexId)
        dest.writeString(description)
        // Writes stat's contents inline with no class name, so the reader must call
        // PromoteTemplateStatInfo.CREATOR at this same position.
        stat.writeToParcel(dest, flags)
        dest.writeSerializable(lastUpdate)
        dest.writeFloat(rating)
    }

    class Creator : Parcelable.Creator<PromoteTemplateModel> {
        override fun createFromParcel(parcel: Parcel): PromoteTemplateModel {
            // Each !! throws NullPointerException if a null string is read where a non-null
            // property is expected; only categoryLabel accepts null.
            return PromoteTemplateModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                PromoteTemplateStatInfo.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as OffsetDateTime,
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<PromoteTemplateModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoteTemplateModel> = Creator()
    }
}
