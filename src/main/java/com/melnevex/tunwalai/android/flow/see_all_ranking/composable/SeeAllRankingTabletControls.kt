/*
 * Lays out the tablet header row of the see-all ranking screen, with a flexible left slot and a
 * period tab strip on the right. The composable holds no state. It draws only from uiModel and
 * passes each tab selection straight out through onSortSelected or onPeriodSelected.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingContentTypeOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingPeriodOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingScreenUiModel
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingSortOption

@Composable
internal fun SeeAllRankingTabletControls(
    uiModel: SeeAllRankingScreenUiModel,
    onSortSelected: (SeeAllRankingSortOption) -> Unit,
    onPeriodSelected: (SeeAllRankingPeriodOption) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives this slot all the width left once the period tabs are measured, so the
        // period tabs keep their place at the row's end.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Ebook rankings show no sort tabs here: the sort options in uiModel are ignored and
            // the description is shown as a heading instead.
            if (uiModel.contentType == SeeAllRankingContentTypeOption.Ebook) {
                TunTypographyText(
                    uiModel.description,
                    token = TunTypographyTextToken.HeadingMedium,
                    color = colorResource(R.color.color_text_neutral_primary),
                )
            } else {
                SeeAllRankingFilterTabs(
                    options = uiModel.sortOptions,
                    selectedOption = uiModel.selectedSort,
                    onOptionSelected = onSortSelected,
                    horizontalArrangement = Alignment.Start,
                )
            }
        }
        // Period tabs appear for every content type, unlike the sort tabs in the left slot.
        SeeAllRankingTabletPeriodTabs(
            options = uiModel.periodOptions,
            selectedOption = uiModel.selectedPeriod,
            onOptionSelected = onPeriodSelected,
        )
    }
}
