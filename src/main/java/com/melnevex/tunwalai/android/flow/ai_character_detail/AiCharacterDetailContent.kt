/*
 * Renders the AI character detail screen entirely from what its caller passes in: the UI state,
 * the selected tab, the refresh flag, the two bottom-sheet states and one callback per user
 * action. Nothing here holds state of its own besides the pull-to-refresh state, so every tap is
 * reported upward and the screen changes only when new arguments arrive. visibleTabsOf decides
 * which tabs the tab bar offers, while the `when` over the selected tab decides which list items
 * are emitted. A selected tab with no content simply adds no items below the tab bar.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_detail.bottom_bar.AiCharacterDetailAction
import com.melnevex.tunwalai.android.flow.ai_character_detail.bottom_bar.AiCharacterDetailActionBar
import com.melnevex.tunwalai.android.flow.ai_character_detail.bottom_dialog.AiCharacterDetailOptionsBottomSheet
import com.melnevex.tunwalai.android.flow.ai_character_detail.bottom_dialog.AiCharacterDetailReportBottomSheet
import com.melnevex.tunwalai.android.flow.ai_character_detail.component.AiCharacterCreatorCharactersSection
import com.melnevex.tunwalai.android.flow.ai_character_detail.component.AiCharacterCreatorCharactersShimmerSection
import com.melnevex.tunwalai.android.flow.ai_character_detail.component.AiCharacterDetailTabBar
import com.melnevex.tunwalai.android.flow.ai_character_detail.header.AiCharacterHeaderSection
import com.melnevex.tunwalai.android.flow.ai_character_detail.lastupdate.AiCharacterDetailLastUpdatedSection
import com.melnevex.tunwalai.android.flow.ai_character_detail.model.AiCharacterDetailUiState
import com.melnevex.tunwalai.android.flow.ai_character_detail.profile.AiCharacterProfileDetailsSection
import com.melnevex.tunwalai.android.flow.ai_character_detail.profile.AiCharacterProfileOverviewSection
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentSection
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.user.AiCharacterRelatedUserSection
import com.melnevex.tunwalai.android.flow.ai_character_detail.tab.AiCharacterDetailTab
import com.melnevex.tunwalai.android.flow.ai_character_detail.model.AiCharacterDetailOptionsBottomSheetOptionId
import com.melnevex.tunwalai.android.flow.ai_character_detail.model.AiCharacterDetailOptionsBottomSheetUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.model.AiCharacterDetailReportBottomSheetUiState

/**
 * The character detail screen hosted by [activity]: a top bar (back, share, more), then by state a
 * spinner, an empty or error message with retry, or the pull-to-refresh list of the header, the
 * tab bar and the selected tab's sections, with the action bar at the bottom. The options and
 * report sheets show while their states are non-null. Only the tabs that have content are offered,
 * the same rule the view model uses to keep the selection valid.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun AiCharacterDetailContent(
    activity: AiCharacterDetailActivity,
    uiState: AiCharacterDetailUiState,
    selectedTab: AiCharacterDetailTab,
    isRefreshing: Boolean,
    optionsBottomSheetState: AiCharacterDetailOptionsBottomSheetUiModel?,
    reportBottomSheetState: AiCharacterDetailReportBottomSheetUiState?,
    snackbarHostState: SnackbarHostState,
    onTabSelected: (AiCharacterDetailTab) -> Unit,
    onBackClick: () -> Unit,
    onRetryClick: () -> Unit,
    onRefresh: () -> Unit,
    onShareClick: (String) -> Unit,
    onCommentClick: (String, String?) -> Unit,
    onEditCharacterClick: (String) -> Unit,
    onLikeClick: () -> Unit,
    onContinueChatClick: () -> Unit,
    onMoreClick: () -> Unit,
    onDismissOptionsSheet: () -> Unit,
    onOptionSelected: (AiCharacterDetailOptionsBottomSheetOptionId) -> Unit,
    onDismissReportSheet: () -> Unit,
    onReportSubmit: (List<Int>, String) -> Unit,
    onReportRetry: () -> Unit,
    onNavigateToCharacter: (String) -> Unit,
    onNavigateToWriterProfile: (String) -> Unit,
    onRelatedStoryCharactersVisible: (String) -> Unit,
    onNavigateToRelatedCharacter: (String) -> Unit,
) {
    // Non-null only in the Success state. The top bar and the bottom bar both read it, so share,
    // more and the action bar disappear while loading, empty or in error.
    val success = uiState as? AiCharacterDetailUiState.Success
    Scaffold(
        containerColor = ScreenBackgroundColor,
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(horizontal = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The back button is outside the success check, so the user can always leave, even
                // from the spinner or an error message.
                IconButton(onClick = onBackClick) { ArrowBackIcon() }
                // This weighted spacer takes up all the free width, which pushes share and more to
                // the end of the row.
                Box(modifier = Modifier.weight(1f))
                // Share and more act on a loaded character only.
                if (success != null) {
                    // The item id is read from the loaded state when the button is tapped, so the
                    // caller receives the id of the character now on screen.
                    IconButton(onClick = { onShareClick(success.itemId) }) { ShareIcon() }
                    IconButton(onClick = onMoreClick) { MoreIcon() }
                }
            }
        },
        bottomBar = {
            if (success != null) {
                // The action bar reports one of the AiCharacterDetailAction values. The `when`
                // below turns each one into a screen callback, filling in the ids from the loaded
                // state.
                AiCharacterDetailActionBar(
                    model = success.actionBarUiModel,
                    onActionClick = { action ->
                        when (action) {
                            // writerUserId may be null here, and onCommentClick takes a nullable
                            // second argument to allow for that.
                            AiCharacterDetailAction.Comment -> onCommentClick(success.itemId, success.writerUserId)
                            // Edit passes only the character id.
                            AiCharacterDetailAction.Edit -> onEditCharacterClick(success.itemId)
                            // Like passes no ids; the caller already knows which character is
                            // shown.
                            AiCharacterDetailAction.Like -> onLikeClick()
                            // Create-new-chat and continue-chat share one callback, so the caller
                            // cannot tell which of the two buttons was tapped.
                            AiCharacterDetailAction.CreateNewChat,
                            AiCharacterDetailAction.ContinueChat -> onContinueChatClick()
                        }
                    },
                )
            }
        },
    ) { innerPadding ->
        when (uiState) {
            // While loading, only a centred white spinner fills the padded content area.
            AiCharacterDetailUiState.Loading -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding),
                    contentAlignment = Alignment.Center,
                ) {
                    // White is used so the spinner shows against the near-black screen background.
                    CircularProgressIndicator(color = Color.White)
                }
            }

            // Empty passes no retry callback, so the message appears without the retry button.
            AiCharacterDetailUiState.Empty -> {
                // The "not found" text is a fixed string and does not come from the state.
                AiCharacterDetailMessage(
                    message = "ไม่พบข้อมูลตัวละคร",
                    contentPadding = innerPadding,
                    onRetryClick = null,
                )
            }

            is AiCharacterDetailUiState.Error -> {
                // An error shows the state's own message, together with a retry button wired to
                // onRetryClick.
                AiCharacterDetailMessage(
                    message = uiState.message,
                    contentPadding = innerPadding,
                    onRetryClick = onRetryClick,
                )
            }

            is AiCharacterDetailUiState.Success -> {
                // Recomputed on every composition of the Success branch. An item appearing or
                // vanishing therefore adds or removes its tab on the next state.
                val visibleTabs = visibleTabsOf(uiState)
                // refreshing comes straight from isRefreshing, so the spinner shows and hides only
                // when the caller changes that flag; onRefresh merely asks for a reload.
                val pullRefreshState = rememberPullRefreshState(
                    refreshing = isRefreshing,
                    onRefresh = onRefresh,
                )
                // pullRefresh is attached to the Box so that a drag on the list inside it triggers
                // the refresh gesture.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .pullRefresh(pullRefreshState),
                ) {
                    // Each item is given a fixed key, which keeps their identities stable across
                    // tab switches and refreshes. Keys must be unique within this column.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // The header is the one item every Success state emits, whatever tab is
                        // selected.
                        item(key = "header") {
                            // Tapping the creator in the header goes to the same writer-profile
                            // callback that the creator-characters "view all" uses.
                            AiCharacterHeaderSection(
                                uiModel = uiState.headerUiModel,
                                onCreatorClick = onNavigateToWriterProfile,
                            )
                        }
                        // With no tab having content, the tab bar is left out. The selected tab's
                        // branch below then finds nothing to emit, so only the header remains.
                        if (visibleTabs.isNotEmpty()) {
                            item(key = "tabs") {
                                // Given visibleTabs in the order visibleTabsOf builds it, rather
                                // than the enum order.
                                AiCharacterDetailTabBar(
                                    selectedTab = selectedTab,
                                    list = visibleTabs,
                                    onTabSelected = onTabSelected,
                                )
                            }
                        }
                        // Only the selected tab's items are emitted. The other tabs' sections are
                        // not composed at all.
                        when (selectedTab) {
                            // The ROLE tab shows only the overview section, and nothing when that
                            // section is null.
                            AiCharacterDetailTab.ROLE -> {
                                // This is the same check visibleTabsOf uses to offer ROLE, so an
                                // offered ROLE tab always has this item.
                                uiState.profileUiModel.overviewSectionUiModel()?.let { overview ->
                                    item(key = "overview") {
                                        AiCharacterProfileOverviewSection(
                                            uiModel = overview,
                                            modifier = Modifier.padding(horizontal = 16.dp),
                                        )
                                    }
                                }
                            }

                            // The CHARACTER_INFO tab holds two independent items; either one may
                            // be missing.
                            AiCharacterDetailTab.CHARACTER_INFO -> {
                                uiState.profileUiModel.detailsSectionUiModel()?.let { details ->
                                    item(key = "details") {
                                        // Padded 16dp horizontally, the same as the overview
                                        // section.
                                        AiCharacterProfileDetailsSection(
                                            uiModel = details,
                                            modifier = Modifier.padding(horizontal = 16.dp),
                                        )
                                    }
                                }
                                // The last-updated label is emitted even when the details section
                                // is null. That matches visibleTabsOf offering this tab for the
                                // label alone.
                                uiState.profileUiModel.lastUpdatedLabel?.let { label ->
                                    item(key = "lastUpdated") {
                                        AiCharacterDetailLastUpdatedSection(label = label)
                                    }
                                }
                            }

                            // The RELATED_STORY tab stacks the related sections, then the related
                            // users, then the creator's other characters.
                            AiCharacterDetailTab.RELATED_STORY -> {
                                val related = uiState.relatedContentUiModel
                                // A null related model turns into an empty list, so that case
                                // emits no sections. The keys come from the section titles, so two
                                // sections sharing a title would also share a key.
                                related?.sectionsInDisplayOrder().orEmpty().forEach { section ->
                                    item(key = "related-${section.title}") {
                                        // Each related section asks for a story's characters
                                        // through onRelatedStoryCharactersVisible. The results
                                        // come back in relatedStoryCharactersByStoryId on a later
                                        // state.
                                        AiCharacterRelatedContentSection(
                                            uiModel = section,
                                            relatedStoryCharactersByEbookId = uiState.relatedStoryCharactersByStoryId,
                                            onRelatedStoryCharactersLoadRequested = onRelatedStoryCharactersVisible,
                                            onCharacterClick = { character -> onNavigateToRelatedCharacter(character.id) },
                                        )
                                    }
                                }
                                // Related users show only when hasUsers() is true. An empty user
                                // model adds no item.
                                related?.relatedUsers?.takeIf { it.hasUsers() }?.let { users ->
                                    item(key = "relatedUsers") {
                                        AiCharacterRelatedUserSection(uiModel = users)
                                    }
                                }
                                // Copied to a local so the null check below smart-casts it for the
                                // item lambda.
                                val creatorCharacters = uiState.creatorCharactersSectionUiModel
                                // A loaded section takes priority over the shimmer. The shimmer
                                // shows only when there is no section yet and loading is flagged.
                                // If neither holds, no item is added.
                                if (creatorCharacters != null) {
                                    item(key = "creatorCharacters") {
                                        // Tapping a character opens it by id. "View all" opens the
                                        // writer's profile using the state's writerUserId.
                                        AiCharacterCreatorCharactersSection(
                                            uiModel = creatorCharacters,
                                            onItemClick = { character -> onNavigateToCharacter(character.id) },
                                            onViewAllClick = { onNavigateToWriterProfile(uiState.writerUserId) },
                                        )
                                    }
                                } else if (uiState.isCreatorCharactersLoading) {
                                    // A separate key keeps the placeholder distinct from the
                                    // loaded section that replaces it.
                                    item(key = "creatorCharactersLoading") {
                                        AiCharacterCreatorCharactersShimmerSection()
                                    }
                                }
                            }
                        }
                    }
                    // Declared after the LazyColumn inside the Box, so it is drawn on top of the
                    // list, at the top centre.
                    PullRefreshIndicator(
                        refreshing = isRefreshing,
                        state = pullRefreshState,
                        modifier = Modifier.align(Alignment.TopCenter),
                    )
                }
            }
        }
    }

    // The sheets are composed outside the Scaffold and for any uiState. Each one is shown exactly
    // while its state is non-null, and dismissing it goes back through the caller.
    optionsBottomSheetState?.let { options ->
        AiCharacterDetailOptionsBottomSheet(
            uiModel = options,
            onDismissRequest = onDismissOptionsSheet,
            onOptionClick = onOptionSelected,
        )
    }
    // The report sheet reports the chosen reason ids and the entered text on submit. It asks for
    // the reasons again through onReportRetry.
    reportBottomSheetState?.let { report ->
        AiCharacterDetailReportBottomSheet(
            uiState = report,
            onDismissRequest = onDismissReportSheet,
            onSubmitClick = onReportSubmit,
            onRetryLoadReasons = onReportRetry,
        )
    }
}

/**
 * A centred message, with a retry button when [onRetryClick] is given.
 */
