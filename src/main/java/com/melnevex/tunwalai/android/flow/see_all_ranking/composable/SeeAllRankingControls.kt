/*
 * Builds the control header above a ranking list from a SeeAllRankingScreenUiModel. One flag,
 * whether the content type is Ebook, picks both the top padding (16dp vs 24dp) and the first row:
 * the model's description text for ebooks, or sort tabs for every other type. A 12dp spacer and
 * then the period tabs follow in both cases. No state is held here; the selected sort and period
 * are read from uiModel, and the callbacks are passed straight to the tabs, so the caller must
 * update the model for a new selection to show.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingContentTypeOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingPeriodOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingScreenUiModel
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingSortOption

@Composable
internal fun SeeAllRankingControls(
    uiModel: SeeAllRankingScreenUiModel,
    onSortSelected: (SeeAllRankingSortOption) -> Unit,
    onPeriodSelected: (SeeAllRankingPeriodOption) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Any content type other than Ebook takes the sort-tab branch.
    val isEbook = uiModel.contentType == SeeAllRankingContentTypeOption.Ebook

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = if (isEbook) 16.dp else 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Ebook rows show text in place of sort tabs, so onSortSelected is never reached for them.
        if (isEbook) {
            TunTypographyText(
                text = uiModel.description,
                token = TunTypographyTextToken.BodyBase,
                color = colorResource(R.color.color_text_neutral_tertiary),
            )
            // An empty Box of fixed height serves as the vertical gap; it is repeated in each
            // branch.
            Box(modifier = Modifier.height(12.dp))
        } else {
            SeeAllRankingFilterTabs(
                options = uiModel.sortOptions,
                selectedOption = uiModel.selectedSort,
                onOptionSelected = onSortSelected,
            )
            Box(modifier = Modifier.height(12.dp))
        }

        // Shown for every content type, so period filtering is always offered.
        SeeAllRankingPeriodTabs(
            options = uiModel.periodOptions,
            selectedOption = uiModel.selectedPeriod,
            onOptionSelected = onPeriodSelected,
        )
    }
}
