package com.melnevex.tunwalai.android.flow.library.data

import android.content.Context

/**
 * Sort of an ebook shelf list (wish list, my ebooks). params is the number kept by
 * LibraryPref.setFilterPref and read back by LibraryPref.getEbookSort.
 */
enum class SortLibraryEbook(
    val params: Int?,
    private val label: String,
) {
    FROM_DATE_ADD(0, "เพิ่มล่าสุด"),
    FROM_UPDATE(1, "อัปเดตล่าสุด"),
    FROM_BUY(2, "ซื้อล่าสุด"),
    FROM_READ(3, "อ่านล่าสุด"),
    FROM_CHAR(4, "ตามตัวอักษร"),
    ;

    /** The labels are fixed Thai text, like the ranking filters'. */
    fun text(context: Context): String = label

    companion object {
        fun default(): SortLibraryEbook = FROM_DATE_ADD
        fun defaultWishlist(): SortLibraryEbook = FROM_DATE_ADD
        fun defaultMyEbook(): SortLibraryEbook = FROM_BUY
    }
}
