/*
 * Lays the picker out as a top bar, a list filling the height in between and a confirm button at
 * the bottom. The selection lives only in this composable, while the story list, the loading flag
 * and paging belong to the caller. An effect watches the list layout and passes each layout to
 * scrollToLoadMoreIfNeeded with onLoadMore, and the caller is expected to append to novels and
 * update isLoading. Each row, its card and its checkbox share one toggle, so tapping any of them
 * flips the same id.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.related_picker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog.scrollToLoadMoreIfNeeded
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.component.AiCharacterNovelCard
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentType

/**
 * Full-screen picker of the user's own stories for a character's related content. Tapping a row
 * toggles it; confirming hands back the selected ids, preselected ones first in their given order,
 * then the rest in the order they were picked. Scrolling near the end asks for the next page.
 */
@Composable
fun AiCharacterRelatedContentPickerScreen(
    type: AiCharacterRelatedContentType,
    novels: List<AiCharacterRelatedContentItemUiModel>,
    preselectedIds: Set<String>,
    isLoading: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (List<String>) -> Unit,
    onLoadMore: () -> Unit,
) {
    // Keyed on preselectedIds, so a set with different contents resets the selection and drops the
    // user's picks. A list keeps insertion order. For example, with {a} preselected and then c and
    // b picked, the result is [a, c, b]; unticking a and ticking it again gives [c, b, a].
    val selectedIds = remember(preselectedIds) { mutableStateListOf<String>().apply { addAll(preselectedIds) } }
    // Shared by the LazyColumn and the load-more effect, so the effect sees the real scroll
    // position.
    val listState = rememberLazyListState()
    // Only items of the picker's type are offered.
    val items = novels.filter { it.type == type }

    // listState is remembered, so this effect starts once and collects for as long as the screen
    // is shown.
    LaunchedEffect(listState) {
        // snapshotFlow emits a new value whenever the read layout info changes, on scrolling or
        // when items are added.
        snapshotFlow { listState.layoutInfo }.collect { layoutInfo ->
            scrollToLoadMoreIfNeeded(onLoadMore, layoutInfo)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF121212)),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Dismissing discards the selection; only confirm hands it back.
            IconButton(onClick = onDismiss) {
                Icon(
                    imageVector = Icons.Rounded.Close,
                    contentDescription = null,
                    tint = Color(0xFFDDDDDD),
                )
            }
            TunDBHelvethaicaText(
                text = "เลือกเรื่องที่เกี่ยวข้อง",
                modifier = Modifier.weight(1f),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFFDDDDDD),
                maxLines = 1,
            )
        }

        // weight(1f) gives the list all the height left between the top bar and the button, so the
        // button stays at the bottom.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // Shown only when nothing of this type exists and no load is running. While loading
            // with no items, the spinner row shows instead.
            if (items.isEmpty() && !isLoading) {
                TunDBHelvethaicaText(
                    text = "ยังไม่มีเรื่องให้เลือก",
                    modifier = Modifier.align(Alignment.Center),
                    fontSize = 20.sp,
                    color = Color(0xFF999999),
                )
            }
            LazyColumn(
                state = listState,
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Ids must be unique among the filtered items, because LazyColumn rejects
                // duplicate keys.
                items(items, key = { it.id }) { novel ->
                    val isSelected = novel.id in selectedIds
                    // Reading selectedIds, a snapshot list, makes each row recompose when the
                    // selection changes. The trailing Unit gives the lambda a () -> Unit type,
                    // since add and remove return Boolean.
                    val toggle = {
                        if (isSelected) selectedIds.remove(novel.id) else selectedIds.add(novel.id)
                        Unit
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = toggle)
                            .padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The card gets the same toggle, so tapping it selects the story rather
                        // than doing anything else.
                        AiCharacterNovelCard(
                            novel = novel,
                            modifier = Modifier.weight(1f),
                            onClick = toggle,
                        )
                        // The checkbox ignores the value it is given and just flips the current
                        // state, which stays in step with isSelected.
                        Checkbox(
                            checked = isSelected,
                            onCheckedChange = { toggle() },
                            colors = CheckboxDefaults.colors(
                                checkedColor = Color(0xFFC1876E),
                                uncheckedColor = Color(0xFF999999),
                                checkmarkColor = Color(0xFF121212),
                            ),
                        )
                    }
                }
                // The spinner is added as the last item, below any stories loaded so far.
                if (isLoading) {
                    item {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 16.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(24.dp),
                                color = Color(0xFFC1876E),
                                strokeWidth = 2.dp,
                            )
                        }
                    }
                }
            }
        }

        // This sends a copy of the list in selection order. The screen does not close itself.
        Button(
            onClick = { onConfirm(selectedIds.toList()) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp)
                .height(48.dp),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFC1876E),
                contentColor = Color(0xFF121212),
            ),
        ) {
            // The count is appended only when something is selected; with three picked, the count
            // shown is 3.
            TunDBHelvethaicaText(
                text = if (selectedIds.isEmpty()) "ยืนยัน" else "ยืนยัน (${selectedIds.size})",
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFF121212),
            )
        }
    }
}
