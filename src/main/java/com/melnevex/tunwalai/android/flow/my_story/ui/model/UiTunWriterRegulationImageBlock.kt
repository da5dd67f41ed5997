/*
 * Image content block with a URL and a styled caption. Sign-up mapping keeps only the caption,
 * under this block's id.
 */
package com.melnevex.tunwalai.android.flow.my_story.ui.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class UiTunWriterRegulationImageBlock(
    val id: String,
    val imageUrl: String,
    val caption: UiTunWriterRegulationStyledText,
) : UiTunWriterRegulationBlock
