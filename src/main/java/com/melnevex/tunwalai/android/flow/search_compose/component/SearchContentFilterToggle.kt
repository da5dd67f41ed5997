/*
 * Wraps a Material 3 Switch that shows checked and reports taps through onCheckedChange. It keeps
 * no state, so the switch moves only when the caller passes a new checked value.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.melnevex.shared.models.R

/**
 * On/off switch of one search content setting; contentDescription names the setting.
 */
@Composable
fun SearchContentFilterToggle(
    checked: Boolean,
    contentDescription: String,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the checked track colour is overridden; the other colours stay at SwitchDefaults. The
    // semantics modifier is added after the caller's modifier.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier.semantics { this.contentDescription = contentDescription },
        colors = SwitchDefaults.colors(
            checkedTrackColor = colorResource(R.color.color_background_brand_default),
        ),
    )
}
