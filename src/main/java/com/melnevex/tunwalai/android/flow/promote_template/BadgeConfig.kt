/*
 * Pairs a required badge type with a required badge color.
 */
package com.melnevex.tunwalai.android.flow.promote_template

data class BadgeConfig(
    val type: BadgeType,
    val color: BadgeColor,
)
