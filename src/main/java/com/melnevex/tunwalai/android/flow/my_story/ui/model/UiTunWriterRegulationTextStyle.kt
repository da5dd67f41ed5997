package com.melnevex.tunwalai.android.flow.my_story.ui.model

/**
 * A style applied over a span of regulation text. Parcels carry the name.
 */
enum class UiTunWriterRegulationTextStyle {
    Bold,
    Italic,
    Underline,
    Strikethrough,
}
