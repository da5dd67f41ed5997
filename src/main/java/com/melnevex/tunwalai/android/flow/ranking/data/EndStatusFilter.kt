package com.melnevex.tunwalai.android.flow.ranking.data

import android.content.Context

/**
 * End-status filter of a ranking; params is the API's isEnd flag (null sends no filter).
 */
enum class EndStatusFilter(
    val params: Boolean?,
    private val label: String,
) {
    ALL(null, "ทั้งหมด"),
    NOT(false, "ยังไม่จบ"),
    END(true, "จบแล้ว"),
    ;

    /** The labels are fixed Thai text; context is taken for callers that build the summary. */
    fun text(context: Context): String = label

    companion object {
        fun default(): EndStatusFilter = ALL
    }
}
