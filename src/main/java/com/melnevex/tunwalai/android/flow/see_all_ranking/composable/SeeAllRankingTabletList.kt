/*
 * Builds one LazyColumn from uiModel.items: two fixed items, then the rest of the list. Indices 0
 * to 2 go to the podium and index 3 onward to cards, so each item appears exactly once. Sort,
 * period, follow and item clicks are only forwarded to the callers.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking.composable

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingPeriodOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingScreenUiModel
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingSortOption

/**
 * Wide-screen layout of the ranking: the sort and period controls, a podium for the first three
 * places, then one card per remaining place, all in one scrolling list.
 */
@Composable
internal fun SeeAllRankingTabletList(
    uiModel: SeeAllRankingScreenUiModel,
    onSortSelected: (SeeAllRankingSortOption) -> Unit,
    onPeriodSelected: (SeeAllRankingPeriodOption) -> Unit,
    onWriterFollowClick: (String) -> Unit,
    onItemClick: (String, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(bottom = 24.dp),
    ) {
        // The fixed keys and content types keep these single items apart from the cards. Lazy list
        // state is therefore never mixed up or reused between them.
        item(key = "ranking-controls", contentType = "ranking-controls") {
            SeeAllRankingTabletControls(
                uiModel = uiModel,
                onSortSelected = onSortSelected,
                onPeriodSelected = onPeriodSelected,
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            )
        }
        item(key = "ranking-podium", contentType = "ranking-podium") {
            // take(3) yields fewer than three items for a short list, and an empty list when there
            // are none. The podium slot is composed either way.
            SeeAllRankingTabletPodium(
                items = uiModel.items.take(3),
                onWriterFollowClick = onWriterFollowClick,
                onItemClick = onItemClick,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // drop(3) is empty for lists of three or fewer, so no cards appear. Keys join rankLabel
        // and id, for example "4-abc". Two items with the same pair would give LazyColumn a
        // duplicate key, which it rejects by throwing. Using the contentType name lets cards of
        // the same kind reuse each other's compositions.
        items(
            items = uiModel.items.drop(3),
            key = { item -> "${item.rankLabel}-${item.id}" },
            contentType = { item -> item.contentType.name },
        ) { item ->
            SeeAllRankingTabletListCard(
                item = item,
                onWriterFollowClick = onWriterFollowClick,
                onItemClick = onItemClick,
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 4.dp),
            )
        }
    }
}
