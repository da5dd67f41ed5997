/*
 * Renders an ebook's keyword and content-warning block, each part shown only when its list in the
 * UI model is non-empty. Keyword taps go straight to the caller's onKeywordClick, and this
 * composable keeps no state of its own.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailContentUiModel

@Composable
fun EbookDetailContentSection(
    uiModel: EbookDetailContentUiModel,
    onKeywordClick: (keyword: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so any padding it adds sits outside the 16dp horizontal
    // padding added here.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 0.dp,
                ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // With no keywords, the heading is left out along with the chips, so no empty titled group
        // appears.
        if (uiModel.keywords.isNotEmpty()) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                TunTypographyText(
                    text = "\u0e04\u0e33\u0e04\u0e49\u0e19",
                    token = TunTypographyTextToken.HeadingSmall,
                    color = colorResource(R.color.color_text_neutral_primary),
                )

                // Chips wrap onto further lines once a row runs out of width, with 8dp gaps both
                // across and down.
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // One chip is made per keyword in list order, so duplicate keywords give
                    // duplicate chips.
                    uiModel.keywords.forEach { keyword ->
                        EbookDetailKeywordChip(
                            keyword = keyword,
                            onClick = onKeywordClick,
                        )
                    }
                }
            }
        }

        // The whole warnings list is passed to the nested section, which decides how to lay it
        // out.
        if (uiModel.contentWarnings.isNotEmpty()) {
            EbookDetailContentWarningSection(
                warnings = uiModel.contentWarnings,
            )
        }
    }
}
