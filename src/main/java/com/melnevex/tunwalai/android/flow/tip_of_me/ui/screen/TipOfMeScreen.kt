/*
 * Shows a top bar above a body chosen by the UI state: a loading placeholder, an error view with a
 * retry callback, or a paged list of thread groups. One remembered list state is handed both to
 * OnLoadMore, along with the onLoadMore callback, and to the LazyColumn in the Data branch. While
 * the data's isLoadingMore flag is set, a spinner row is added after the entries. The loading
 * placeholder and the list are both capped at 600dp wide and centred horizontally. The previews
 * render only the Loading state, in light and dark themes, at phone and tablet sizes.
 */
package com.melnevex.tunwalai.android.flow.tip_of_me.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.compose.lazy.OnLoadMore
import com.melnevex.tunwalai.android.flow.tip_of_me.ui.component.TipOfMeErrorContent
import com.melnevex.tunwalai.android.flow.tip_of_me.ui.component.TipOfMeLoadingScreen
import com.melnevex.tunwalai.android.flow.tip_of_me.ui.component.TipOfMeTopBar
import com.melnevex.tunwalai.android.flow.tip_of_me.ui.group.TipOfMeThreadGroup
import com.melnevex.tunwalai.android.flow.tip_of_me.ui.model.UiTipOfMeScreen

@Composable
fun TipOfMeScreen(
    uiState: UIState<UiTipOfMeScreen>,
    onBackClick: () -> Unit,
    onRetry: () -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the scroll position survives recomposition; it is only attached to a list in
    // the Data branch, so in Idle, Loading and Error there is no list bound to it.
    val listState = rememberLazyListState()

    // Called on every recomposition, whatever the state, before the when below; it watches the
    // same state object the LazyColumn scrolls.
    OnLoadMore(
        listState = listState,
        threshold = 2,
        onLoadMore = onLoadMore,
    )

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.color_base_bg_base)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TipOfMeTopBar(onBackClick = onBackClick)

        // Idle and Loading share the placeholder; Error replaces the whole body below the top bar,
        // so any list scroll position is not shown there.
        when (uiState) {
            is UIState.Idle, is UIState.Loading -> {
                // Filling the screen and aligning to top-centre lets the width-capped child sit
                // centred, e.g. on the 800dp tablet preview a 600dp column leaves 100dp on each
                // side.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    TipOfMeLoadingScreen(
                        modifier = Modifier
                            .widthIn(max = 600.dp)
                            .fillMaxWidth()
                            .fillMaxHeight()
                    )
                }
            }

            is UIState.Error -> {
                TipOfMeErrorContent(onRetry = onRetry)
            }

            is UIState.Data -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    // Bottom content padding is zero; navigationBarsPadding keeps the last row
                    // clear of the system navigation bar instead.
                    LazyColumn(
                        modifier = Modifier
                            .widthIn(max = 600.dp)
                            .fillMaxWidth()
                            .navigationBarsPadding(),
                        state = listState,
                        contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        val entries = uiState.data.entries
                        // Keying by item.id keeps each row's identity as pages are appended; ids
                        // must be unique across all loaded pages, since LazyColumn throws on
                        // duplicate keys.
                        itemsIndexed(
                            items = entries,
                            key = { _, item -> item.id },
                        ) { index, item ->
                            TipOfMeThreadGroup(
                                entry = item,
                                showDivider = index < entries.lastIndex,
                            )
                        }

                        if (uiState.data.isLoadingMore) {
                            // The fixed key must not equal any entry id, or it would clash with
                            // the keyed rows above.
                            item(key = "loading-more") {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp, vertical = 12.dp),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    CircularProgressIndicator()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Preview(name = "Screen - Phone Day", widthDp = 402, heightDp = 899)
@Preview(name = "Screen - Tablet Day", widthDp = 800, heightDp = 1200)
@Composable
private fun TipOfMeScreenDayPreview() {
    MaterialTheme(colorScheme = lightColorScheme()) {
        TipOfMeScreen(
            uiState = UIState.Loading,
            onBackClick = {},
            onRetry = {},
            onLoadMore = {},
        )
    }
}

@Preview(name = "Screen - Phone Dark", widthDp = 402, heightDp = 899, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Screen - Tablet Dark", widthDp = 800, heightDp = 1200, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TipOfMeScreenDarkPreview() {
    MaterialTheme(colorScheme = darkColorScheme()) {
        TipOfMeScreen(
            uiState = UIState.Loading,
            onBackClick = {},
            onRetry = {},
            onLoadMore = {},
        )
    }
}
