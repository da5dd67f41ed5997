/*
 * Renders a 40dp-high rounded, bordered filter chip that calls onClick when tapped. It shows a
 * caller-supplied icon followed by an optional single-line label. When the label is null, the chip
 * becomes icon-only with tighter padding, and an optional content description can be attached for
 * accessibility.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun SearchFilterButton(
    label: String?,
    onClick: () -> Unit,
    leadingIcon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    Surface(
        modifier = modifier
            .height(40.dp)
            .semantics {
                // Assigned only when non-null, so a null argument leaves contentDescription unset
                // rather than assigning any value.
                if (contentDescription != null) {
                    this.contentDescription = contentDescription
                }
            }
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        color = colorResource(R.color.color_base_bg_base),
        border = BorderStroke(1.dp, colorResource(R.color.color_border_neutral_default)),
    ) {
        // Horizontal padding is 10dp for an icon-only chip and 16dp when a label is shown, so an
        // icon-only chip sits 10dp from each edge.
        Row(
            modifier = Modifier.padding(
                horizontal = if (label == null) 10.dp else 16.dp,
            ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is always drawn first. With a label present, spacedBy leaves 8dp between
            // the icon and the text.
            leadingIcon()

            if (label != null) {
                // The label is kept to one line and ellipsized when wider than the chip's
                // available width.
                TunTypographyText(
                    text = label,
                    token = TunTypographyTextToken.ActionLarge,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun SearchFilterButtonPreview() {
    MaterialTheme {
        // The preview uses a label with an empty icon and a no-op click handler.
        SearchFilterButton(
            label = "เรื่อง",
            onClick = {},
            leadingIcon = {},
        )
    }
}
