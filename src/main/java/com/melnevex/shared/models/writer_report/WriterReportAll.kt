/*
 * Report list entry holding a count, with fixed id 0 and null image.
 */
package com.melnevex.shared.models.writer_report

import kotlinx.parcelize.Parcelize

@Parcelize
data class WriterReportAll(
    val count: Int
) : WriterReportItem(0, "ทั้งหมด", null)
