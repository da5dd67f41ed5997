/*
 * Renders a search-history block: a header row with a title and a clear-all button, followed by
 * one row per keyword, or nothing at all when the list is empty. It holds no state of its own, so
 * the caller owns the list and must update it in response to the three callbacks. A private
 * preview shows the block with three sample keywords.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

@Composable
fun AiCharacterSearchHistorySection(
    historyKeywords: List<String>,
    modifier: Modifier = Modifier,
    onItemClick: (String) -> Unit = {},
    onItemDelete: (String) -> Unit = {},
    onClear: () -> Unit = {},
) {
    // An empty list makes the composable emit nothing, so the header and clear button never appear
    // without at least one keyword.
    if (historyKeywords.isEmpty()) return

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TunDBHelvethaicaText(
                modifier = Modifier.weight(1f),
                text = "ประวัติการค้นหา",
                fontSize = 24.sp,
                color = Color(0xFFDDDDDD),
            )
            // onClear gets no keyword, so the caller decides what clearing removes.
            TextButton(
                onClick = onClear,
            ) {
                TunDBHelvethaicaText(
                    text = "ล้างทั้งหมด",
                    fontSize = 24.sp,
                    color = Color(0xFF435A65),
                )
            }
        }

        // Each lambda captures its own keyword, so a row reports the string it shows. Duplicate
        // keywords give separate rows that report the same string.
        historyKeywords.forEach { keyword ->
            AiCharacterSearchHistoryItem(
                keyword = keyword,
                onClick = { onItemClick(keyword) },
                onDelete = { onItemDelete(keyword) },
            )
        }

        // Together with the 6.dp spacedBy gap before it, this leaves 10.dp below the last row.
        Spacer(modifier = Modifier.height(4.dp))
    }
}

@Preview(name = "Search History Section")
@Composable
private fun AiCharacterSearchHistorySectionPreview() {
    MaterialTheme {
        Box(
            modifier = Modifier
                .size(390.dp, 400.dp)
                .background(Color.White),
            contentAlignment = Alignment.Center,
        ) {
            // The callbacks keep their no-op defaults here, so taps in the preview do nothing.
            AiCharacterSearchHistorySection(
                historyKeywords = listOf("โจรธนาคร", "ห้องสมุดมีอยู่จริง", "นายฮ้อยพันภพ"),
            )
        }
    }
}
