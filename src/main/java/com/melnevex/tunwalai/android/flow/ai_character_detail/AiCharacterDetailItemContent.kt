/*
 * Draws one row of a lazy list on the AI character detail screen by choosing a section composable
 * from the row's item type. The header and tab bar rows write their measured pixel heights into
 * caller-owned MutableState holders, which the caller can read outside this function. Most other
 * rows take their top gap from the item's own topPadding. Click callbacks are passed through
 * unchanged, except the related-content ones, which get bound to that row's uiModel.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.flow.ai_character_detail.component.AiCharacterCreatorCharactersSection
import com.melnevex.tunwalai.android.flow.ai_character_detail.component.AiCharacterCreatorCharactersShimmerSection
import com.melnevex.tunwalai.android.flow.ai_character_detail.component.AiCharacterDetailTabBar
import com.melnevex.tunwalai.android.flow.ai_character_detail.header.AiCharacterHeaderSection
import com.melnevex.tunwalai.android.flow.ai_character_detail.lastupdate.AiCharacterDetailLastUpdatedSection
import com.melnevex.tunwalai.android.flow.ai_character_detail.profile.AiCharacterProfileDetailsSection
import com.melnevex.tunwalai.android.flow.ai_character_detail.profile.AiCharacterProfileOverviewSection
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentSection
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.user.AiCharacterRelatedUserSection
import com.melnevex.tunwalai.android.flow.ai_character_detail.tab.AiCharacterDetailTab

/**
 * Declared on LazyItemScope, so it can only be called from inside a lazy list's item content; the
 * caller owns every state holder and callback passed in.
 */
@Composable
internal fun LazyItemScope.AiCharacterDetailItemContent(
    item: AiCharacterDetailListItem,
    headerHeightPx: MutableState<Int>,
    selectedTab: AiCharacterDetailTab,
    onSelectedTabChanged: (AiCharacterDetailTab) -> Unit,
    tabBarHeightPx: MutableState<Int>,
    relatedStoryCharactersByStoryId: Map<String, PagingUiState<PagingList<AiCharacterUiModel>>>,
    onCreatorCharactersViewAllClick: () -> Unit,
    onCreatorCharacterClick: (AiCharacterUiModel) -> Unit,
    onCreatorClick: (AiCharacterDetailCreatorUiModel) -> Unit,
    onRelatedUserClick: (AiCharacterDetailRelatedUserUiModel) -> Unit,
    onRelatedContentItemClick: (
        AiCharacterDetailRelatedItemType,
        AiCharacterDetailRelatedContentUiModel
    ) -> Unit,
    onRelatedContentViewAllClick: (AiCharacterDetailRelatedContentUiModel) -> Unit,
    onRelatedStoryCharactersLoadRequested: (AiCharacterDetailRelatedContentUiModel) -> Unit,
    onRelatedStoryCharacterClick: (AiCharacterUiModel) -> Unit
) {
    // Each branch wraps its section in fillMaxWidth. The Header branch writes the header's full
    // height in pixels (for example 540) every time onGloballyPositioned fires, which can happen
    // on each layout or scroll. Under the default mutableStateOf policy, writing an equal value
    // does not trigger recomposition.
    when (item) {
        is AiCharacterDetailListItem.Header ->
            AiCharacterHeaderSection(
                item.uiModel,
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        headerHeightPx.value = coordinates.size.height
                    },
                onCreatorClick = onCreatorClick
            )

        is AiCharacterDetailListItem.TabBar ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The height is measured on the tab bar itself, not on the padded Column around
                // it. So tabBarHeightPx leaves out the Column's 16dp top padding.
                AiCharacterDetailTabBar(
                    selectedTab = selectedTab,
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned { coordinates ->
                            tabBarHeightPx.value = coordinates.size.height
                        },
                    tabs = item.tabs,
                    onTabSelected = onSelectedTabChanged
                )
            }

        is AiCharacterDetailListItem.Overview ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = item.topPadding),
                contentAlignment = Alignment.TopCenter
            ) {
                // The outer Box adds item.topPadding and the inner modifier adds 16dp on every
                // side. With a topPadding of 8.dp, the content therefore starts 24dp below the
                // row's top edge.
                AiCharacterProfileOverviewSection(
                    uiModel = item.uiModel,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                )
            }

        is AiCharacterDetailListItem.Details ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = item.topPadding),
                contentAlignment = Alignment.TopCenter
            ) {
                // Uses the same double padding as the overview row: item.topPadding first, then
                // 16dp on all sides around the details section.
                AiCharacterProfileDetailsSection(
                    uiModel = item.uiModel,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                )
            }

        is AiCharacterDetailListItem.LastUpdated ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = item.topPadding),
                contentAlignment = Alignment.TopCenter
            ) {
                // Only horizontal 16dp is applied here, so the gap above the label is
                // item.topPadding alone.
                AiCharacterDetailLastUpdatedSection(
                    label = item.label,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )
            }

        is AiCharacterDetailListItem.RelatedContent ->
            AiCharacterRelatedContentSection(
                uiModel = item.uiModel,
                relatedStoryCharactersByStoryId = relatedStoryCharactersByStoryId,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = item.topPadding),
                onItemClick = remember(onRelatedContentItemClick, item) {
                    { type ->
                        onRelatedContentItemClick(type, item.uiModel)
                    }
                },
                onViewAllClick = remember(onRelatedContentViewAllClick, item) {
                    {
                        // Both remembered lambdas capture item.uiModel. The section then reports
                        // only the clicked type, or nothing for view-all, and the caller still
                        // learns which related-content block was tapped. Keying remember on the
                        // callback and the item rebuilds a lambda when either one changes and
                        // otherwise keeps the same instance across recompositions. Load requests
                        // and character clicks are passed through unbound.
                        onRelatedContentViewAllClick(item.uiModel)
                    }
                },
                onLoadRequested = onRelatedStoryCharactersLoadRequested,
                onCharacterClick = onRelatedStoryCharacterClick
            )

        is AiCharacterDetailListItem.CreatorCharacters ->
            if (item.isLoading) {
                // isLoading is checked before uiModel, so the shimmer placeholder shows while
                // loading whether or not a uiModel is already present.
                AiCharacterCreatorCharactersShimmerSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = item.topPadding)
                )
            } else {
                // When the row is not loading and uiModel is null, nothing is emitted, so this row
                // takes no visible space in the list.
                item.uiModel?.let { uiModel ->
                    AiCharacterCreatorCharactersSection(
                        uiModel = uiModel,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = item.topPadding),
                        onCharacterClick = onCreatorCharacterClick,
                        onViewAllClick = onCreatorCharactersViewAllClick
                    )
                }
            }

        is AiCharacterDetailListItem.RelatedUsers ->
            AiCharacterRelatedUserSection(
                uiModel = item.uiModel,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = item.topPadding),
                onItemClick = onRelatedUserClick
            )
    }
}
