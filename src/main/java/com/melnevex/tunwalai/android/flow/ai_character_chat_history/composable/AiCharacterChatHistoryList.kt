/*
 * Renders the AI character chat history screen in Compose as one of four states: a full-screen
 * spinner, a full-screen error, an empty message, or a paged list. The public composable picks the
 * state from the caller's list, loading flag and load-more state. In list mode, OnLoadMore watches
 * listState and asks for the next page only while loadMoreState is Idle. A trailing footer item
 * mirrors the same state as a spinner, a spacer, or a message with a retry button. The caller owns
 * all data and state; this code only reports clicks, retries and page requests through callbacks.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat_history.composable

import android.content.res.Configuration
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.lazy.OnLoadMore
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat_history.model.AiCharacterChatHistoryItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_chat_history.model.AiCharacterChatHistoryLoadMoreState

/**
 * Stateless entry point: every value it shows comes from parameters. Callers advance loadMoreState
 * themselves, for example Idle to Loading when onLoadMore fires, then back to Idle, or on to End
 * or Error. Without that, the footer and paging gate never change.
 */
@Composable
fun AiCharacterChatHistoryList(
    list: List<AiCharacterChatHistoryItemUiModel>,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    loadMoreState: AiCharacterChatHistoryLoadMoreState = AiCharacterChatHistoryLoadMoreState.Idle,
    listState: LazyListState = rememberLazyListState(),
    onItemClick: (AiCharacterChatHistoryItemUiModel) -> Unit = {},
    onItemOptionsClick: (String) -> Unit = {},
    onRetry: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    onRetryLoadMore: () -> Unit = {},
) {
    // Branch order decides the screen. isLoading wins even over a non-empty list. An empty list
    // shows the full-screen error only when loadMoreState is Error, so an empty list with Loading
    // or End falls through to the empty message.
    when {
        isLoading -> AiCharacterChatHistoryLoading(modifier = modifier)
        list.isEmpty() && loadMoreState is AiCharacterChatHistoryLoadMoreState.Error -> AiCharacterChatHistoryError(
            modifier = modifier,
            message = loadMoreState.message,
            onRetry = onRetry
        )
        list.isEmpty() -> AiCharacterChatHistoryEmpty(modifier = modifier)
        else -> {
            // Only request the next page while no load is running or has failed/ended
            OnLoadMore(listState = listState, threshold = 2) {
                // The state is read when the callback fires, so Loading, End and Error all
                // suppress the request. Recovering from Error therefore goes through
                // onRetryLoadMore, never through scrolling.
                if (loadMoreState is AiCharacterChatHistoryLoadMoreState.Idle) {
                    onLoadMore()
                }
            }

            LazyColumn(
                modifier = modifier.fillMaxSize(),
                state = listState
            ) {
                // Rows are keyed by chat id, so ids must be unique across the list; Compose
                // rejects duplicate keys in a lazy list. The index-based lambdas read list at the
                // moment each row is composed.
                items(
                    count = list.size,
                    key = { index -> list[index].id }
                ) { index ->
                    val item = list[index]
                    // Tapping the row passes the whole model, while the options action passes only
                    // its id.
                    AiCharacterChatHistoryItem(
                        item = item,
                        onClick = { onItemClick(item) },
                        onOptionsClick = { onItemOptionsClick(item.id) }
                    )
                    // A divider follows every row, including the last one before the footer.
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 1.dp,
                        color = Color(0XFF2E2E2E)
                    )
                }

                // The footer item is always present, even when Idle draws nothing, so its key must
                // never equal a chat id.
                item(key = "load_more") {
                    when (loadMoreState) {
                        AiCharacterChatHistoryLoadMoreState.Idle -> Unit
                        AiCharacterChatHistoryLoadMoreState.Loading -> {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 16.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator(color = darkColorResource(R.color.colorAccent))
                            }
                        }

                        // End draws no message, only a 16dp gap below the last divider.
                        AiCharacterChatHistoryLoadMoreState.End -> Spacer(modifier = Modifier.height(16.dp))
                        is AiCharacterChatHistoryLoadMoreState.Error -> {
                            // This inline error appears only when rows already exist. Its button
                            // calls onRetryLoadMore, unlike the full-screen error, which calls
                            // onRetry.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 16.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = loadMoreState.message,
                                    style = MaterialTheme.typography.bodyMedium,
                                    color = Color(0XFF7C7C85)
                                )
                                TextButton(onClick = onRetryLoadMore) {
                                    Text(text = stringResource(id = R.string.common_text__retry))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shown for an empty list without a load-more error. The text is a fixed literal, not a string
 * resource.
 */
@Composable
private fun AiCharacterChatHistoryEmpty(modifier: Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "ยังไม่มีประวัติแชท",
            style = MaterialTheme.typography.bodyMedium,
            color = Color(0XFF7C7C85)
        )
    }
}

@Composable
private fun AiCharacterChatHistoryLoading(modifier: Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = darkColorResource(R.color.colorAccent))
    }
}

@Composable
private fun AiCharacterChatHistoryError(
    modifier: Modifier,
    message: String,
    onRetry: () -> Unit,
) {
    // Bridges an XML error layout into Compose. The message and retry handler are applied in
    // factory, which runs when the view is first created.
    AndroidView(
        modifier = modifier.fillMaxSize(),
        factory = { context ->
            LayoutInflater.from(context)
                .inflate(R.layout.fragment__ai_character_chat_history__error_item, null, false)
                .apply {
                    // Inflating with a null parent leaves the root without layout params, so
                    // MATCH_PARENT is set explicitly to fill the space that AndroidView gives it.
                    layoutParams = android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // Both lookups use safe calls, so if the layout lacks either id, that part is
                    // simply left unset.
                    findViewById<TextView>(R.id.tvError)?.text = message
                    findViewById<Button>(R.id.btnRetry)?.setOnClickListener { onRetry() }
                }
        }
    )
}

/**
 * Previews two rows with the Loading footer on a Pixel 4, in light and night mode. The rows use
 * empty image URLs with the avatar placeholder turned on.
 */
@Preview(name = "History List", device = Devices.PIXEL_4)
@Preview(name = "History List - Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, device = Devices.PIXEL_4)
@Composable
private fun AiCharacterChatHistoryListPreview() {
    MaterialTheme {
        AiCharacterChatHistoryList(
            list = listOf(
                AiCharacterChatHistoryItemUiModel(
                    id = "chat_1",
                    characterImageUrl = "",
                    showAvatarPlaceholder = true,
                    title = "who?? who's this?...",
                    description = "wywhaywyaywy",
                    timeLabel = "10.30",
                    unreadCount = 0,
                    isNotify = false,
                    characterId = "character_1"
                ),
                AiCharacterChatHistoryItemUiModel(
                    id = "chat_2",
                    characterImageUrl = "",
                    showAvatarPlaceholder = true,
                    title = "DCJH",
                    description = "It seems to be her.",
                    timeLabel = "11.00",
                    unreadCount = 2,
                    isNotify = true,
                    characterId = "character_2"
                )
            ),
            loadMoreState = AiCharacterChatHistoryLoadMoreState.Loading
        )
    }
}
