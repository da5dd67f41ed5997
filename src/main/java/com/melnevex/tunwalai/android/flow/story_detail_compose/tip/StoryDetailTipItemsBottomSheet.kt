/*
 * Shows one chapter's tip items in a modal bottom sheet with a centered title, a close button in
 * the top-start corner, a four-column grid of the chapter's items and a read button at the bottom.
 * All four children are stacked in a single Box and kept apart by alignment and padding, not by a
 * column layout. Tapping the scrim and pressing the close button both call onDismissRequest, while
 * the bottom button calls onReadClick.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.tip

import androidx.compose.foundation.layout.Box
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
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
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

/**
 * Caps the height of the sheet's content Box, so a long item list scrolls inside the grid rather
 * than growing the sheet.
 */
private val SHEET_MAX_HEIGHT = 611.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StoryDetailTipItemsBottomSheet(
    chapter: StoryDetailTipChapterUiModel,
    onDismissRequest: () -> Unit,
    onReadClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // With skipPartiallyExpanded set, the sheet opens fully expanded and has no half-height stop
    // when it is shown or hidden.
    val sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // With dragHandle set to null, no handle is drawn, so the close button and the scrim are the
    // visible ways to dismiss.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = colorResource(id = R.color.color_base_bg_base),
        scrimColor = Color.Black.copy(alpha = 0.6f),
        dragHandle = null,
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = SHEET_MAX_HEIGHT)
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The title fills the whole top row with centered text, and the IconButton is
                // declared after it so it draws on top and receives taps in the start corner.
                TunTypographyText(
                    text = stringResource(id = R.string.text_title_story_ions),
                    token = TunTypographyTextToken.TitlePageLarge,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    color = colorResource(id = R.color.color_text_neutral_primary),
                )
                IconButton(
                    onClick = onDismissRequest,
                    modifier = Modifier.align(Alignment.TopStart),
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close_line),
                        contentDescription = null,
                        tint = colorResource(id = R.color.color_text_neutral_primary),
                    )
                }
                // The top padding leaves room for the title row and the bottom padding leaves room
                // for the button. For example, 611dp minus 40dp of Box padding gives 571dp, and
                // 571 minus 55 minus 68 leaves at most 448dp of grid cells.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(4),
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth()
                        .padding(top = 55.dp, bottom = 68.dp),
                    state = rememberLazyGridState(),
                ) {
                    // Keying by id lets the grid track each item across list changes; lazy grids
                    // require unique keys, so duplicate ids in chapter.items would fail at
                    // runtime.
                    items(
                        items = chapter.items,
                        key = StoryDetailTipItemUiModel::id,
                    ) { item ->
                        StoryDetailTipItem(item)
                    }
                }
                // Aligned to BottomCenter of the same Box, it sits inside the 68dp the grid leaves
                // free at the bottom.
                TunButton(
                    text = stringResource(id = R.string.button_read_story),
                    onClick = onReadClick,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth(),
                )
            }
        },
    )
}

@Preview(showBackground = true, backgroundColor = 0xFF232323)
@Composable
private fun StoryDetailTipItemsBottomSheetPreview() {
    // Uses the first top chapter of the preview data; first() throws if that list is empty.
    StoryDetailPreviewFrame {
        StoryDetailTipItemsBottomSheet(
            chapter = StoryDetailPreviewData.tipUiModel().topChapters.first(),
            onDismissRequest = {},
            onReadClick = {},
        )
    }
}
