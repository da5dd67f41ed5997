/*
 * Holds one statistic as a StatType paired with a Long value.
 */
package com.melnevex.tunwalai.android.flow.promote_template

data class StatModel(
    val type: StatType,
    val value: Long
)
