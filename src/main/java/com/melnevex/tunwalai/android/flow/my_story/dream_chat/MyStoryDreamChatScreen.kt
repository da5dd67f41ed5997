/*
 * Draws the writer's dream chat characters as one LazyColumn and drives their paging.
 * MyStoryDreamChatScreen reads MyStoryDreamChatUiState and picks one branch: a first-page spinner,
 * an error with retry, the empty state, or the characters as list rows or grid rows of
 * GRID_COLUMN_COUNT, followed by the paging footer and the create button. The smaller composables
 * below draw those pieces, and every user action goes back out through the callback parameters.
 * The screen holds only the list's scroll state and values derived from it and from its inputs.
 * Paging runs from a derived flag on the list layout plus a LaunchedEffect that calls onLoadMore
 * only while the footer state is Idle.
 */
package com.melnevex.tunwalai.android.flow.my_story.dream_chat

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.melnevex.shared.models.SupportWriterStatusModel
import com.melnevex.shared.models.writer_challenge.WriterChallengeEventResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

/** Rows of the grid: 3 characters a row. */
private const val GRID_COLUMN_COUNT = 3

/** Asks for the next page once the last visible row is this close to the end of the list. */
private const val LOAD_MORE_THRESHOLD = 3

/**
 * The writer's dream chat characters: the writer challenge banner and support-writer header on
 * top, then the count and filter, the characters as a list or a grid, the create button and the
 * paging footer. Pull down to refresh; the next page loads near the end of the list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MyStoryDreamChatScreen(
    uiState: MyStoryDreamChatUiState,
    isGridMode: Boolean,
    supportWriterStatus: SupportWriterStatusModel,
    challengeEvent: WriterChallengeEventResponseModel?,
    onOpenUrl: (String) -> Unit,
    onSupportWriterAction: (View, Int) -> Unit,
    onCharacterEdit: (MyStoryDreamChatItemUiModel) -> Unit,
    onCharacterOption: (MyStoryDreamChatItemUiModel) -> Unit,
    onSelectFilter: (MyStoryDreamChatFilter) -> Unit,
    onLoadMore: () -> Unit,
    onRetryLoadMore: () -> Unit,
    onRefresh: () -> Unit,
    onRetry: () -> Unit,
    onCreateCharacter: () -> Unit,
) {
    // Created here and passed to the LazyColumn; shouldLoadMore reads its layout info, so both
    // must use this same state object.
    val listState = rememberLazyListState()
    val characters = uiState.characters
    // Splits the characters into rows of GRID_COLUMN_COUNT for grid mode, e.g. 7 characters become
    // rows of 3, 3 and 1. chunked never yields an empty row, which the grid key below relies on
    // when it calls row.first().
    val rows = remember(characters, isGridMode) { characters.chunked(GRID_COLUMN_COUNT) }

    // derivedStateOf recomputes when the layout info it reads changes, but readers are only
    // notified when the Boolean result flips, not on every scroll frame.
    val shouldLoadMore by remember(listState) {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            // Before the first layout pass no item is visible, so the flag stays false rather than
            // comparing a missing index.
            val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: return@derivedStateOf false
            // totalItemsCount counts every item in the column, not just characters. With
            // characters shown, footer, create and bottom_space always trail the rows, so with 16
            // items the flag turns true at index 13, the footer coming into view.
            lastVisible >= layoutInfo.totalItemsCount - LOAD_MORE_THRESHOLD
        }
    }
    // Keyed on the size as well, so after a page is appended while the footer is still in view the
    // effect runs again and asks for the next page without a new scroll.
    LaunchedEffect(shouldLoadMore, uiState.loadMoreState, characters.size) {
        // Requests a page only after the first load finished, with characters present and the
        // footer Idle; Loading, End and Error all block it, and an Error waits for the footer's
        // retry.
        if (shouldLoadMore && uiState.hasLoaded && characters.isNotEmpty() &&
            uiState.loadMoreState == MyStoryDreamChatLoadMoreState.Idle
        ) {
            onLoadMore()
        }
    }

    // The pull indicator spins only when a reload runs over existing characters; with an empty
    // list the loading item below shows progress instead.
    PullToRefreshBox(
        isRefreshing = uiState.isLoading && characters.isNotEmpty(),
        onRefresh = onRefresh,
        modifier = Modifier.fillMaxSize(),
    ) {
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
            if (challengeEvent != null) {
                // The banner item is left out entirely when there is no event; fixed string keys
                // keep the top items' identity across recompositions.
                item(key = "banner", content = WriterChallengeBannerItem(challengeEvent, onOpenUrl))
            }
            // The header item is added in every branch, whatever the state of the characters.
            item(key = "header", content = ProfileHeaderItem(supportWriterStatus, onSupportWriterAction))
            // Branches are tried in order: an empty list while loading shows the spinner even if
            // an earlier error is still set, and the error item shows only when nothing is
            // loading.
            when {
                characters.isEmpty() && uiState.isLoading -> {
                    item(key = "loading", content = LoadingStateItem(isGridMode))
                }
                characters.isEmpty() && uiState.error != null -> {
                    item(key = "error", content = ErrorStateItem(onRetry))
                }
                // Empty, not loading and no error: the count and filter chips stay on screen above
                // the empty item.
                characters.isEmpty() -> {
                    item(key = "count", content = CountAndFilterItem(uiState, onSelectFilter))
                    item(key = "empty", content = EmptyStateItem(uiState, onCreateCharacter))
                }
                else -> {
                    // The count key is also used in the empty branch; only one branch runs per
                    // composition, so keys stay unique.
                    item(key = "count", content = CountAndFilterItem(uiState, onSelectFilter))
                    if (isGridMode) {
                        // Each grid row is keyed by its first character's id, so a row's key
                        // changes when an insertion shifts characters between rows.
                        items(
                            count = rows.size,
                            key = ItemsKeyLookup({ row -> row.first().id }, rows),
                            itemContent = MyStoryDreamChatGridRowItem(rows, GRID_COLUMN_COUNT, onCharacterEdit, onCharacterOption),
                        )
                    } else {
                        // List rows are keyed by character id; LazyColumn throws on duplicate
                        // keys, so ids must be unique across all loaded pages.
                        items(
                            count = characters.size,
                            key = ItemsKeyLookup({ item -> item.id }, characters),
                            itemContent = MyStoryDreamChatListItemContent(characters, onCharacterEdit, onCharacterOption),
                        )
                    }
                    // The footer item is added after the rows even when Idle or End draw nothing,
                    // which keeps the three trailing items the paging threshold counts on.
                    item(key = "footer", content = LoadMoreFooterItem(uiState, onRetryLoadMore))
                    item(key = "create", content = CreateButtonItem(onCreateCharacter))
                }
            }
            // Added last in every branch, leaving 88 dp below the final item.
            item(key = "bottom_space", content = BottomSpaceItem.getLambda())
        }
    }
}

/**
 * The writer's support-writer state: a register button when not registered, else its status
 * label. A tap reports the status with the tapped view, for a tooltip or the registration page.
 */
