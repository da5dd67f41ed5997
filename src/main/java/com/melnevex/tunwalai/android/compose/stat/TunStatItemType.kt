package com.melnevex.tunwalai.android.compose.stat

/**
 * What a stat item counts; iconRes() gives the icon shown before the number.
 */
enum class TunStatItemType {
    Views,
    Chapters,
    Likes,
    Stars
}
