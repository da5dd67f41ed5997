package com.melnevex.tunwalai.android.flow.profile.ui.model

/**
 * The ribbon drawn in the top-right corner of a story cover in the tips-received lists.
 */
enum class UiProfileTipStoryCoverBadge {
    Exclusive,
    LeadTime,
    GoldenWriter,
}
