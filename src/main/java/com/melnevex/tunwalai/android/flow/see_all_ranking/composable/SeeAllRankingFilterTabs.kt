/*
 * Draws a row of pill-shaped sort chips, one per option, and reports taps through onOptionSelected
 * without keeping any selection itself. The caller owns selectedOption and must pass the new value
 * back after a tap for the highlight to move. Each chip switches its fill, border and text colour
 * together, between a brand set for the selected option and a neutral raised set for the rest.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking.composable

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingSortOption

/**
 * horizontalArrangement is an Alignment.Horizontal, not an Arrangement. It only positions the
 * packed group of chips inside the full-width row; for example, CenterHorizontally centres three
 * chips with 8dp gaps between them.
 */
@Composable
internal fun SeeAllRankingFilterTabs(
    options: List<SeeAllRankingSortOption>,
    selectedOption: SeeAllRankingSortOption,
    onOptionSelected: (SeeAllRankingSortOption) -> Unit,
    modifier: Modifier = Modifier,
    horizontalArrangement: Alignment.Horizontal = Alignment.CenterHorizontally,
) {
    // Tabs are only shown when there is more than one option to choose from.
    if (options.size <= 1) return

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, horizontalArrangement),
        verticalAlignment = Alignment.Top,
    ) {
        // Selection is decided by equality. If selectedOption is not in options, no chip is
        // highlighted, and if options holds several equal entries, all of them are highlighted.
        options.forEach { option ->
            val isSelected = option == selectedOption

            // The clickable sits on the Surface, so the whole pill is the tap target. A 999dp
            // corner radius is more than half of any chip height, so the corners clamp into a
            // fully rounded pill.
            Surface(
                modifier = Modifier.clickable { onOptionSelected(option) },
                shape = RoundedCornerShape(999.dp),
                color = colorResource(
                    if (isSelected) {
                        R.color.color_background_brand_default
                    } else {
                        R.color.color_base_bg_raised
                    },
                ),
                border = BorderStroke(
                    width = 1.dp,
                    color = colorResource(
                        if (isSelected) {
                            R.color.color_border_brand_default
                        } else {
                            R.color.color_base_border_raised
                        },
                    ),
                ),
            ) {
                // The padding is on the text inside the Surface, so it enlarges the coloured,
                // tappable pill rather than adding space around it.
                TunTypographyText(
                    text = option.label,
                    token = TunTypographyTextToken.ActionLarge,
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 8.dp,
                    ),
                    color = colorResource(
                        if (isSelected) {
                            R.color.color_base_on_color
                        } else {
                            R.color.color_text_neutral_primary
                        },
                    ),
                )
            }
        }
    }
}
