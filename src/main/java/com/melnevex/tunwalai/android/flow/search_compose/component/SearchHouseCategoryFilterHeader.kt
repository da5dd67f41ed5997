/*
 * Renders a single-line title row for the house and category filter sheet, showing a
 * caller-supplied count in parentheses. A close icon at the end of the row calls onDismiss. The
 * title takes all the width the icon leaves, so long text is cut short instead of pushing the icon
 * out of the row.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun SearchHouseCategoryFilterHeader(
    count: Int,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the text fill the space before the fixed 48dp icon. With maxLines = 1
        // and Ellipsis, long text is cut with an ellipsis instead of wrapping. The count is
        // inserted as given, so a count of 3 ends the title with (3).
        TunTypographyText(
            text = "เลือกตัวกรองบ้านและหมวดหมู่ ($count)",
            token = TunTypographyTextToken.TitlePageSmall,
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.color_text_neutral_primary),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        // Modifier order matters here. size(48dp) before clickable makes the whole 48dp square
        // tappable, and the later padding(12dp) shrinks only the drawn icon, to 24dp, inside that
        // square.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "ปิด",
            modifier = Modifier
                .size(48.dp)
                .clickable(onClick = onDismiss)
                .padding(12.dp),
            tint = colorResource(id = R.color.color_icon_neutral_primary),
        )
    }
}

/**
 * The preview renders the header with a count of 3 and a no-op dismiss callback.
 */
@Preview
@Composable
private fun SearchHouseCategoryFilterHeaderPreview() {
    MaterialTheme {
        SearchHouseCategoryFilterHeader(
            count = 3,
            onDismiss = {},
        )
    }
}
