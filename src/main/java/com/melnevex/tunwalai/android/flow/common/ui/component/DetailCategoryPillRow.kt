/*
 * Lays out category pills in a Compose FlowRow that wraps onto new lines, with 8 dp gaps both
 * across and down. Each pill is drawn as small body text inside a 1 dp bordered shape with 16 dp
 * rounded corners. A pill reports its id and title to onCategoryClick only when it has a category
 * id.
 */
package com.melnevex.tunwalai.android.flow.common.ui.component

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.colorResourceWithMode
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.common.ui.model.DetailCategoryPillUiModel

@Composable
fun DetailCategoryPillRow(
    items: List<DetailCategoryPillUiModel>,
    onCategoryClick: (Int, String) -> Unit,
    modifier: Modifier = Modifier
) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items.forEach { item ->
            val pillShape = RoundedCornerShape(16.dp)
            // A pill without a category id gets the plain Modifier, so it is not clickable and
            // tapping it does nothing.
            val pillClickModifier = item.categoryId?.let { categoryId ->
                Modifier.clickable { onCategoryClick(categoryId, item.title) }
            } ?: Modifier

            // The clip comes before the click modifier, which keeps the press ripple inside the
            // rounded shape. The padding comes after it, so the whole padded pill responds to
            // taps, not just the text.
            TunTypographyText(
                text = item.title,
                token = TunTypographyTextToken.BodySmall,
                modifier = Modifier
                    .clip(pillShape)
                    .border(
                        width = 1.dp,
                        color = colorResourceWithMode(R.color.color_border_neutral_default, true),
                        shape = pillShape
                    )
                    .then(pillClickModifier)
                    .padding(
                        horizontal = 12.dp,
                        vertical = 4.dp
                    ),
                color = colorResourceWithMode(R.color.color_text_static_white, true)
            )
        }
    }
}
