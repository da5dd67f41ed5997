/*
 * Draws a full-width horizontal rule that separates blocks of the terms-and-conditions content.
 * Its thickness and colour are fixed, and the caller's modifier can only add outer layout.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.previews.AiCharacterTermAndConPreviewBlockContainer

@Composable
internal fun AiCharacterTermAndConDividerBlock(modifier: Modifier = Modifier) {
    // fillMaxWidth is chained after the caller's modifier, so any width constraint the caller set
    // earlier still bounds the line.
    HorizontalDivider(
        modifier = modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = darkColorResource(R.color.colorGray500),
    )
}

@Composable
private fun AiCharacterTermAndConDividerBlockPreview() = AiCharacterTermAndConPreviewBlockContainer { }
