/*
 * Draws a 20dp round radio indicator for search sort options. Selected shows a brand-filled circle
 * with a white dot; unselected shows a transparent circle with a neutral border. The caller owns
 * the state and handles taps.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CircleShape

import com.melnevex.shared.models.R

/**
 * Stateless: it never toggles itself, so onClick must update the state the caller passes back as
 * selected, or the indicator will not change.
 */
@Composable
fun SearchSortRadio(
    selected: Boolean,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so any padding it adds sits outside the drawn circle and
    // outside the tap area that clickable adds at the end.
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
                    // A bare Modifier leaves the chain unchanged, so the selected circle gets no
                    // border.
                    Modifier
                } else {
                    Modifier.border(
                        width = 1.dp,
                        color = colorResource(id = R.color.color_border_neutral_default),
                        shape = CircleShape,
                    )
                },
            )
            .semantics {
                // Screen readers can then announce a radio button with the caller's label and its
                // selected state.
                this.selected = selected
                this.contentDescription = contentDescription
                role = Role.RadioButton
            }
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The dot is drawn only when selected; centred in the 20dp circle, it leaves a 6dp brand
        // ring on each side, since (20 - 8) / 2 = 6.
        if (selected) {
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(
                        color = Color.White,
                        shape = CircleShape,
                    ),
            )
        }
    }
}

/**
 * Shows both states on a white background, spaced 12dp apart.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun SearchSortRadioPreview() {
    MaterialTheme {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            SearchSortRadio(
                selected = true,
                contentDescription = "selected",
                onClick = {},
            )
            SearchSortRadio(
                selected = false,
                contentDescription = "unselected",
                onClick = {},
            )
        }
    }
}
