/*
 * Names the two discount kinds an e-book price can carry. getDiscountType builds the list that
 * applies from EBookPriceInfo, with flash sale first and an empty list when neither applies.
 */
package com.melnevex.shared.models.ebook

enum class EBookDiscountType {
    FLASH_SALE,
    FROM_NOVEL;

    companion object {
        @JvmStatic
        fun getDiscountType(
            flashSale: FlashSaleInfoResponse?,
            ebookPriceInfo: EBookPriceInfo
        ): List<EBookDiscountType> {
            val discountList = ArrayList<EBookDiscountType>()
            if (ebookPriceInfo.hasFlashSaleDiscount) discountList.add(FLASH_SALE)
            if (ebookPriceInfo.hasNovelDiscount) discountList.add(FROM_NOVEL)
            return discountList
        }
    }
}
