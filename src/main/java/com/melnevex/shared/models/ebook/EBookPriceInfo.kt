/*
 * Holds an e-book's purchase state and three price tiers, works out which discounts apply and how
 * much each saves, and parcels itself field by field with a Creator that reads in the same order.
 */
package com.melnevex.shared.models.ebook

import android.os.Parcel
import android.os.Parcelable

class EBookPriceInfo(
    var canPurchase: Boolean,
    var isPurchased: Boolean,
    val coin: Long,
    val fullPrice: PriceTierInfo,
    val promotionPrice: PriceTierInfo?,
    val salePrice: PriceTierInfo
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * fullPrice and salePrice are never null and are written without a flag; only promotionPrice
     * gets the 0/1 marker.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (this.canPurchase) 1 else 0)
        parcel.writeInt(if (this.isPurchased) 1 else 0)
        parcel.writeLong(this.coin)
        fullPrice.writeToParcel(parcel, flags)
        if (this.promotionPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.promotionPrice.writeToParcel(parcel, flags)
        }
        this.salePrice.writeToParcel(parcel, flags)
    }

    /**
     * Any promotion tier counts as a flash sale, even one priced the same as fullPrice.
     */
    val hasFlashSaleDiscount: Boolean
        get() = promotionPrice != null

    /**
     * Compares tier ids, not prices: the novel discount applies when the sale tier differs from
     * the promotion tier, or from fullPrice when there is no promotion.
     */
    val hasNovelDiscount: Boolean
        get() {
            val basePrice: PriceTierInfo = if (promotionPrice != null) promotionPrice else fullPrice
            return basePrice.id != salePrice.id
        }

    /**
     * A full price of 100.0 with a promotion of 80.0 gives 20.0; with no promotion it gives 0.0.
     */
    val flashSalePrice: Double
        get() {
            val fullPriceValue: Double = fullPrice.price
            val promotionPriceValue: Double = promotionPrice?.price ?: fullPriceValue
            return fullPriceValue - promotionPriceValue
        }

    /**
     * Measured down from the flash-sale price: a promotion of 80.0 and a different sale tier at
     * 60.0 give 20.0.
     */
    val novelDiscountPrice: Double
        get() {
            if (!hasNovelDiscount) return 0.0
            val basePrice: PriceTierInfo = promotionPrice ?: fullPrice
            return if (basePrice.id != salePrice.id) basePrice.price - salePrice.price else 0.0
        }

    class Creator : Parcelable.Creator<EBookPriceInfo> {
        override fun createFromParcel(parcel: Parcel): EBookPriceInfo = EBookPriceInfo(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readLong(),
            PriceTierInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PriceTierInfo.CREATOR.createFromParcel(parcel),
            PriceTierInfo.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<EBookPriceInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EBookPriceInfo> = Creator()
    }
}
