/*
 * Callback for chapter purchase changes; implementing it is optional because the default body does
 * nothing.
 */
package com.melnevex.tunwalai.android.interface_class

interface NovelPurchasedInterface {

    fun onChapterPurchaseStatusChanged(chapterId: String, isPurchased: Boolean) = Unit
}
