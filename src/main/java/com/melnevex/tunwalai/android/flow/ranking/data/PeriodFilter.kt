package com.melnevex.tunwalai.android.flow.ranking.data

/**
 * Period of a ranking. type() is the catalog API's period name, params the ebook store's period in
 * days (null for all time), text() the label.
 */
enum class PeriodFilter(
    private val apiType: String,
    val params: Int?,
    private val label: String,
) {
    DAILY("daily", 1, "รายวัน"),
    WEEKLY("weekly", 7, "รายสัปดาห์"),
    MONTHLY("monthly", 30, "รายเดือน"),
    FOREVER("alltime", null, "ตลอดกาล"),
    ;

    fun type(): String = apiType

    fun text(): String = label

    companion object {
        fun default(): PeriodFilter = WEEKLY
    }
}
