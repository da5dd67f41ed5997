/*
 * Turns one UIState into a full screen: a top bar and one content area that shows loading, error,
 * empty or list content. No state is held here. Every user action goes straight out through the
 * given callbacks, and the sort, period, follow and item callbacks reach only the list branch. The
 * fallback title and content type cover the states that have no data yet.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingContentTypeOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingPeriodOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingScreenUiModel
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingSortOption

@Composable
fun SeeAllRankingScreen(
    uiState: UIState<SeeAllRankingScreenUiModel>,
    fallbackTitle: String,
    fallbackContentType: SeeAllRankingContentTypeOption,
    onBackClick: () -> Unit,
    onSortSelected: (SeeAllRankingSortOption) -> Unit,
    onPeriodSelected: (SeeAllRankingPeriodOption) -> Unit,
    onWriterFollowClick: (String) -> Unit,
    onItemClick: (String, String?) -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The title comes from the data only when it is present and not blank. Loading, Idle and Error
    // use fallbackTitle, and a Data state whose title is "  " also falls back.
    val title = (uiState as? UIState.Data)?.data?.title.orEmpty().ifBlank { fallbackTitle }

    // The same base colour is set on the container and on the content, so every branch shows one
    // background under the top bar.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            SeeAllRankingTopBar(
                title = title,
                onBackClick = onBackClick,
                modifier = Modifier.statusBarsPadding()
            )
        },
        containerColor = colorResource(id = R.color.color_base_bg_base)
    ) { innerPadding ->
        val contentModifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.color_base_bg_base))
            .padding(innerPadding)

        when (uiState) {
            // Idle is drawn the same way as Loading, so the first frame before any request already
            // shows the loading layout.
            UIState.Idle,
            UIState.Loading -> {
                // No data exists yet, so the loading layout takes its shape from
                // fallbackContentType.
                SeeAllRankingLoading(
                    contentType = fallbackContentType,
                    modifier = contentModifier
                )
            }

            is UIState.Error -> {
                // Only onRetry is wired here, and the error content receives no details from the
                // error state.
                SeeAllRankingError(
                    onRetry = onRetry,
                    modifier = contentModifier
                )
            }

            is UIState.Data -> {
                // A successful result with no items shows the empty state. In that case the sort
                // and period controls passed to the list are not shown.
                if (uiState.data.items.isEmpty()) {
                    SeeAllRankingEmpty(modifier = contentModifier)
                } else {
                    // The list gets the whole ui model and all item-level callbacks.
                    SeeAllRankingList(
                        uiModel = uiState.data,
                        onSortSelected = onSortSelected,
                        onPeriodSelected = onPeriodSelected,
                        onWriterFollowClick = onWriterFollowClick,
                        onItemClick = onItemClick,
                        modifier = contentModifier
                    )
                }
            }
        }
    }
}
