/*
 * Draws one search history row: a search icon, the keyword text, and a 22dp button at the end that
 * calls onDelete. Tapping elsewhere on the row calls onClick, and both callbacks default to no-ops
 * so the preview can leave them out. The preview at the bottom shows a single row inside
 * MaterialTheme.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

@Composable
fun AiCharacterSearchHistoryItem(
    keyword: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onDelete: () -> Unit = {},
) {
    // clickable is applied before padding, so the 4dp vertical padding lies inside the touch area
    // and tapping it also calls onClick.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With contentDescription null, screen readers skip the icon and only the keyword text is
        // announced.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_search_magic),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color(0xFF7C7C85),
        )
        // weight(1f) gives the text all width left after the 20dp icon, the 22dp button and the
        // two 8dp gaps, which keeps the button at the row's end.
        TunDBHelvethaicaText(
            text = keyword,
            modifier = Modifier.weight(1f),
            fontSize = 20.sp,
            color = Color(0xFFDDDDDD),
        )
        IconButton(
            onClick = onDelete,
            modifier = Modifier.size(22.dp),
        ) {
        }
    }
}

@Preview(name = "Search History Item")
@Composable
private fun AiCharacterSearchHistoryItemPreview() {
    MaterialTheme {
        AiCharacterSearchHistoryItem(keyword = "สวัสดีพรุ่งนี้เจอกัน")
    }
}
