/*
 * Draws one forbidden-word entry as a bordered card: the word in large text, a thin divider, then
 * a row of actions aligned to the end. While `isLoading` is true, that row holds only a small
 * progress spinner. Otherwise it shows edit and delete buttons, and each one passes the whole item
 * back through its own callback. The caller owns the loading flag and decides what each callback
 * does. A private preview shows one idle entry and one loading entry in a dark color scheme, in
 * both normal and night UI modes.
 */
package com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.composable

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.model.AiCharacterForbiddenWordsItemUiModel

@Composable
fun AiCharacterForbiddenWordsListItem(
    item: AiCharacterForbiddenWordsItemUiModel,
    isLoading: Boolean,
    onEditClick: (AiCharacterForbiddenWordsItemUiModel) -> Unit,
    onDeleteClick: (AiCharacterForbiddenWordsItemUiModel) -> Unit
) {
    // The border comes before the padding in the chain, so the 1dp gray outline wraps the full
    // card and the 16/12dp padding sits inside it. Word, divider and action row are 12dp apart.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = darkColorResource(R.color.colorGray400),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        TunPaethaiText(
            text = item.word,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = darkColorResource(R.color.colorGray900)
        )

        // A `Spacer` with 1dp height and a gray background fills the width and serves as the
        // divider between the word and the actions.
        Spacer(Modifier.fillMaxWidth().height(1.dp).background(darkColorResource(R.color.colorGray400)))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Loading removes both buttons instead of disabling them, so neither can be tapped
            // while it is true. The row then shrinks to one 20dp spinner at the end.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = darkColorResource(R.color.colorTunwalai700),
                    strokeWidth = 2.dp
                )
            } else {
                // `remember` is keyed on both the item and the callback. It returns the same
                // lambda across recompositions until either key changes. A new item or a new
                // callback builds a fresh lambda that captures the current values.
                IconButton(
                    onClick = remember(item, onEditClick) { { onEditClick(item) } },
                    modifier = Modifier.size(24.dp)
                ) {
                    // `fillMaxSize` makes the icon fill its 24dp button. The content description
                    // is a fixed English string.
                    Icon(
                        painter = painterResource(R.drawable.ic_edit),
                        contentDescription = "Edit Word",
                        modifier = Modifier.fillMaxSize()
                    )
                }

                // Puts a 16dp gap between the edit and delete buttons.
                Spacer(Modifier.width(16.dp))

                // The delete button uses the same keyed memoization as edit, so it always passes
                // back the item it was built with.
                IconButton(
                    onClick = remember(item, onDeleteClick) { { onDeleteClick(item) } },
                    modifier = Modifier.size(24.dp)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_recycle_bin),
                        contentDescription = "Delete Word",
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        }
    }
}

/**
 * These two previews use the same device and differ only in UI mode. Both also apply
 * `darkColorScheme` through the `MaterialTheme` below.
 */
@Preview(device = "id:pixel_6_pro")
@Preview(device = "id:pixel_6_pro", uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterForbiddenWordsListItemPreview() {
    MaterialTheme(darkColorScheme()) {
        LazyColumn(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            item {
                AiCharacterForbiddenWordsListItem(
                    item = AiCharacterForbiddenWordsItemUiModel(
                        id = "",
                        word = "คำหยาบ"
                    ),
                    isLoading = false,
                    onEditClick = {},
                    onDeleteClick = {},
                )
            }

            // This second entry sets `isLoading` to true, so the preview shows the spinner state
            // next to the idle one above.
            item {
                AiCharacterForbiddenWordsListItem(
                    item = AiCharacterForbiddenWordsItemUiModel(
                        id = "",
                        word = "reject"
                    ),
                    isLoading = true,
                    onEditClick = {},
                    onDeleteClick = {},
                )
            }
        }
    }
}
