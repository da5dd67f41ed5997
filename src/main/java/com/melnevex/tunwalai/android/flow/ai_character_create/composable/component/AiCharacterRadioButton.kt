/*
 * Renders a titled single-choice list as a title above one radio row per option string. The group
 * marks a row as selected when its option equals selectedOption. Selection state stays with the
 * caller: a tap only calls onOptionSelected with that row's string, and the row shows as selected
 * only once the caller passes that string back as selectedOption.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.component

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Surface
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ironsource.adqualitysdk.sdk.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

/**
 * The whole row is one selectable target with radio-button semantics, so accessibility services
 * announce it as a single radio item. The selected and unselected tints use the same color, so
 * only the filled inner dot shows which row is chosen.
 */
@Composable
fun AiCharacterRadioButton(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first, and selectable comes before padding, so the 4.dp
    // vertical padding sits inside the touch area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .selectable(
                selected = selected,
                role = Role.RadioButton,
                onClick = onClick
            )
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The whole row handles selection, so the radio button itself takes no clicks
        RadioButton(
            selected = selected,
            onClick = null,
            modifier = Modifier,
            colors = RadioButtonDefaults.colors(
                selectedColor = darkColorResource(R.color.colorAccent),
                unselectedColor = darkColorResource(R.color.colorAccent)
            )
        )
        // The label uses a fixed light grey rather than a theme color, so it looks the same in day
        // and dark mode.
        TunDBHelvethaicaText(
            text = label,
            modifier = Modifier.padding(start = 8.dp),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = Color(0xFFDDDDDD),
        )
    }
}

/**
 * Each row's click is wired to report its own option string, so the caller never has to map
 * indices back to options.
 */
@Composable
fun AiCharacterRadioButtonGroup(
    title: String,
    options: List<String>,
    selectedOption: String,
    onOptionSelected: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title uses the same text style as the option labels, with 8.dp of space below it
        // before the list starts.
        TunDBHelvethaicaText(
            text = title,
            modifier = Modifier.padding(bottom = 8.dp),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = Color(0xFFDDDDDD),
        )
        // Rows are spaced 16.dp apart on top of each row's 4.dp vertical padding, so neighbouring
        // row contents end up 4 + 16 + 4 = 24.dp apart.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // With options ["A", "B"] and selectedOption "B", only the second row is selected. If
            // selectedOption matches no option, no row is selected. An empty list shows only the
            // title.
            options.forEach { option ->
                AiCharacterRadioButton(
                    label = option,
                    selected = option == selectedOption,
                    onClick = { onOptionSelected(option) }
                )
            }
        }
    }
}

/* ---------- Previews ---------- */

@Preview(name = "Radio Button – Phone Day", showBackground = true, backgroundColor = 0xFF121212, device = "spec:width=411dp,height=891dp")
@Preview(name = "Radio Button – Phone Dark", showBackground = true, backgroundColor = 0xFF121212, device = "spec:width=411dp,height=891dp", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Radio Button – Tablet Day", showBackground = true, backgroundColor = 0xFF121212, device = "spec:width=1280dp,height=800dp,dpi=240")
@Preview(name = "Radio Button – Tablet Dark", showBackground = true, backgroundColor = 0xFF121212, device = "spec:width=1280dp,height=800dp,dpi=240", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterRadioButtonPreview() {
    Surface(
        color = Color(0xFF121212)
    ) {
    }
}
