/*
 * Renders one saved memory note as a bordered card, with the note text on top, a thin rule, then a
 * right-aligned action row. The caller owns all state: it passes in the item and a loading flag,
 * and gets the same item back through the edit or delete callback. While isLoading is true, a
 * small spinner replaces both buttons, so neither callback can fire. The private preview draws the
 * card with fixed sample data in both day and night modes.
 */
package com.melnevex.tunwalai.android.flow.ai_character_additional_memory.composable

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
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
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.model.AiCharacterAdditionalMemoryItemUiModel

@Composable
fun AiCharacterAdditionalMemoryListItem(
    item: AiCharacterAdditionalMemoryItemUiModel,
    isLoading: Boolean,
    onEditClick: (AiCharacterAdditionalMemoryItemUiModel) -> Unit,
    onDeleteClick: (AiCharacterAdditionalMemoryItemUiModel) -> Unit,
) {
    // The border is applied before the padding, so the 16 dp by 12 dp inset sits inside the
    // outline rather than outside it. spacedBy(12.dp) puts 12 dp between each of the three
    // children: the text, the rule and the row.
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = darkColorResource(R.color.colorGray400),
                shape = RoundedCornerShape(size = 8.dp),
            )
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp,
            ),
    ) {
        // softWrap is on and no line limit is set, so a long note wraps and the card grows taller
        // to fit it.
        TunPaethaiText(
            text = item.note,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = darkColorResource(R.color.colorGray900),
            softWrap = true,
        )

        // Divider line between the note and the action row
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(darkColorResource(R.color.colorGray400)),
        )

        // Arrangement.End pushes whatever the row holds, either the spinner or the two buttons, to
        // the right edge of the card.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End,
        ) {
            // The spinner is 20 dp and each button is 24 dp. The row is therefore 4 dp shorter
            // while loading, and the card's height shifts slightly when the flag toggles.
            if (isLoading) {
                CircularProgressIndicator(
                    strokeWidth = 2.dp,
                    color = darkColorResource(R.color.colorTunwalai700),
                    modifier = Modifier.size(20.dp),
                )
            } else {
                // Both callbacks receive the whole item rather than just its id. The caller
                // therefore gets the note text as well, for example to prefill an editor.
                IconButton(
                    modifier = Modifier.size(24.dp),
                    onClick = {
                        onEditClick(item)
                    },
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_dark_pencil_edit),
                        contentDescription = "edit",
                    )
                }
                // A fixed 16 dp gap separates the edit and delete buttons. The buttons stay as a
                // pair at the right edge, not spread across the row.
                Spacer(Modifier.width(16.dp))
                IconButton(
                    modifier = Modifier.size(24.dp),
                    onClick = {
                        onDeleteClick(item)
                    },
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_delete_gray),
                        contentDescription = "delete",
                    )
                }
            }
        }
    }
}

/**
 * The two annotations render the same preview twice, the second with night UI mode. MaterialTheme
 * is given darkColorScheme in both.
 */
@Preview(device = "id:pixel_6_pro")
@Preview(device = "id:pixel_6_pro", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterAdditionalMemoryListItemPreview() {
    MaterialTheme(
        colorScheme = darkColorScheme(),
    ) {
        // isLoading is false here, so the previews show the two buttons rather than the spinner.
        // The callbacks do nothing.
        AiCharacterAdditionalMemoryListItem(
            item = AiCharacterAdditionalMemoryItemUiModel(
                id = "id",
                note = "เพิ่งเลิกกับเพื่อนบ้าน",
            ),
            isLoading = false,
            onEditClick = {},
            onDeleteClick = {},
        )
    }
}
