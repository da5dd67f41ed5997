/*
 * Draws a capsule-shaped strip of period choices for tablet layouts and highlights the option
 * equal to the selected one. The caller owns the selection state. A tap only reports the tapped
 * option through the callback, and the highlight moves only after the caller passes that option
 * back as selectedOption.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking.composable

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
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
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingPeriodOption

/**
 * Options appear in list order, and an empty list leaves only the padded outer capsule. A tab is
 * highlighted when it equals selectedOption, so no tab lights up if selectedOption is missing from
 * the list, and every duplicate equal to it lights up.
 */
@Composable
fun SeeAllRankingTabletPeriodTabs(
    options: List<SeeAllRankingPeriodOption>,
    selectedOption: SeeAllRankingPeriodOption,
    onOptionSelected: (SeeAllRankingPeriodOption) -> Unit,
    modifier: Modifier = Modifier
) {
    // A 999.dp corner radius is larger than half the strip's height, so the ends become full
    // semicircles, and each tab reuses the same radius to get the same pill shape.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(999.dp),
        color = colorResource(R.color.color_base_bg_raised),
        border = BorderStroke(1.dp, colorResource(R.color.color_base_border_raised)),
        shadowElevation = 4.dp
    ) {
        Row(
            modifier = Modifier.padding(4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            options.forEach { option ->
                val selected = option == selectedOption
                Surface(
                    modifier = Modifier.clickable { onOptionSelected(option) },
                    shape = RoundedCornerShape(999.dp),
                    color = colorResource(
                        if (selected) {
                            R.color.color_background_brand_default
                        } else {
                            // Unselected tabs stay transparent, so the raised outer background and
                            // border show around them.
                            android.R.color.transparent
                        }
                    )
                ) {
                    TunTypographyText(
                        text = option.label,
                        token = TunTypographyTextToken.ActionLarge,
                        color = colorResource(
                            if (selected) {
                                R.color.color_base_on_color
                            } else {
                                R.color.color_text_neutral_primary
                            }
                        ),
                        modifier = Modifier.padding(
                            horizontal = 12.dp,
                            vertical = 4.dp
                        )
                    )
                }
            }
        }
    }
}
