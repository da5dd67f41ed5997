/*
 * Draws a filter checkbox as a 48dp tappable square that centers a 20dp rounded box, filled with
 * the brand color and showing a white checkmark when checked, or the raised background color
 * otherwise. The caller owns the checked value and must change it in onClick, since the component
 * keeps no state of its own. A preview renders the unchecked state.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R

@Composable
fun SearchHouseFilterCheckbox(
    checked: Boolean,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // One shape is shared by the background and border so both follow the same 4dp corners.
    val shape = RoundedCornerShape(4.dp)
    // The outer 48dp box is the touch and semantics target, larger than the 20dp visible box.
    Box(
        modifier = modifier
            .size(48.dp)
            .semantics {
                // The checked state reaches accessibility services as selected, alongside the
                // checkbox role.
                selected = checked
                role = Role.Checkbox
                this.contentDescription = contentDescription
            }
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The border stays brand-colored in both states, so the unchecked box still shows an
        // outline.
        val backgroundColor = if (checked) {
            colorResource(R.color.color_icon_brand_default)
        } else {
            colorResource(R.color.color_base_bg_raised)
        }

        Box(
            modifier = Modifier
                .size(20.dp)
                .background(backgroundColor, shape)
                .border(1.dp, colorResource(R.color.color_border_brand_default), shape),
            contentAlignment = Alignment.Center,
        ) {
            // The description lives on the outer box, so it is exposed in both states.
            if (checked) {
                // A 16dp icon in the 20dp box leaves 2dp on each side, and its description is null
                // because the outer box already supplies one.
                Icon(
                    painter = painterResource(R.drawable.icons_ic_checkmark),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color.White,
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun SearchHouseFilterCheckboxPreview() {
    MaterialTheme {
        // Only the unchecked look is previewed here.
        SearchHouseFilterCheckbox(
            checked = false,
            contentDescription = "checkbox",
            onClick = {},
        )
    }
}
