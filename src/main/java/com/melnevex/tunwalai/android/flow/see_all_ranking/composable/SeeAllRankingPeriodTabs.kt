/*
 * Draws a fixed-width row of period tabs and reports taps through a callback, without keeping any
 * selection state of its own. The caller owns the selected option, so the highlight moves only
 * when the caller passes the new option back in. Each option gets an equal-width cell. The cell
 * whose option equals the selected one gets brand-coloured text and a thin underline, and every
 * other cell gets tertiary text.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingPeriodOption

@Composable
fun SeeAllRankingPeriodTabs(
    options: List<SeeAllRankingPeriodOption>,
    selectedOption: SeeAllRankingPeriodOption,
    onOptionSelected: (SeeAllRankingPeriodOption) -> Unit,
    modifier: Modifier = Modifier
) {
    // All tabs share the fixed 174dp width through weight(1f), so three options give each cell
    // 58dp and two options give 87dp.
    Row(
        modifier = modifier.width(174.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Selection is decided by == against selectedOption, so if that value is not in options no
        // tab is highlighted. An empty list draws an empty row.
        options.forEach { option ->
            val isSelected = option == selectedOption

            // The whole 36dp cell is the tap target. A tap on the already selected tab still calls
            // onOptionSelected.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(36.dp)
                    .clickable { onOptionSelected(option) },
                contentAlignment = Alignment.TopStart
            ) {
                // The 6dp vertical padding sits inside the 36dp cell, leaving room below the label
                // for the underline.
                TunTypographyText(
                    text = option.label,
                    token = TunTypographyTextToken.ActionLarge,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 6.dp),
                    textAlign = TextAlign.Center,
                    color = colorResource(
                        id = if (isSelected) R.color.color_text_brand_default else R.color.color_text_neutral_tertiary
                    )
                )

                // The underline is drawn after the text, so it sits on top of the text. It is
                // pinned to the bottom edge of the cell.
                if (isSelected) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(2.dp)
                            .background(colorResource(id = R.color.color_background_brand_default))
                    )
                }
            }
        }
    }
}
