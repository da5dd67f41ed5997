package com.melnevex.tunwalai.android.flow.ranking.data

import android.content.Context

/**
 * Support filter of a ranking; params is the API's isCoin flag (null sends no filter).
 */
enum class SupportStatusFilter(
    val params: Boolean?,
    private val label: String,
) {
    ALL(null, "ทั้งหมด"),
    SUPPORT(true, "ติดเหรียญ"),
    FREE(false, "อ่านฟรี"),
    ;

    /** The labels are fixed Thai text; context is taken for callers that build the summary. */
    fun text(context: Context): String = label

    companion object {
        fun default(): SupportStatusFilter = ALL
    }
}
