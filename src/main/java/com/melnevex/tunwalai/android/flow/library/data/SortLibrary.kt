package com.melnevex.tunwalai.android.flow.library.data

import android.content.Context

/**
 * Sort of a shelf list (favourites, history, offline, watched videos). params is the number kept
 * by LibraryPref.setFilterPref and read back by LibraryPref.getSort; FROM_WATCH shares 3 with
 * FROM_READ, the two are one sort for video and novel history.
 */
enum class SortLibrary(
    val params: Int?,
    private val label: String,
) {
    FROM_UPDATE(0, "อัปเดตล่าสุด"),
    FROM_ADD_LIB(1, "เพิ่มเข้าชั้นล่าสุด"),
    FROM_DOWNLOAD(2, "ดาวน์โหลดล่าสุด"),
    FROM_READ(3, "อ่านล่าสุด"),
    FROM_CHAR(4, "ตามตัวอักษร"),
    FROM_WATCH(3, "ดูล่าสุด"),
    ;

    /** The labels are fixed Thai text, like the ranking filters'. */
    fun text(context: Context): String = label

    companion object {
        fun default(): SortLibrary = FROM_UPDATE
        fun defaultFavorite(): SortLibrary = FROM_ADD_LIB
        fun defaultHistory(): SortLibrary = FROM_READ
        fun defaultOffline(): SortLibrary = FROM_DOWNLOAD
        fun defaultWatch(): SortLibrary = FROM_WATCH
    }
}
