/*
 * Shows search results as a scrolling list of character cards, followed by one footer item whose
 * content follows the pagination state. The caller passes in the items and the load-more state.
 * Card clicks, next-page requests and retries go back out through callbacks. The composable only
 * reads loadMoreState and never changes it, so the caller must move it through Loading, Error and
 * End. Two previews draw the list in the Idle and Error states from shared sample data.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.lazy.OnLoadMore
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchCharacterUiModel
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchLoadMoreState

/**
 * The callbacks default to no-ops so that previews can omit them. listState defaults to a
 * remembered state, and a caller can pass its own to keep or observe the scroll position.
 */
@Composable
fun AiCharacterSearchResultList(
    items: List<AiCharacterSearchCharacterUiModel>,
    loadMoreState: AiCharacterSearchLoadMoreState,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    onCharacterClick: (AiCharacterSearchCharacterUiModel) -> Unit = {},
    onLoadMore: () -> Unit = {},
    onRetryLoadMore: () -> Unit = {},
) {
    // Only request the next page while no load is in progress, failed or finished
    listState.OnLoadMore(threshold = 2) {
        // The check uses the loadMoreState from the latest composition. After a failure, the only
        // way to load again is the retry button, which calls onRetryLoadMore rather than
        // onLoadMore.
        if (loadMoreState is AiCharacterSearchLoadMoreState.Idle) {
            onLoadMore()
        }
    }

    LazyColumn(modifier = modifier, state = listState) {
        // Keying by id keeps each card's identity stable when new pages are appended. LazyColumn
        // requires unique keys, so the same id appearing on two pages would fail at runtime.
        items(items, key = { it.id }) { model ->
            AiCharacterSearchResultCard(
                character = model,
                onClick = { onCharacterClick(model) },
            )
            // This gap follows every card, including the last, so the footer also starts 12dp
            // below the final card.
            Spacer(modifier = Modifier.height(12.dp))
        }

        // The footer is always emitted with a fixed key so the list keeps one stable trailing slot
        // as the state changes. That key must not match any character id.
        item(key = "search-load-more") {
            when (loadMoreState) {
                // In Idle the footer item is empty and takes no height.
                AiCharacterSearchLoadMoreState.Idle -> Unit
                AiCharacterSearchLoadMoreState.Loading -> {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 12.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The spinner is centred in a full-width box with vertical padding, so it
                        // sits below the last card.
                        CircularProgressIndicator(color = darkColorResource(R.color.colorAccent))
                    }
                }
                is AiCharacterSearchLoadMoreState.Error -> {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The error text comes from the Error state itself, so the caller decides
                        // the wording shown above the retry button.
                        TunDBHelvethaicaText(
                            text = loadMoreState.message,
                            fontSize = 22.sp,
                            color = Color(0xFF8A8A8F),
                        )
                        // Retry only reports the tap. The state stays Error until the caller
                        // supplies a new one.
                        TextButton(onClick = onRetryLoadMore) {
                            TunDBHelvethaicaText(
                                text = "ลองอีกครั้ง",
                                fontSize = 24.sp,
                                color = darkColorResource(R.color.colorAccent),
                            )
                        }
                    }
                }
                // End only adds bottom space. Because End is not Idle, the load-more trigger above
                // no longer calls onLoadMore.
                AiCharacterSearchLoadMoreState.End -> {
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }
    }
}

@Preview(name = "Result List")
@Composable
private fun AiCharacterSearchResultListPreview() {
    MaterialTheme {
        AiCharacterSearchResultList(
            items = previewSearchResults,
            loadMoreState = AiCharacterSearchLoadMoreState.Idle,
        )
    }
}

@Preview(name = "Result List - Load More Error")
@Composable
private fun AiCharacterSearchResultListLoadMoreErrorPreview() {
    MaterialTheme {
        AiCharacterSearchResultList(
            items = previewSearchResults,
            loadMoreState = AiCharacterSearchLoadMoreState.Error("ไม่สามารถโหลดข้อมูลเพิ่มเติมได้"),
        )
    }
}

/**
 * This sample data is shared by both previews. Its ids "1" to "3" are distinct, which meets the
 * list's unique-key rule. It is declared public, so code outside this file can also use it.
 */
val previewSearchResults = listOf(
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
        tags = listOf("NC", "โรแมนซ์", "+3"),
    ),
    AiCharacterSearchCharacterUiModel(
        id = "2",
        displayName = "เรน",
        description = "เจ้าชายปีศาจที่ยิ้มอ่อนโยน แต่คำพูดตรงจนใจสั่น",
        imageUrl = null,
        creatorLabel = "ผู้เขียน ผู้เขียนต้นแบบ",
        chatCountLabel = "98.4K",
        messageCountLabel = "98.4K",
        isOfficial = false,
        isImageAiGenerated = true,
        isImageBlurred = false,
        tags = listOf("แฟนตาซี", "ดราม่า", "+2"),
    ),
    AiCharacterSearchCharacterUiModel(
        id = "3",
        displayName = "ออสติน",
        description = "คุณหมอเวรดึกที่พร้อมฟังทุกเรื่องในวันที่คุณเหนื่อย",
        imageUrl = null,
        creatorLabel = "ผู้เขียน ผู้เขียนต้นแบบ",
        chatCountLabel = "76.1K",
        messageCountLabel = "76.1K",
        isOfficial = true,
        isImageAiGenerated = true,
        isImageBlurred = false,
        tags = listOf("ฮีลใจ", "อบอุ่น"),
    ),
)
