/*
 * Divider content block that carries only an id, and the sign-up mapper drops it.
 */
package com.melnevex.tunwalai.android.flow.my_story.ui.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class UiTunWriterRegulationDividerBlock(
    val id: String,
) : UiTunWriterRegulationBlock
