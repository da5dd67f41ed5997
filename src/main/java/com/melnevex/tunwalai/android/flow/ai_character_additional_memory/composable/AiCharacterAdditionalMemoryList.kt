/*
 * Draws a vertically scrolling list of memory items spaced 12dp apart, one row per item, in the
 * order the caller gives. Each row is marked as loading when its id is in deletingIds. The edit
 * and delete callbacks are passed to every row unchanged, so the caller owns the list, the set of
 * ids being deleted and what each click does.
 */
package com.melnevex.tunwalai.android.flow.ai_character_additional_memory.composable

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.model.AiCharacterAdditionalMemoryItemUiModel

@Composable
internal fun AiCharacterAdditionalMemoryList(
    memories: List<AiCharacterAdditionalMemoryItemUiModel>,
    deletingIds: Set<String>,
    onEditClick: (AiCharacterAdditionalMemoryItemUiModel) -> Unit,
    onDeleteClick: (AiCharacterAdditionalMemoryItemUiModel) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Keying rows by id keeps each row's state attached to its memory when items are removed
        // or reordered. LazyColumn requires unique keys, so two memories with the same id would
        // fail at runtime.
        items(memories.size, key = { memories[it].id }) { index ->
            val memory = memories[index]
            AiCharacterAdditionalMemoryListItem(
                item = memory,
                isLoading = deletingIds.contains(memory.id),
                onEditClick = onEditClick,
                onDeleteClick = onDeleteClick
            )
        }
    }
}

@Preview(
    device = "id:pixel_6_pro"
)
@Preview(
    device = "id:pixel_6_pro",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun AiCharacterAdditionalMemoryListPreview() {
    MaterialTheme(
        colorScheme = darkColorScheme(),
        content = {

            AiCharacterAdditionalMemoryList(
                memories = emptyList(),
                deletingIds = emptySet(),
                onEditClick = {},
                onDeleteClick = {},
                modifier = Modifier
            )
        }
    )
}
