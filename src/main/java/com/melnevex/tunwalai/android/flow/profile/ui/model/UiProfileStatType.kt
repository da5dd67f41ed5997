package com.melnevex.tunwalai.android.flow.profile.ui.model

/**
 * The statistic a stat tile of the profile header shows; a tap on a tile names its type.
 */
enum class UiProfileStatType {
    View,
    Like,
    Comment,
    AddToLibrary,
    Download,
}
