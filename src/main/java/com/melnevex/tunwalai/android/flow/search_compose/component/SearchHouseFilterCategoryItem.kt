/*
 * Draws one selectable category tile: a fixed-height row with a rounded fill and outline, an icon
 * loaded from the model's image URL, and a title. The fill and border colors switch on the model's
 * isSelected flag. The tile holds no state of its own, so a toggle shows only when the caller
 * supplies a model with isSelected changed. Each click is forwarded unchanged to onClick.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchHouseCategoryUiModel

@Composable
fun SearchHouseFilterCategoryItem(
    category: SearchHouseCategoryUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same shape is given to both background and border, so the fill and the 1dp outline have
    // matching corners.
    val shape = RoundedCornerShape(8.dp)
    // A selected tile gets the brand subtle fill and the brand border. Otherwise it gets the
    // raised base fill and the neutral border.
    val colorBgDefault = if (category.isSelected) R.color.color_background_brand_subtle else R.color.color_base_bg_raised
    val colorBorderDefault = if (category.isSelected) R.color.color_border_brand_default else R.color.color_border_neutral_default
    val backgroundColor = colorResource(colorBgDefault)
    val borderColor = colorResource(colorBorderDefault)

    // padding comes after clickable, so the touch target covers the full 52dp tile and the padding
    // only insets the content. The 4dp vertical padding leaves 44dp of height, which fits the 40dp
    // icon.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(52.dp)
            .background(backgroundColor, shape)
            .border(1.dp, borderColor, shape)
            .clickable(role = Role.Checkbox, onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // One placeholder drawable covers loading, load failure and a null imageUrl.
        // contentDescription is null because the title next to it carries the meaning.
        AsyncImage(
            model = category.imageUrl,
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            contentScale = ContentScale.Fit,
            placeholder = painterResource(R.drawable.ic_placeholder_landscape),
            error = painterResource(R.drawable.ic_placeholder_landscape),
            fallback = painterResource(R.drawable.ic_placeholder_landscape),
        )
        // The title takes the width left after the 40dp icon and its 8dp start gap. Text longer
        // than two lines is ellipsized, keeping it within the fixed tile height.
        TunTypographyText(
            text = category.title,
            token = TunTypographyTextToken.BodyBaseStrong,
            modifier = Modifier.padding(start = 8.dp),
            color = colorResource(R.color.color_text_neutral_primary),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Preview
@Composable
private fun SearchHouseFilterCategoryItemPreview() {
    MaterialTheme {
    }
}
