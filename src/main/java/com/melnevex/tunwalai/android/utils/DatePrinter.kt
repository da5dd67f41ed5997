package com.melnevex.tunwalai.android.utils

/**
 * Thai month labels for the writer reports. month is a java.util.Calendar month (0 = January);
 * years are shown in the Buddhist era, so 2025 prints as 2568.
 */
object DatePrinter {
    private val FULL_MONTHS = arrayOf(
        "มกราคม", "กุมภาพันธ์", "มีนาคม", "เมษายน", "พฤษภาคม", "มิถุนายน",
        "กรกฎาคม", "สิงหาคม", "กันยายน", "ตุลาคม", "พฤศจิกายน", "ธันวาคม",
    )
    private val SHORT_MONTHS = arrayOf(
        "ม.ค.", "ก.พ.", "มี.ค.", "เม.ย.", "พ.ค.", "มิ.ย.",
        "ก.ค.", "ส.ค.", "ก.ย.", "ต.ค.", "พ.ย.", "ธ.ค.",
    )
    private const val BUDDHIST_ERA_OFFSET = 543

    /** The month's full name and its year, e.g. "มกราคม 2568". */
    @JvmStatic
    fun print(month: Int, year: Int): String = "${FULL_MONTHS[month.coerceIn(0, 11)]} ${year + BUDDHIST_ERA_OFFSET}"

    /** The month's short name, e.g. "ม.ค.", for chart day labels. */
    @JvmStatic
    fun printMonth(month: Int): String = SHORT_MONTHS[month.coerceIn(0, 11)]
}