@Composable
private fun AiCharacterDetailMessage(
    message: String,
    contentPadding: PaddingValues,
    onRetryClick: (() -> Unit)?,
) {
    // The inner Scaffold padding is applied first, then 24dp on top of it, so the text stays clear
    // of both bars and the screen edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding)
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The text is centred and allowed to wrap, so long server error messages run onto several
        // lines instead of being cut off.
        TunDBHelvethaicaText(
            text = message,
            fontSize = 20.sp,
            color = Color(0xFF888888),
            textAlign = TextAlign.Center,
            softWrap = true,
        )
        // A null callback is the only thing that hides the button; Empty passes null, Error passes
        // onRetryClick.
        if (onRetryClick != null) {
            // The button only forwards the tap; the caller decides what reloading means.
            TextButton(onClick = onRetryClick) {
                TunDBHelvethaicaText(
                    text = "ลองอีกครั้ง",
                    fontSize = 20.sp,
                    color = Color.White,
                )
            }
        }
    }
}

/**
 * The tabs that have content, in ROLE, CHARACTER_INFO, RELATED_STORY order.
 */
private fun visibleTabsOf(state: AiCharacterDetailUiState.Success): List<AiCharacterDetailTab> = buildList {
    // Uses the same overview check as the ROLE branch of the content list.
    if (state.profileUiModel.overviewSectionUiModel() != null) add(AiCharacterDetailTab.ROLE)
    // Either the details section or the label is enough. For example, with details null and label
    // "x", the result contains CHARACTER_INFO.
    if (state.profileUiModel.detailsSectionUiModel() != null || state.profileUiModel.lastUpdatedLabel != null) {
        add(AiCharacterDetailTab.CHARACTER_INFO)
    }
    // Any one of four conditions offers RELATED_STORY. For example, with no sections, no users and
    // no creator section but isCreatorCharactersLoading true, the tab is offered so that its
    // shimmer can show.
    val hasRelated = state.relatedContentUiModel?.sectionsInDisplayOrder().orEmpty().isNotEmpty() ||
        state.relatedContentUiModel?.relatedUsers?.hasUsers() == true ||
        state.creatorCharactersSectionUiModel != null ||
        state.isCreatorCharactersLoading
    // Tabs are added in the order ROLE, CHARACTER_INFO, RELATED_STORY, and the tab bar shows them
    // in that order.
    if (hasRelated) add(AiCharacterDetailTab.RELATED_STORY)
}