@Composable
internal fun MyStoryDreamChatProfileHeader(
    supportWriterStatus: SupportWriterStatusModel?,
    onStatusClick: (View, Int) -> Unit,
) {
    // Read here so the click can hand the host view to onStatusClick.
    val view = LocalView.current
    // A missing model counts as status 0, which has no label and shows the register button.
    val status = supportWriterStatus?.status ?: 0
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Maps statuses 1, 2 and 3 to labels; any other value, including 0, gives null and selects
        // the button branch.
        val label = when (status) {
            1 -> R.string.disable_upload_story
            2 -> R.string.in_process_registration
            3 -> R.string.write_story_status_message
            else -> null
        }
        // Both branches report the same view and status; only what is drawn differs.
        if (label == null) {
            Button(
                onClick = { onStatusClick(view, status) },
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.colorTunwalai700)),
            ) {
                TunDBHelvethaicaText(stringResource(R.string.register_to_be_writer), color = colorResource(R.color.colorWhite))
            }
        } else {
            TunDBHelvethaicaText(
                stringResource(label),
                modifier = Modifier.clickable { onStatusClick(view, status) },
                color = colorResource(
                    when (status) {
                        // Colour follows the same status: 2 is cherry, 3 is mint, and 1 falls
                        // through to gray.
                        2 -> R.color.colorCherry700
                        3 -> R.color.colorMint700
                        else -> R.color.colorGray900
                    }
                ),
            )
        }
    }
}

/** The writer challenge banner; a tap opens the event's link. Nothing is drawn without an event. */
@Composable
internal fun MyStoryDreamChatWriterChallengeBanner(
    writerChallengeEvent: WriterChallengeEventResponseModel?,
    onWriterChallengeClick: (String) -> Unit,
) {
    // Returns before drawing anything, so a null event takes no space.
    val event = writerChallengeEvent ?: return
    // Padding comes before clip and aspectRatio, so the rounded 4:1 image and its tap area sit
    // inside the 16 dp side margins; an inner width of 320 dp gives an 80 dp tall banner.
    AsyncImage(
        model = event.imageUrl,
        contentDescription = event.title,
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clip(RoundedCornerShape(8.dp))
            .aspectRatio(4f)
            .clickable { onWriterChallengeClick(event.linkUrl) },
    )
}

