/*
 * Renders the AI character search screen as a stateless composable that draws everything from one
 * AiCharacterSearchScreenUiState and passes every user action up through callbacks. A column shows
 * the search bar, then either the keyword history or an optional result toolbar followed by a body
 * chosen by the search state. A Box layers one bottom sheet over the column, chosen by
 * visibleBottomSheetType. The filter and settings sheets read the draft fields, while the toolbar
 * reads the applied ones. A preview renders one Success result.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog.AiCharacterAddTagBottomSheet
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchBottomSheetType
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchCharacterUiModel
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchLoadMoreState
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchResultUiModel
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchScreenUiState
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchSortOption
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchTimeRangeOption
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchUiState

/**
 * Every callback defaults to a no-op, so the preview and partial callers compile without wiring
 * them, but any action left unwired silently does nothing.
 */
@Composable
fun AiCharacterSearchScreen(
    uiState: AiCharacterSearchScreenUiState,
    modifier: Modifier = Modifier,
    onSearchBarClick: () -> Unit = {},
    onQueryChange: (String) -> Unit = {},
    onClearQuery: () -> Unit = {},
    onSearchFocusChange: (Boolean) -> Unit = {},
    onHistoryKeywordClick: (String) -> Unit = {},
    onHistoryKeywordRemove: (String) -> Unit = {},
    onHistoryClear: () -> Unit = {},
    onCharacterClick: (AiCharacterSearchCharacterUiModel) -> Unit = {},
    onRetry: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    onRetryLoadMore: () -> Unit = {},
    onFilterClick: () -> Unit = {},
    onTagSearchChange: (String) -> Unit = {},
    onTagSubmit: (String) -> Unit = {},
    onTagSheetDismiss: () -> Unit = {},
    onTagSheetConfirm: () -> Unit = {},
    onTagsClick: () -> Unit = {},
    onSettingsClick: () -> Unit = {},
    onSheetDismiss: () -> Unit = {},
    onSortOptionSelect: (AiCharacterSearchSortOption) -> Unit = {},
    onTimeRangeSelect: (AiCharacterSearchTimeRangeOption) -> Unit = {},
    onHideMatureChange: (Boolean) -> Unit = {},
    onAiContentChange: (Boolean) -> Unit = {},
    onFilterApply: () -> Unit = {},
    onSettingsSave: () -> Unit = {},
) {
    // Read once here so the tap handler below can clear focus without touching composition locals
    // inside a gesture scope.
    val focusManager = LocalFocusManager.current
    // History appears only while the bar is focused and the query is blank. A whitespace-only
    // query counts as blank, so focusing with "  " still shows history, while focusing with "ธี"
    // shows results.
    val isHistoryVisible = uiState.isSearchBarFocused && uiState.query.isBlank()
    // The toolbar is limited to Success and Empty because only those states represent a finished
    // search. Idle, Loading and Error render without it.
    val showToolbar = uiState.searchState is AiCharacterSearchUiState.Success ||
        uiState.searchState is AiCharacterSearchUiState.Empty

    // A Box is used so the bottom sheet drawn after the column sits on top of it rather than below
    // it in the layout.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFF121212)),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                // Tapping anywhere outside an input dismisses the keyboard focus
                .pointerInput(Unit) {
                    // The pointerInput key is Unit, so this detector is set up once and not
                    // restarted on recomposition. It keeps the focusManager captured at that time.
                    detectTapGestures(onTap = { focusManager.clearFocus() })
                }
                .statusBarsPadding()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(12.dp))

            AiCharacterSearchBar(
                query = uiState.query,
                onLeadingClick = onSearchBarClick,
                onQueryChange = onQueryChange,
                onClearQueryClick = onClearQuery,
                onFocusChange = onSearchFocusChange,
            )

            Spacer(modifier = Modifier.height(12.dp))

            // This branch replaces the toolbar and the result body entirely, so no result content
            // is shown while the history list is visible.
            if (isHistoryVisible) {
                AiCharacterSearchHistorySection(
                    historyKeywords = uiState.historyKeywords,
                    onItemClick = onHistoryKeywordClick,
                    onItemDelete = onHistoryKeywordRemove,
                    onClear = onHistoryClear,
                )
            } else {
                if (showToolbar) {
                    // Only Success carries a result, so an Empty state falls back to 0. In the
                    // preview, totalResultCount 100 shows 100 even though only one item is listed.
                    val totalCount = (uiState.searchState as? AiCharacterSearchUiState.Success)
                        ?.result
                        ?.totalResultCount
                        ?: 0

                    // hasUnread is true when mature content is hidden or AI content is disallowed.
                    // For example, hideMatureContent=false with isAiContentAllowedInternal=true
                    // gives false. These are the applied flags, not the draft ones the settings
                    // sheet edits.
                    AiCharacterSearchResultToolbar(
                        resultCount = totalCount,
                        tagCount = uiState.selectedTags.size,
                        hasUnread = uiState.hideMatureContent || !uiState.isAiContentAllowedInternal,
                        onFirstActionClick = onFilterClick,
                        onTagClick = onTagsClick,
                        onSecondActionClick = onSettingsClick,
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }

                // Binding currentState lets the branches below smart-cast to read message,
                // canRetry and result. Idle deliberately draws nothing under the search bar.
                when (val currentState = uiState.searchState) {
                    AiCharacterSearchUiState.Idle -> Unit
                    AiCharacterSearchUiState.Loading -> {
                        AiCharacterSearchLoadingList()
                    }

                    is AiCharacterSearchUiState.Empty -> {
                        // weight(1f) makes the message take the column height left under the
                        // search bar and the toolbar, instead of wrapping its content.
                        AiCharacterSearchStateMessage(
                            title = currentState.message,
                            imageRes = R.drawable.ic_search_gray,
                            highlightedText = currentState.highlightedQuery,
                            modifier = Modifier.weight(1f),
                        )
                    }

                    is AiCharacterSearchUiState.Error -> {
                        // The label and the action are both gated on canRetry, so a retry button
                        // never appears without a handler, and a non-retryable error shows only
                        // its message.
                        AiCharacterSearchStateMessage(
                            title = currentState.message,
                            actionLabel = if (currentState.canRetry) "ลองอีกครั้ง" else null,
                            onActionClick = if (currentState.canRetry) onRetry else null,
                            modifier = Modifier.weight(1f),
                        )
                    }

                    is AiCharacterSearchUiState.Success -> {
                        // loadMoreState comes from the screen state rather than from the Success
                        // result. That lets paging progress or a paging failure change while the
                        // loaded items stay on screen.
                        AiCharacterSearchResultList(
                            items = currentState.result.items,
                            loadMoreState = uiState.loadMoreState,
                            onCharacterClick = onCharacterClick,
                            onLoadMore = onLoadMore,
                            onRetryLoadMore = onRetryLoadMore,
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            }
        }

        // A single nullable type selects the sheet, so at most one sheet is composed at a time,
        // and null leaves only the column.
        when (uiState.visibleBottomSheetType) {
            // The sheet shows the draft sort and time range. Each selection and the confirm tap
            // are separate callbacks, so picking an option does not by itself apply it.
            AiCharacterSearchBottomSheetType.Filter -> {
                AiCharacterSearchFilterBottomSheet(
                    selectedSortOption = uiState.draftSortOption,
                    selectedTimeRangeOption = uiState.draftTimeRangeOption,
                    onDismissRequest = onSheetDismiss,
                    onSortOptionSelected = onSortOptionSelect,
                    onTimeRangeOptionSelected = onTimeRangeSelect,
                    onConfirmClick = onFilterApply,
                )
            }

            // The dismiss request shares onSheetDismiss with the other two sheets, while confirm
            // has its own callback. Everything the sheet displays comes from tagSheetState.
            AiCharacterSearchBottomSheetType.Tags -> {
                // The sheet's parameter names do not match this screen's callback names. This
                // pairing alone decides which action each sheet event triggers: reset goes to
                // onTagSheetDismiss, a tag tap goes to onTagSubmit, and a search query change goes
                // to onTagSearchChange.
                AiCharacterAddTagBottomSheet(
                    sheetState = uiState.tagSheetState,
                    onDismissRequest = onSheetDismiss,
                    onConfirm = onTagSheetConfirm,
                    onReset = onTagSheetDismiss,
                    onTagClick = onTagSubmit,
                    onSearchQueryChange = onTagSearchChange,
                )
            }

            // The toggles show the draft values, so changing them here does not change the
            // toolbar's hasUnread indicator, which reads the applied flags.
            AiCharacterSearchBottomSheetType.Settings -> {
                AiCharacterSearchSettingsBottomSheet(
                    hideMatureContent = uiState.draftHideMatureContent,
                    isAiContentAllowedInternal = uiState.draftIsAiContentAllowedInternal,
                    onDismissRequest = onSheetDismiss,
                    onHideMatureContentChanged = onHideMatureChange,
                    onAiContentAllowedInternalChanged = onAiContentChange,
                    onConfirmClick = onSettingsSave,
                )
            }

            // Covers the nullable type so the when stays exhaustive.
            null -> Unit
        }
    }
}

/**
 * The preview supplies only state and relies on the no-op callback defaults, so taps in it have no
 * effect.
 */
@Preview
@Composable
private fun AiCharacterSearchScreenPreview() {
    MaterialTheme {
        Surface(color = Color(0xFF121212)) {
            // Because query is non-blank, history can never show here, whatever the focus flag is.
            // The Success state therefore brings up the toolbar and the result list.
            AiCharacterSearchScreen(
                uiState = AiCharacterSearchScreenUiState(
                    query = "ธี",
                    historyKeywords = listOf("ธีนวา", "เรน"),
                    searchState = AiCharacterSearchUiState.Success(
                        result = AiCharacterSearchResultUiModel(
                            items = listOf(
                                AiCharacterSearchCharacterUiModel(
                                    id = "1",
                                    displayName = "ธีนวา",
                                    description = "เพื่อนร่วมชั้นที่ดูเงียบ แต่แอบหวงคุณมากกว่าที่คิด",
                                    imageUrl = null,
                                    creatorLabel = "ผู้เขียน ผู้เขียนต้นแบบ",
                                    chatCountLabel = "132.7K",
                                    messageCountLabel = "132.7K",
                                    isOfficial = true,
                                    isImageAiGenerated = true,
                                    isImageBlurred = false,
                                    tags = listOf("NC", "โรแมนซ์"),
                                ),
                            ),
                            totalResultCount = 100,
                        ),
                    ),
                    loadMoreState = AiCharacterSearchLoadMoreState.Idle,
                ),
            )
        }
    }
}
