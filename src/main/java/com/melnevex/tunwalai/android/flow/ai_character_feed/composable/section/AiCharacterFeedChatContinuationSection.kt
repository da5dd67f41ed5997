/*
 * Shows a titled, horizontally scrolling row of cards, one for each ChatContinuationItemUiModel in
 * the list. Tapping a card passes its model to onItemClick, which does nothing by default. The
 * four previews draw the section with an empty list at phone and tablet sizes.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.AiCharacterFeedChatContinuationCard
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.ChatContinuationItemUiModel

@Composable
fun AiCharacterFeedChatContinuationSection(
    items: List<ChatContinuationItemUiModel>,
    modifier: Modifier = Modifier,
    onItemClick: ((ChatContinuationItemUiModel) -> Unit) = {}
) {
    // The 16dp horizontal padding comes after the caller's modifier, so it insets both the title
    // and the row inside whatever size the caller sets.
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp)
    ) {
        TunDBHelvethaicaText(
            text = "แชทต่อ",
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            color = darkColorResource(R.color.colorGray900)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // spacedBy puts 8dp only between cards, not at the ends. With 64dp cards, n cards span 64n
        // + 8(n − 1) dp; for example, 3 cards span 208dp before the row needs to scroll.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Keying by id ties each card's composition state to its item across reorders. LazyRow
            // requires unique keys, so two items with the same id cause a runtime failure.
            items(items = items, key = { it.id }) {
                // The click lambda captures this card's own item, so each card reports its own
                // model rather than a shared one.
                AiCharacterFeedChatContinuationCard(
                    item = it,
                    modifier = Modifier.width(64.dp),
                    onClick = { onItemClick(it) }
                )
            }
        }
    }
}

@Composable
@Preview(device = "spec:width=411dp,height=891dp", name = "Phone - Day")
private fun AiCharacterFeedChatContinuationSectionPhoneDayPreview() {
    // With an empty list, LazyRow draws no cards, so the preview shows only the title and spacer.
    MaterialTheme { AiCharacterFeedChatContinuationSection(items = emptyList()) }
}

@Composable
@Preview(device = "spec:width=411dp,height=891dp", name = "Phone - Dark")
private fun AiCharacterFeedChatContinuationSectionPhoneDarkPreview() {
    MaterialTheme { AiCharacterFeedChatContinuationSection(items = emptyList()) }
}

@Composable
@Preview(device = "spec:width=1280dp,height=800dp,dpi=240", name = "Tablet - Day")
private fun AiCharacterFeedChatContinuationSectionTabletDayPreview() {
    MaterialTheme { AiCharacterFeedChatContinuationSection(items = emptyList()) }
}

@Composable
@Preview(device = "spec:width=1280dp,height=800dp,dpi=240", name = "Tablet - Dark")
private fun AiCharacterFeedChatContinuationSectionTabletDarkPreview() {
    MaterialTheme { AiCharacterFeedChatContinuationSection(items = emptyList()) }
}
