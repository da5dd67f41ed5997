/*
 * Renders forbidden words as a lazily composed, vertically scrolling column and hands each row to
 * AiCharacterForbiddenWordsListItem. It keeps no state: the caller owns the words, the IDs being
 * deleted and both callbacks, and each row's loading flag comes from checking whether its id is in
 * deletingIds.
 */
package com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.composable

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.model.AiCharacterForbiddenWordsItemUiModel

/**
 * Scrollable list of forbidden words.
 *
 * @param words List of forbidden words to render
 * @param deletingIds Set of IDs currently being deleted
 * @param onEditClick Callback for edit button
 * @param onDeleteClick Callback for delete button
 */
@Composable
fun AiCharacterForbiddenWordsList(
    words: List<AiCharacterForbiddenWordsItemUiModel>,
    deletingIds: Set<String>,
    onEditClick: (AiCharacterForbiddenWordsItemUiModel) -> Unit,
    onDeleteClick: (AiCharacterForbiddenWordsItemUiModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is extended with fillMaxSize, so the column always fills its space,
    // and spacedBy adds 12dp only between rows.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Keying by id ties each row to its word when the list changes after a delete, so ids must
        // be unique because duplicate keys make LazyColumn throw; with deletingIds {"2"}, only
        // word "2" shows loading.
        items(words, key = { it.id }) { word ->
            AiCharacterForbiddenWordsListItem(
                item = word,
                isLoading = word.id in deletingIds,
                onEditClick = onEditClick,
                onDeleteClick = onDeleteClick
            )
        }
    }
}

@Preview(device = "id:pixel_6_pro")
@Preview(device = "id:pixel_6_pro", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterForbiddenWordsListPreview() {
    MaterialTheme(colorScheme = darkColorScheme()) {
        AiCharacterForbiddenWordsList(
            words = listOf(
                AiCharacterForbiddenWordsItemUiModel("1", "ประโยคต้องห้าม"),
                AiCharacterForbiddenWordsItemUiModel("2", "ไม่อนุญาต"),
                AiCharacterForbiddenWordsItemUiModel("3", "ห้าม")
            ),
            deletingIds = emptySet(),
            onEditClick = {},
            onDeleteClick = {}
        )
    }
}
