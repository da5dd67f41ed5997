/*
 * Draws a pill-shaped bar holding two equal-width tabs, Recommended and Custom, for choosing a
 * role source. The row keeps no selection state: the caller passes selectedTab in and receives the
 * tapped tab through onTabSelected, then recomposes with the new value. Each item works out its
 * own selected flag by comparing its tab with selectedTab, so at most one item shows as selected.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.composable

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleTab

@Composable
fun AiCharacterYourRoleTabRow(
    selectedTab: AiCharacterYourRoleTab,
    onTabSelected: (AiCharacterYourRoleTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 999.dp radius is far beyond half of any likely row height, so the shape draws fully
    // rounded ends. Padding comes after background, so the 4dp inset falls inside the dark pill
    // and the items sit within it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(0xFF231B15), RoundedCornerShape(999.dp))
            .padding(4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Both items get weight(1f), so they split the width evenly and share the same color pair;
        // only the selected flag and the tab reported on click differ.
        AiCharacterYourRoleTabItem(
            selected = selectedTab == AiCharacterYourRoleTab.Recommended,
            selectedColor = darkColorResource(R.color.colorMainScreenNight),
            unselectedColor = darkColorResource(R.color.colorGray900),
            onClick = { onTabSelected(AiCharacterYourRoleTab.Recommended) },
            textResId = R.string.ai_character_your_role_tab_recommended,
            modifier = Modifier.weight(1f),
        )
        AiCharacterYourRoleTabItem(
            selected = selectedTab == AiCharacterYourRoleTab.Custom,
            selectedColor = darkColorResource(R.color.colorMainScreenNight),
            unselectedColor = darkColorResource(R.color.colorGray900),
            onClick = { onTabSelected(AiCharacterYourRoleTab.Custom) },
            textResId = R.string.ai_character_your_role_tab_custom,
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * All four previews, day and dark, on phone and tablet, wrap the row in darkColorScheme, so only
 * uiMode and device size change between them.
 */
@Preview(device = "id:pixel_6_pro", name = "Phone - Day")
@Preview(device = "id:pixel_6_pro", name = "Phone - Dark", uiMode = UI_MODE_NIGHT_YES)
@Preview(device = "spec:width=1280dp,height=800dp,dpi=240", name = "Tablet - Day")
@Preview(device = "spec:width=1280dp,height=800dp,dpi=240", name = "Tablet - Dark", uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterYourRoleTabRowPreview() {
    MaterialTheme(colorScheme = darkColorScheme()) {
        // Recommended is fixed as selected and the callback does nothing, so taps in the preview
        // never switch the tab.
        AiCharacterYourRoleTabRow(selectedTab = AiCharacterYourRoleTab.Recommended, onTabSelected = {})
    }
}
