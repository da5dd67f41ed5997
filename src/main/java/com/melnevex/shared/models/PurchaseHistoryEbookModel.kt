/*
 * Holds purchased ebook entries with title, date and prices. Outside code can only read them;
 * defaults are empty or 0.0.
 */
package com.melnevex.shared.models

import java.util.ArrayList

class PurchaseHistoryEbookModel {
    val items: List<PurchaseHistoryItem> = ArrayList()

    inner class PurchaseHistoryItem {
        var fullPrice: Double = 0.0
            private set
        val purchaseDate: String = ""
        var salePrice: Double = 0.0
            private set
        val title: String = ""
    }
}
