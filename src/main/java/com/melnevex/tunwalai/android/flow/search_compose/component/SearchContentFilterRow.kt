/*
 * Renders one search filter setting as a full-width row with a label on the left and, on the
 * right, an optional enabled label plus a toggle. The row keeps no state of its own: the caller
 * supplies `checked` and receives change requests through `onCheckedChange`. Two previews show the
 * checked and unchecked states.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun SearchContentFilterRow(
    label: String,
    enabledLabel: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onCheckedChange(!checked) }
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TunTypographyText(
            token = TunTypographyTextToken.BodyBase,
            text = label,
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.color_text_neutral_primary),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The enabled label appears only while `checked` is true, so the trailing group
            // shrinks when the filter is off.
            if (checked) {
                TunTypographyText(
                    token = TunTypographyTextToken.BodyBase,
                    text = enabledLabel,
                    color = colorResource(R.color.color_text_neutral_primary),
                    maxLines = 1,
                )
            }
            // The toggle gets the same callback as the row, and the row label is passed to it as
            // its content description.
            SearchContentFilterToggle(
                checked = checked,
                contentDescription = label,
                onCheckedChange = onCheckedChange,
            )
        }
    }
}

/**
 * The no-op callback means taps in the preview never change the shown state.
 */
@Preview(name = "Search content filter row - enabled")
@Composable
private fun SearchContentFilterRowEnabledPreview() {
    MaterialTheme {
        SearchContentFilterRow(
            label = "Text search",
            enabledLabel = "Enabled",
            checked = true,
            onCheckedChange = {},
            modifier = Modifier.padding(16.dp),
        )
    }
}

@Preview(name = "Search content filter row - disabled")
@Composable
private fun SearchContentFilterRowDisabledPreview() {
    MaterialTheme {
        SearchContentFilterRow(
            label = "Images",
            enabledLabel = "Enabled",
            checked = false,
            onCheckedChange = {},
            modifier = Modifier.padding(16.dp),
        )
    }
}