/** The character count and one chip per filter, the selected one checked. */
@Composable
internal fun MyStoryDreamChatCountAndFilterSection(
    selectedFilter: MyStoryDreamChatFilter,
    totalCharacterCount: Int,
    onFilterSelected: (MyStoryDreamChatFilter) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // values() keeps declaration order, so the chips read All, Public, Hidden,
            // Unpublished, Banned; the row scrolls sideways when they are wider than the screen.
            MyStoryDreamChatFilter.values().forEach { filter ->
                FilterChip(
                    selected = filter == selectedFilter,
                    onClick = { onFilterSelected(filter) },
                    label = { TunDBHelvethaicaText(stringResource(filter.labelRes())) },
                )
            }
        }
        // The count is passed as text into the string resource's placeholder.
        TunDBHelvethaicaText(
            stringResource(R.string.page_mystory_template_work_count, totalCharacterCount.toString()),
            modifier = Modifier.padding(top = 8.dp),
            color = colorResource(R.color.colorGray900),
        )
    }
}

/**
 * An exhaustive when over the enum, so a new filter constant fails to compile until it gets a
 * label here.
 */
private fun MyStoryDreamChatFilter.labelRes(): Int = when (this) {
    MyStoryDreamChatFilter.All -> R.string.my_story_dream_chat_filter_all
    MyStoryDreamChatFilter.Public -> R.string.my_story_dream_chat_filter_public
    MyStoryDreamChatFilter.Hidden -> R.string.my_story_dream_chat_filter_hidden
    MyStoryDreamChatFilter.Unpublished -> R.string.my_story_dream_chat_filter_unpublished
    MyStoryDreamChatFilter.Banned -> R.string.my_story_dream_chat_filter_banned
}

/** No character yet: an invitation and the create button. */
@Composable
internal fun MyStoryDreamChatEmptyState(onCreateDreamChatClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TunDBHelvethaicaText(
            stringResource(R.string.my_story_dream_chat_empty),
            textAlign = TextAlign.Center,
            softWrap = true,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The label comes from EmptyStateCreateButtonLabel, so its text and size are changed
        // there.
        Button(
            onClick = onCreateDreamChatClick,
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.colorTunwalai700)),
            content = EmptyStateCreateButtonLabel.getLambda(),
        )
    }
}

/** No character matches the selected filter. */
@Composable
internal fun MyStoryDreamChatFilteredEmptyState() {
    TunDBHelvethaicaText(
        stringResource(R.string.my_story_dream_chat_filtered_empty),
        modifier = Modifier.fillMaxWidth().padding(32.dp),
        textAlign = TextAlign.Center,
        softWrap = true,
    )
}

/** The first page failed: a message and a retry button. */
@Composable
internal fun MyStoryDreamChatErrorState(onRetry: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TunDBHelvethaicaText(
            stringResource(R.string.my_story_dream_chat_error),
            textAlign = TextAlign.Center,
            softWrap = true,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The label is ErrorStateRetryButtonLabel's lambda.
        Button(
            onClick = onRetry,
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.colorTunwalai700)),
            content = ErrorStateRetryButtonLabel.getLambda(),
        )
    }
}

/** The first page is loading; the block is as tall as a row of the current layout. */
@Composable
internal fun MyStoryDreamChatLoadingState(isGridMode: Boolean) {
    // 240 dp in grid mode and 160 dp in list mode.
    Box(
        modifier = Modifier.fillMaxWidth().height(if (isGridMode) 240.dp else 160.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

/** The paging footer: a spinner while the next page loads, the error and a retry when it failed. */
@Composable
internal fun MyStoryDreamChatLoadMoreFooter(
    loadMoreState: MyStoryDreamChatLoadMoreState,
    onRetryLoadMore: () -> Unit,
) {
    // Exhaustive over the sealed interface, so a new footer state must be handled here.
    when (loadMoreState) {
        MyStoryDreamChatLoadMoreState.Loading -> Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp))
        }
        is MyStoryDreamChatLoadMoreState.Error -> Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TunDBHelvethaicaText(loadMoreState.message, textAlign = TextAlign.Center, softWrap = true)
            TextButton(onClick = onRetryLoadMore) {
                TunDBHelvethaicaText(stringResource(R.string.my_story_dream_chat_retry))
            }
        }
        // Idle and End draw nothing, leaving the footer item with zero height.
        MyStoryDreamChatLoadMoreState.Idle, MyStoryDreamChatLoadMoreState.End -> Unit
    }
}

/** The create button under the list. */
@Composable
internal fun MyStoryDreamChatCreateButton(onCreateDreamChatClick: () -> Unit) {
    // The label is CreateButtonLabel's lambda, 20 sp medium rather than the empty state's 24 sp.
    Button(
        onClick = onCreateDreamChatClick,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.colorTunwalai700)),
        content = CreateButtonLabel.getLambda(),
    )
}

