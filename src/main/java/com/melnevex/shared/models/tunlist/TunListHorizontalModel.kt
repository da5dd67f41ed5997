/*
 * Carries a tunlist card both as parsed JSON and as a Parcel. Gson fills images from either an
 * "images" or an "imageUrls" key. The second constructor builds a card from recommended-tunlist
 * fields and leaves linkUrl null. writeToParcel and CREATOR must handle the same eight fields in
 * the same order, or the fields are read back misaligned.
 */
package com.melnevex.shared.models.tunlist

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A tunlist card in a horizontal row (home widgets, the tunlist landing page). linkUrl is set only
 * on widget items, which open by scheme.
 */
data class TunListHorizontalModel(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("defaultImageUrl")
    val defaultImageUrl: String? = null,
    @SerializedName(value = "images", alternate = ["imageUrls"])
    val images: List<String>? = null,
    @SerializedName("ownerId")
    val ownerId: Int = 0,
    @SerializedName("ownerMelnevexNumericId")
    val ownerMelnevexNumericId: Int = 0,
    @SerializedName("ownerName")
    val ownerName: String? = null,
    @SerializedName("linkUrl")
    val linkUrl: String? = null,
) : Parcelable {

    /**
     * Builds a card from a recommended tunlist; the cover and preview images map to
     * defaultImageUrl and images.
     */
    constructor(
        tunListId: Int,
        title: String?,
        coverImage: String?,
        previewImages: List<String>,
        ownerId: Int,
        ownerMelnevexNumericId: Int,
        ownerName: String?,
    ) : this(
        id = tunListId,
        title = title,
        defaultImageUrl = coverImage,
        images = previewImages,
        ownerId = ownerId,
        ownerMelnevexNumericId = ownerMelnevexNumericId,
        ownerName = ownerName,
        linkUrl = null,
    )

    /**
     * Writes the fields in declaration order. Null strings and a null images list go through
     * writeString and writeStringList, so createFromParcel reads them back as null. Any field
     * added here needs a matching read at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(defaultImageUrl)
        parcel.writeStringList(images)
        parcel.writeInt(ownerId)
        parcel.writeInt(ownerMelnevexNumericId)
        parcel.writeString(ownerName)
        parcel.writeString(linkUrl)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<TunListHorizontalModel> {
        // Reads mirror writeToParcel's order.
        override fun createFromParcel(parcel: Parcel): TunListHorizontalModel =
            TunListHorizontalModel(
                id = parcel.readInt(),
                title = parcel.readString(),
                defaultImageUrl = parcel.readString(),
                images = parcel.createStringArrayList(),
                ownerId = parcel.readInt(),
                ownerMelnevexNumericId = parcel.readInt(),
                ownerName = parcel.readString(),
                linkUrl = parcel.readString(),
            )

        /**
         * Gives an array of the requested size with every slot null, for reading arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<TunListHorizontalModel?> = arrayOfNulls(size)
    }
}
