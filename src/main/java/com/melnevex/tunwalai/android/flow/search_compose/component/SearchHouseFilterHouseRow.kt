/*
 * Draws one house row in the search filter: a select-all checkbox, a theme-dependent logo, a
 * colored title pill, a badge with the selected category count and an expand chevron. All
 * displayed state comes from the SearchHouseFilterUiModel, and the row owns no state of its own.
 * Taps are passed to the two callbacks, so the caller must rebuild the model for the checkbox or
 * chevron to change. parseHouseColor turns the model's hex string into the pill color.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchHouseFilterUiModel

@Composable
fun SearchHouseFilterHouseRow(
    house: SearchHouseFilterUiModel,
    onSelectionToggle: () -> Unit,
    onExpandedToggle: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This reads the system dark setting, not the surrounding MaterialTheme. Both the logo URL and
    // the pill color follow it, even in a preview or a forced light theme.
    val isDarkTheme = isSystemInDarkTheme()
    val logoImageUrl = if (isDarkTheme) {
        house.darkModeLogoImageUrl
    } else {
        house.logoImageUrl
    }
    // The fallback is resolved here with colorResource because parseHouseColor is not composable.
    // It is read on every composition, even when the hex string parses.
    val houseColor = parseHouseColor(
        value = if (isDarkTheme) house.darkModeHouseColorHex else house.dayModeHouseColorHex,
        fallback = colorResource(R.color.color_background_brand_default)
    )

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A single tap reports through onSelectionToggle. The spoken label switches with
        // isFullySelected, so it describes the action that tap would take.
        SearchHouseFilterCheckbox(
            checked = house.isFullySelected,
            contentDescription = if (house.isFullySelected) {
                "ล้างทุกหมวด ${house.title}"
            } else {
                "เลือกทุกหมวด ${house.title}"
            },
            onClick = onSelectionToggle
        )

        // The same drawable covers loading, load failure and a null URL, so a house without a logo
        // still keeps the 58 by 32 dp slot.
        AsyncImage(
            model = logoImageUrl,
            contentDescription = null,
            modifier = Modifier.size(width = 58.dp, height = 32.dp),
            placeholder = painterResource(R.drawable.ic_avatar_tunwalai_png),
            error = painterResource(R.drawable.ic_avatar_tunwalai_png),
            fallback = painterResource(R.drawable.ic_avatar_tunwalai_png),
            contentScale = ContentScale.Fit
        )

        Spacer(modifier = Modifier.width(8.dp))

        // A 999 dp corner radius is larger than any height this pill reaches, so both ends always
        // render as full semicircles.
        Box(
            modifier = Modifier
                .background(
                    color = houseColor,
                    shape = RoundedCornerShape(999.dp)
                )
                .padding(horizontal = 8.dp, vertical = 0.dp),
            contentAlignment = Alignment.Center
        ) {
            TunTypographyText(
                text = house.title,
                token = TunTypographyTextToken.ActionLargeStrong,
                color = Color.White,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        // The weighted spacer takes all leftover width, which pushes the badge and chevron to the
        // row's end. A long title is cut to one line with an ellipsis.
        Spacer(modifier = Modifier.weight(1F))

        // The badge's background and text color both switch on the same count. For example, 3
        // gives a brand background with white text, while 0 gives a neutral tertiary background
        // with disabled text.
        Box(
            modifier = Modifier
                .background(
                    color = if (house.selectedCategoryCount > 0) {
                        colorResource(R.color.color_background_brand_default)
                    } else {
                        colorResource(R.color.color_background_neutral_tertiary)
                    },
                    shape = RoundedCornerShape(999.dp)
                )
                .padding(horizontal = 8.dp, vertical = 2.dp),
            contentAlignment = Alignment.TopStart
        ) {
            TunTypographyText(
                text = house.selectedCategoryCount.toString(),
                token = TunTypographyTextToken.ActionLargeStrong,
                color = if (house.selectedCategoryCount > 0) {
                    Color.White
                } else {
                    colorResource(R.color.color_text_neutral_disabled)
                }
            )
        }

        Spacer(modifier = Modifier.width(4.dp))

        // Because clickable comes before padding, the whole 48 dp square takes taps, while the
        // glyph draws in the inner 20 dp (48 minus 2 × 14).
        Icon(
            painter = painterResource(
                if (house.isExpanded) R.drawable.ic_chevron_up_drawable
                else R.drawable.ic_chevron_down_drawable
            ),
            contentDescription = "${if (house.isExpanded) "ย่อ" else "ขยาย"} ${house.title}",
            modifier = Modifier
                .size(48.dp)
                .clickable(onClick = onExpandedToggle)
                .padding(14.dp),
            tint = colorResource(R.color.color_icon_neutral_primary)
        )
    }
}

// Returns the fallback when the hex string is missing or cannot be parsed.
fun parseHouseColor(value: String?, fallback: Color): Color {
    // runCatching catches whatever parseColor throws, so no bad input escapes. For example,
    // "#FF0000" gives opaque red, and a malformed string gives the fallback.
    return runCatching {
        Color(AndroidColor.parseColor(value))
    }.getOrDefault(fallback)
}

/**
 * Uses the shared preview data with no-op callbacks, so tapping in the preview changes nothing.
 */
@Composable
@Preview
private fun SearchHouseFilterHouseRowPreview() {
    MaterialTheme {
        SearchHouseFilterHouseRow(
            house = SearchHouseFilterPreviewData.houseModel,
            onSelectionToggle = {},
            onExpandedToggle = {}
        )
    }
}
