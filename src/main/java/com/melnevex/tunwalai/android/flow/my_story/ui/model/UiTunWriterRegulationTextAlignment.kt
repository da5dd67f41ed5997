package com.melnevex.tunwalai.android.flow.my_story.ui.model

/**
 * The horizontal alignment of a regulation text block. Parcels carry the name.
 */
enum class UiTunWriterRegulationTextAlignment {
    Start,
    Center,
    End,
}
