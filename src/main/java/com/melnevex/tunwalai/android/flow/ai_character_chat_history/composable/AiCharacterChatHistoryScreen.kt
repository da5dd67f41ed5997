/*
 * Draws the chat history screen from a single AiCharacterChatHistoryUiState and passes every user
 * action out through a caller-supplied lambda, each defaulting to a no-op. A top bar, a search bar
 * and a paged history list sit inside a pull-to-refresh box, and the refresh spinner is drawn over
 * the list. The options bottom sheet and the delete dialog are layered over the whole scaffold and
 * appear only while the state holds the matching data. The only local state is the list scroll
 * position and a flag that detects when a refresh ends.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat_history.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.flow.ai_character_chat_history.model.AiCharacterChatHistoryItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat_history.model.AiCharacterChatHistoryUiState
import com.melnevex.tunwalai.android.flow.ai_character_chat_history.previews.AiCharacterChatHistoryPreviewProvider

/**
 * Used both behind the screen and as the refresh spinner's background, so the spinner blends into
 * the page.
 */
private val ScreenBackgroundColor = Color(0xFF121212)

/**
 * Two opt-ins are needed because the top bar scroll behavior is experimental Material 3 API and
 * pull-to-refresh is experimental Material API.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
fun AiCharacterChatHistoryScreen(
    uiState: AiCharacterChatHistoryUiState,
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    onSearchQueryChange: (String) -> Unit = {},
    onSearchQueryDebounced: (String) -> Unit = {},
    onHistoryClick: (AiCharacterChatHistoryItemUiModel) -> Unit = {},
    onHistoryOptionsClick: (threadId: String) -> Unit = {},
    onOptionsDismissed: () -> Unit = {},
    onDeleteChatClick: (threadId: String) -> Unit = { _ -> },
    onDeleteChatConfirmed: () -> Unit = {},
    onDeleteChatDismissed: () -> Unit = {},
    onRetry: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    onLoadMoreRetry: () -> Unit = {},
) {
    // Pinned behavior keeps the top bar fixed while content scrolls; it is handed only to the top
    // bar.
    val topBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // The caller owns the refreshing flag: pulling only calls onRefresh, and the spinner stays
    // until uiState.isRefreshing turns false.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = uiState.isRefreshing,
        onRefresh = onRefresh,
    )
    // Kept here rather than inside the list so this function can scroll it back to the top.
    val historyListState = rememberLazyListState()
    // Holds the previous isRefreshing value, so a true-to-false change can be told apart from a
    // first composition where refreshing is already false.
    var wasRefreshing by remember { mutableStateOf(false) }

    // Scroll back to the top once a refresh has finished with results
    LaunchedEffect(uiState.isRefreshing) {
        // Example: isRefreshing goes from true to false while 5 items are loaded. The effect
        // reruns, wasRefreshing is still true, and the list scrolls to index 0. If the refresh
        // ends with no items, nothing scrolls.
        if (wasRefreshing && !uiState.isRefreshing && uiState.items.isNotEmpty()) {
            historyListState.animateScrollToItem(0)
        }
        // This update runs after the check, so each check compares against the value from the
        // previous run.
        wasRefreshing = uiState.isRefreshing
    }

    Surface(
        modifier = modifier.fillMaxSize(),
        color = ScreenBackgroundColor,
    ) {
        // The status bar inset is applied to the scaffold, and its container is transparent, so
        // the surface color still fills the area behind the status bar.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
            topBar = {
                AiCharacterChatHistoryTopBar(
                    behavior = topBarScrollBehavior,
                    onBackClick = onBackClick,
                )
            },
            snackbarHost = {
                SnackbarHost(
                    hostState = snackbarHostState,
                    snackbar = `ComposableSingletons$AiCharacterChatHistoryScreenKt`.snackbar,
                )
            },
            containerColor = Color.Transparent,
        ) { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .pullRefresh(pullRefreshState),
            ) {
                // The horizontal padding covers only the search bar and the list; the refresh
                // indicator sits in the outer box.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 20.dp),
                ) {
                    Spacer(modifier = Modifier.height(16.dp))

                    AiCharacterChatHistorySearchBar(
                        searchQuery = uiState.searchQuery,
                        onSearchQueryChange = onSearchQueryChange,
                        onSearchQueryDebounced = onSearchQueryDebounced,
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // The first-load retry and the load-more retry are separate callbacks. The
                    // shared scroll state is what the refresh effect above moves.
                    AiCharacterChatHistoryList(
                        list = uiState.items,
                        isLoading = uiState.isLoading,
                        loadMoreState = uiState.loadMoreState,
                        listState = historyListState,
                        onItemClick = onHistoryClick,
                        onItemOptionsClick = onHistoryOptionsClick,
                        onRetry = onRetry,
                        onLoadMore = onLoadMore,
                        onRetryLoadMore = onLoadMoreRetry,
                    )
                }

                // Declared after the column inside the Box, so it draws on top of the list.
                PullRefreshIndicator(
                    refreshing = uiState.isRefreshing,
                    state = pullRefreshState,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 8.dp),
                    backgroundColor = ScreenBackgroundColor,
                    contentColor = Color.White,
                )
            }
        }

        // The sheet needs both a selected item and isOptionsVisible; a selected item alone keeps
        // it hidden. It sits outside the Scaffold, so it overlays the whole screen.
        uiState.selectedItem?.takeIf { uiState.isOptionsVisible }?.let { selectedItem ->
            AiCharacterChatHistoryOptionsBottomSheet(
                chatId = selectedItem.id,
                characterName = selectedItem.title,
                characterImageUrl = selectedItem.characterImageUrl,
                showAvatarPlaceholder = selectedItem.showAvatarPlaceholder,
                showBanImage = selectedItem.showBanImage,
                onDeleteClick = onDeleteChatClick,
                onDismissRequest = onOptionsDismissed,
            )
        }

        // Shown whenever deleteDialog is non-null, independent of the sheet. Confirm passes no id,
        // so the caller must remember which chat is being deleted.
        uiState.deleteDialog?.let { deleteDialog ->
            AiCharacterChatHistoryDeleteDialog(
                characterName = deleteDialog.characterName,
                onConfirmClick = onDeleteChatConfirmed,
                onDismiss = onDeleteChatDismissed,
            )
        }
    }
}

/**
 * Two previews on the same device; the second sets night mode.
 */
@Preview(name = "Chat History - Phone", device = "id:pixel_4")
@Preview(name = "Chat History - Phone Dark", device = "id:pixel_4", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterChatHistoryScreenPreview() {
    // Only items is set, so every other field keeps the state class's defaults.
    val previewState = AiCharacterChatHistoryUiState(
        items = AiCharacterChatHistoryPreviewProvider.chatHistory,
    )

    MaterialTheme {
        // A new SnackbarHostState is created on each composition, which is harmless because
        // nothing here shows a message.
        AiCharacterChatHistoryScreen(
            uiState = previewState,
            snackbarHostState = SnackbarHostState(),
        )
    }
}
