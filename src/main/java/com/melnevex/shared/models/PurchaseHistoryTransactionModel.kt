/*
 * Models a paged purchase-transaction history: a list of transaction items plus an optional Link
 * holding previous and next page references, an end flag and a total count. Every property is
 * read-only from outside, and items starts empty.
 */
package com.melnevex.shared.models

import java.util.ArrayList

class PurchaseHistoryTransactionModel {
    var links: Link? = null
        private set
    val items: List<PurchaseHistoryTransactionItem> = ArrayList()

    inner class Link {
        var prev: String? = null
            private set
        var next: String? = null
            private set
        var isEnd: Boolean? = null
            private set
        var total: Int? = null
            private set
    }

    inner class PurchaseHistoryTransactionItem {
        /**
         * Defaults to an empty string, unlike the other item fields, which start null.
         */
        val purchaseDate: String? = ""
        var amount: Int? = null
            private set
        var authorName: String? = null
            private set
        var chapterSubject: String? = null
            private set
        var isPackage: Boolean? = null
            private set
        var storySubject: String? = null
            private set
        var transactionId: Int? = null
            private set
        var transactionIdDisplay: String? = null
            private set
        var type: String? = null
            private set
    }
}
