package com.melnevex.tunwalai.android.flow.writer_report

/**
 * The writer report charts, in page order. type is the chart's path segment in the API.
 */
enum class ChartType(val type: String) {
    View("view"),
    Coin("coin"),
    Key("key"),
    Star("star"),
}
