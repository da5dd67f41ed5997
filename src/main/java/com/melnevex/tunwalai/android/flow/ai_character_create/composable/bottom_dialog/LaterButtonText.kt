/*
 * Renders the Thai label for a "do later" action as medium-weight 20sp text; the RowScope receiver
 * means it can only be placed in row content, such as a button's slot.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

@Composable
fun RowScope.LaterButtonText() {
    // The accent color comes through darkColorResource from the resource class of the ironsource
    // ad quality SDK, so it follows that library's colorAccent value.
    TunDBHelvethaicaText(
        text = "ทำภายหลัง",
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        color = darkColorResource(com.ironsource.adqualitysdk.sdk.R.color.colorAccent)
    )
}