/** One character as a list row: cover, name, tagline and status; the menu opens its options. */
@Composable
internal fun MyStoryDreamChatListItem(
    item: MyStoryDreamChatItemUiModel,
    onCharacterClick: (MyStoryDreamChatItemUiModel) -> Unit,
    onCharacterOptionClick: (MyStoryDreamChatItemUiModel) -> Unit,
) {
    // clickable sits before padding, so the padding is part of the tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onCharacterClick(item) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 72 dp wide at the cover's 3:4 ratio gives a 96 dp tall cover.
        MyStoryDreamChatCover(item, Modifier.width(72.dp))
        // weight(1f) gives the texts whatever width the cover and the menu button leave.
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            TunDBHelvethaicaText(
                item.title,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                textOverflow = TextOverflow.Ellipsis,
            )
            TunDBHelvethaicaText(
                item.description,
                fontSize = 14.sp,
                color = colorResource(R.color.colorGray600),
                maxLines = 2,
                textOverflow = TextOverflow.Ellipsis,
                softWrap = true,
            )
        }
        // The icon button takes its own taps, so the menu reports the option click rather than the
        // row's edit click.
        IconButton(onClick = { onCharacterOptionClick(item) }) {
            Icon(Icons.Filled.MoreVert, contentDescription = null)
        }
    }
}

/** One row of the grid; a short last row keeps its cells the width of a full row's. */
@Composable
internal fun MyStoryDreamChatGridRow(
    items: List<MyStoryDreamChatItemUiModel>,
    gridColumnCount: Int,
    onCharacterClick: (MyStoryDreamChatItemUiModel) -> Unit,
    onCharacterOptionClick: (MyStoryDreamChatItemUiModel) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Always loops the full column count, so every row lays out the same number of equal
        // cells.
        for (column in 0 until gridColumnCount) {
            // getOrNull returns null past the row's end; the last of 7 characters in 3 columns
            // gets one filled cell and two empty ones.
            val item = items.getOrNull(column)
            // The Box keeps its weight even when empty, holding the cell's share of the width.
            Box(modifier = Modifier.weight(1f)) {
                if (item != null) {
                    Column(modifier = Modifier.clickable { onCharacterClick(item) }) {
                        Box {
                            MyStoryDreamChatCover(item, Modifier.fillMaxWidth())
                            IconButton(
                                onClick = { onCharacterOptionClick(item) },
                                modifier = Modifier.align(Alignment.TopEnd),
                            ) {
                                // White tint so the icon shows over the cover image.
                                Icon(Icons.Filled.MoreVert, contentDescription = null, tint = colorResource(R.color.colorWhite))
                            }
                        }
                        TunDBHelvethaicaText(
                            item.title,
                            modifier = Modifier.padding(top = 4.dp),
                            fontSize = 14.sp,
                            maxLines = 1,
                            textOverflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        }
    }
}

/** The character's cover at 3:4, with its status label across the bottom when it has one. */
@Composable
private fun MyStoryDreamChatCover(item: MyStoryDreamChatItemUiModel, modifier: Modifier) {
    // The caller's modifier sets the width; aspectRatio then derives the height, and clip rounds
    // the image and the status strip together.
    Box(modifier = modifier.aspectRatio(3f / 4f).clip(RoundedCornerShape(8.dp))) {
        // The gray background shows behind the image until it loads, or if nothing is drawn.
        AsyncImage(
            model = item.imageUrl,
            contentDescription = item.title,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize().background(colorResource(R.color.colorGray600)),
        )
        // Public and a null status give no label; the other three map to their own strings.
        val statusLabel = when (item.coverStatus) {
            MyStoryDreamChatCoverStatus.Hidden -> R.string.my_story_dream_chat_status_hidden
            MyStoryDreamChatCoverStatus.Unpublished -> R.string.my_story_dream_chat_status_unpublished
            MyStoryDreamChatCoverStatus.Banned -> R.string.my_story_dream_chat_status_banned
            MyStoryDreamChatCoverStatus.Public, null -> null
        }
        // Banned gets a cherry strip, Hidden and Unpublished a gray one.
        if (statusLabel != null) {
            TunDBHelvethaicaText(
                stringResource(statusLabel),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(
                        colorResource(
                            if (item.coverStatus == MyStoryDreamChatCoverStatus.Banned) R.color.colorCherry700 else R.color.colorGray900
                        )
                    )
                    .padding(vertical = 2.dp),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                color = colorResource(R.color.colorWhite),
            )
        }
    }
}
