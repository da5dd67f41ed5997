/*
 * Draws a 20dp circular radio-style control that is filled with the brand colour and shows a
 * centred dot when selected, or is transparent with a 1dp neutral border when not. The whole
 * circle is clickable. It reports its selected state, description and radio-button role to
 * accessibility services, so the caller must supply a meaningful contentDescription.
 */
package com.melnevex.tunwalai.android.flow.explore.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R

@Composable
fun ExploreSelectionRadio(
    selected: Boolean,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The properties block is remembered and keyed on selected and contentDescription, so it is
    // rebuilt only when one of those captured values changes.
    val semantics = remember<SemanticsPropertyReceiver.() -> Unit>(selected, contentDescription) {
        {
            this.selected = selected
            this.contentDescription = contentDescription
            role = Role.RadioButton
        }
    }

    Box(
        modifier = modifier
            .size(20.dp)
            .background(
                color = if (selected) {
                    colorResource(id = R.color.color_icon_brand_default)
                } else {
                    Color.Transparent
                },
                shape = CircleShape,
            )
            .then(
                if (selected) {
                    // A selected circle gets no outline: the empty Modifier leaves the chain as it
                    // is.
                    Modifier
                } else {
                    Modifier.border(
                        width = 1.dp,
                        color = colorResource(id = R.color.color_border_neutral_default),
                        shape = CircleShape,
                    )
                },
            )
            .semantics(properties = semantics)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        if (selected) {
            // The 8dp dot sits centred in the 20dp circle through contentAlignment, which leaves a
            // 6dp band of brand colour on each side, since (20 − 8) / 2 = 6.
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(
                        color = colorResource(id = R.color.color_base_on_color),
                        shape = CircleShape,
                    ),
            )
        }
    }
}
