/*
 * Shows a profile section of dream-chat characters from ProfileDreamChatViewModel's uiState as one
 * of four views: a spinner, an error with a retry button, a paged character grid or an empty
 * placeholder. ProfileDreamChatScreen collects the state and picks the view, and only the grid
 * branch is wired to the view model's loadMore and retryLoadMore. The grid is a LazyColumn with
 * two keyed items: a hand-built wrapping grid of rows and a footer driven by
 * ProfileDreamChatLoadMoreState. Paging starts when that list is scrolled to its end. The error
 * and empty views scroll on their own and pass nested scroll on to an enclosing View-based
 * scrolling parent.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.lazy.OnLoadMore
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.AiCharacterFeedVerticalGridCharacterCard
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCharacterUiModel

@Composable
fun ProfileDreamChatScreen(
    viewModel: ProfileDreamChatViewModel,
    onCharacterClick: (AiCharacterFeedCharacterUiModel) -> Unit = {},
    onRetry: () -> Unit = {},
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and picks
    // up the latest state again on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Branch order matters: isLoading wins even when an error or characters are also present, and
    // an error hides characters already loaded. Only when neither flag is set does the list's
    // emptiness choose between the grid and the empty view.
    when {
        uiState.isLoading -> ProfileDreamChatLoading()
        // The full-screen retry goes to the caller's onRetry, while the footer's retry goes
        // straight to the view model.
        uiState.error != null -> ProfileDreamChatError(onRetry = onRetry)
        uiState.characters.isNotEmpty() -> {
            // Keyed on the characters list, so the mapping reruns only when the state holds a
            // different list by equality, not on every recomposition such as a loadMoreState
            // change.
            val characters = remember(uiState.characters) {
                uiState.characters.map { it.toFeedCharacterUiModel() }
            }
            ProfileDreamChatGrid(
                characters = characters,
                loadMoreState = uiState.loadMoreState,
                onCharacterClick = onCharacterClick,
                onLoadMore = viewModel::loadMore,
                onRetryLoadMore = viewModel::retryLoadMore,
            )
        }
        else -> ProfileDreamChatEmpty()
    }
}

@Composable
private fun ProfileDreamChatLoading() {
    // The column does not fill the height, so the spinner sits 48dp below the top of the space the
    // parent gives.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 48.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(color = Color(0xFFFFA64D))
    }
}

@Composable
private fun ProfileDreamChatError(
    onRetry: () -> Unit,
) {
    val scrollState = rememberScrollState()
    // The column is made scrollable and joined to nested-scroll interop so that drags over it
    // still reach a surrounding View-based scrolling parent.
    val nestedScrollConnection = rememberNestedScrollInteropConnection()
    // Padding comes after verticalScroll, so the 48dp offset scrolls with the content and is not a
    // fixed inset.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection)
            .verticalScroll(scrollState)
            .padding(top = 48.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TunPaethaiText(
            text = "เกิดข้อผิดพลาด กรุณาลองใหม่อีกครั้ง",
            fontSize = 18.sp,
            color = darkColorResource(com.melnevex.shared.models.R.color.colorGray600),
        )
        Spacer(modifier = Modifier.height(16.dp))
        Button(
            onClick = onRetry,
            shape = RoundedCornerShape(999.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFFFA64D),
                contentColor = Color.Black,
            ),
        ) {
            TunDBHelvethaicaText(
                text = "ลองใหม่",
                fontSize = 16.sp,
                color = Color.Black,
            )
        }
    }
}

@Composable
private fun ProfileDreamChatEmpty() {
    val scrollState = rememberScrollState()
    // Same scroll setup as the error view, with a smaller top offset.
    val nestedScrollConnection = rememberNestedScrollInteropConnection()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection)
            .verticalScroll(scrollState)
            .padding(top = 18.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.image_ai_character_feed_empty),
            contentDescription = null,
            modifier = Modifier.size(160.dp),
        )
        Spacer(modifier = Modifier.height(8.dp))
        TunDBHelvethaicaText(
            text = "ยังไม่มีตัวละคร",
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            color = darkColorResource(com.melnevex.shared.models.R.color.colorGray600),
        )
    }
}

@Composable
private fun ProfileDreamChatGrid(
    characters: List<AiCharacterFeedCharacterUiModel>,
    loadMoreState: ProfileDreamChatLoadMoreState,
    onCharacterClick: (AiCharacterFeedCharacterUiModel) -> Unit,
    onLoadMore: () -> Unit,
    onRetryLoadMore: () -> Unit,
) {
    val nestedScrollConnection = rememberNestedScrollInteropConnection()
    val listState = rememberLazyListState()
    // The Idle check keeps requests from being sent while a page is loading, after the end, or
    // after a failure, where the footer's retry button takes over.
    listState.OnLoadMore(threshold = 0) {
        if (loadMoreState is ProfileDreamChatLoadMoreState.Idle) {
            onLoadMore()
        }
    }
    // Keep the loading footer in view while the next page is being fetched.
    LaunchedEffect(loadMoreState) {
        if (loadMoreState is ProfileDreamChatLoadMoreState.Loading) {
            // The list always has two items, the grid and the footer, so lastIndex is the footer's
            // index 1. The guard covers the count reading 0 before the first layout.
            val lastIndex = listState.layoutInfo.totalItemsCount - 1
            if (lastIndex >= 0) {
                listState.animateScrollToItem(lastIndex)
            }
        }
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The whole grid is a single lazy item, so every card is composed at once, not lazily. The
        // fixed key keeps it first as the list grows.
        item(key = "grid") {
            BoxWithConstraints {
                val gap = 8.dp
                val minItemWidth = 122.dp
                // As many columns of at least minItemWidth as fit, but never fewer than two.
                val columnCount = ((maxWidth + gap) / (minItemWidth + gap)).toInt().coerceAtLeast(2)
                // maxWidth is the width inside the LazyColumn's 16dp side padding. For 360dp:
                // (360+8)/(122+8)=2.83, so 2 columns and (360-8)/2=176dp each. For 400dp:
                // 408/130=3.14, so 3 columns and (400-16)/3=128dp each.
                val itemWidth = (maxWidth - (gap * (columnCount - 1))) / columnCount
                // The last row may be shorter, for example 5 characters in 2 columns give rows of
                // 2, 2 and 1. Its cards keep itemWidth and line up at the start instead of
                // stretching.
                val rows = characters.chunked(columnCount)
                Column(
                    verticalArrangement = Arrangement.spacedBy(gap),
                    horizontalAlignment = Alignment.Start,
                ) {
                    rows.forEach { row ->
                        ProfileDreamChatGridRow(
                            characters = row,
                            itemWidth = itemWidth,
                            onCharacterClick = onCharacterClick,
                        )
                    }
                }
            }
        }

        // The footer item is always present, even in Idle, where it renders nothing.
        item(key = "load_more") {
            ProfileDreamChatLoadMoreFooter(
                state = loadMoreState,
                onLoadMore = onLoadMore,
                onRetryLoadMore = onRetryLoadMore,
            )
        }
    }
}

@Composable
private fun ProfileDreamChatGridRow(
    characters: List<AiCharacterFeedCharacterUiModel>,
    itemWidth: Dp,
    onCharacterClick: (AiCharacterFeedCharacterUiModel) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        characters.forEach { character ->
            AiCharacterFeedVerticalGridCharacterCard(
                character = character,
                onClick = { onCharacterClick(character) },
                modifier = Modifier.width(itemWidth),
                false,
            )
        }
    }
}

@Composable
private fun ProfileDreamChatLoadMoreFooter(
    state: ProfileDreamChatLoadMoreState,
    onLoadMore: () -> Unit,
    onRetryLoadMore: () -> Unit,
) {
    when (state) {
        // Idle emits nothing, so the footer has zero height until the next scroll to the end.
        ProfileDreamChatLoadMoreState.Idle -> Unit
        ProfileDreamChatLoadMoreState.Loading -> Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(color = Color(0xFFFFA64D))
        }

        // End only leaves bottom space below the last row.
        ProfileDreamChatLoadMoreState.End -> Spacer(modifier = Modifier.height(16.dp))
        is ProfileDreamChatLoadMoreState.Error -> {
            Spacer(modifier = Modifier.height(8.dp))
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The message comes from the Error state itself, unlike the fixed text of the
                // full-screen error.
                TunPaethaiText(
                    text = state.message,
                    fontSize = 16.sp,
                    color = darkColorResource(com.melnevex.shared.models.R.color.colorGray600),
                )
                Spacer(modifier = Modifier.height(4.dp))
                Button(
                    onClick = onRetryLoadMore,
                    shape = RoundedCornerShape(999.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFFFFA64D),
                        contentColor = Color.Black,
                    ),
                ) {
                    TunDBHelvethaicaText(
                        text = "ลองใหม่",
                        fontSize = 16.sp,
                        color = Color.Black,
                    )
                }
            }
        }
    }
}
