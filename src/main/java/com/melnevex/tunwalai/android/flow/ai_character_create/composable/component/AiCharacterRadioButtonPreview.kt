/*
 * Renders AiCharacterRadioButtonGroup with three fixed Thai options in a 16dp-padded, top-aligned
 * column, as a static layout check.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private val aiCharacterRadioButtonPreview: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // selectedOption equals the first entry of options, and onOptionSelected does nothing, so
        // the shown selection stays fixed whatever is tapped.
        AiCharacterRadioButtonGroup(
            title = "สถานะ",
            options = listOf(
                "สาธารณะ",
                "ส่วนตัว",
                "ร่าง",
            ),
            selectedOption = "สาธารณะ",
            onOptionSelected = {},
        )
    }
}
