/*
 * Shows a chapter's tip items in a modal bottom sheet, with a centred title, a close icon, a
 * four-column grid of items and a full-width button pinned at the bottom. The close icon and the
 * sheet's own dismissal both call onDismissRequest, and the button calls onReadClick. The preview
 * draws only an empty box inside the shared preview frame.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.button.TunButton
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

// The sheet's content is capped at SHEET_MAX_HEIGHT (declared once in this package, in
// ComicDetailTipUserItemsBottomSheet.kt); once the four-column grid outgrows it, the grid scrolls
// inside the cap.
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun ComicDetailTipItemsBottomSheet(
    chapter: ComicDetailTipChapterUiModel,
    onDismissRequest: () -> Unit,
    onReadClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // With skipPartiallyExpanded set to true, the sheet opens straight to full height and skips
    // the half-open stop. The scrim dims the screen behind it with black at 60% opacity.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = colorResource(id = R.color.color_base_bg_base),
        scrimColor = Color.Black.copy(alpha = 0.6f),
    ) {
        // The Box stacks its children, and each one is placed by its own align modifier. The
        // padding is applied inside the height cap, so it takes space from the content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = SHEET_MAX_HEIGHT)
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
        ) {
            // The title spans the full width and centres its text, so it stays centred even though
            // the close icon overlaps its start edge.
            TunTypographyText(
                text = stringResource(id = R.string.text_tip_item),
                token = TunTypographyTextToken.TitlePageLarge,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.color_text_neutral_primary),
            )

            // The close icon is declared after the title, so it draws above the title where the
            // two overlap. Tapping it behaves the same as a swipe or a scrim tap.
            IconButton(
                onClick = onDismissRequest,
                modifier = Modifier.align(Alignment.TopStart),
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_header_close),
                    contentDescription = stringResource(id = R.string.content_description_dialog_close),
                    tint = colorResource(id = R.color.color_text_neutral_primary),
                )
            }

            // The 55dp top padding keeps the grid clear of the title row, and the 68dp bottom
            // padding keeps the last row out from under the pinned button. With four fixed
            // columns, 10 items make three rows of 4, 4 and 2.
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .padding(top = 55.dp, bottom = 68.dp),
                state = rememberLazyGridState(),
            ) {
                // Keys come from item ids, so ids must be unique within chapter.items, because a
                // lazy grid throws on duplicate keys.
                items(
                    items = chapter.items,
                    key = { it.id },
                ) { item ->
                    ComicDetailTipItem(uiModel = item)
                }
            }

            // The button sits at the bottom of the capped Box, in the space the grid's bottom
            // padding leaves free.
            TunButton(
                text = stringResource(id = R.string.tips_purchase_episode),
                onClick = onReadClick,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
            )
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF212121)
@Composable
private fun ComicDetailTipItemsBottomSheetPreview() {
    // The preview does not open the bottom sheet. It only fills the frame with an empty Box.
    ComicDetailPreviewFrame {
        Box(modifier = Modifier.fillMaxSize())
    }
}
