/*
 * A callback contract with one method that takes no arguments and returns nothing.
 */
package com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion

interface PurchaseChapterPromotionListener {
    fun onPurchaseChapterPromotionSuccess()
}
