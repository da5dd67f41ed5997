/*
 * Shows one user's tip items in a modal bottom sheet: a centered heading, a close button and a
 * four-column grid of items. Swiping the sheet away, tapping the scrim and tapping the close
 * button all call the same onDismissRequest, so the caller controls whether the sheet stays on
 * screen. The content height is capped, and the grid scrolls within that cap. A preview renders
 * the sheet with sample data.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.tip

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material3.ExperimentalMaterial3Api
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
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

/**
 * Upper limit on the content height; beyond it the grid scrolls instead of the sheet growing
 * taller.
 */
private val SHEET_MAX_HEIGHT = 611.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StoryDetailTipUserItemsBottomSheet(
    user: StoryDetailTipUserUiModel,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Skipping the partially expanded state makes the sheet open fully expanded, with no
    // half-height stop when it opens or is dragged down.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val containerColor = colorResource(com.melnevex.shared.models.R.color.color_base_bg_base)
    val scrimColor = Color.Black.copy(alpha = 0.6f)

    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = containerColor,
        scrimColor = scrimColor,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        modifier = modifier,
    ) {
        // A Box overlays the heading, button and grid. They are placed with align and the grid's
        // top padding rather than stacked, so their vertical spacing is set by hand.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = SHEET_MAX_HEIGHT)
                .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            TunTypographyText(
                text = stringResource(R.string.all_tips_heading),
                token = TunTypographyTextToken.TitlePageLarge,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                color = colorResource(com.melnevex.shared.models.R.color.color_text_neutral_primary),
            )

            // Sits at the top start, over the full-width heading, and uses the same dismiss
            // callback as the sheet itself.
            IconButton(
                onClick = onDismissRequest,
                modifier = Modifier.align(Alignment.TopStart),
            ) {
                // Tint Unspecified keeps the drawable's own colors instead of applying the current
                // content color.
                Icon(
                    painter = painterResource(R.drawable.ic_close_x),
                    contentDescription = null,
                    modifier = Modifier.size(56.dp),
                    tint = Color.Unspecified,
                )
            }

            // The 55dp top padding is what keeps the grid below the heading and button. If the
            // heading wraps to more lines, they can overlap, because the Box does not measure them
            // against each other.
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .padding(top = 55.dp),
                state = rememberLazyGridState(),
            ) {
                // Keying by id ties each cell to its item when the list changes. Ids must be
                // unique within user.items, because the lazy grid rejects duplicate keys.
                items(
                    items = user.items,
                    key = StoryDetailTipItemUiModel::id,
                ) { item ->
                    StoryDetailTipItem(item)
                }
            }
        }
    }
}

@Preview
@Composable
private fun StoryDetailTipUserItemsBottomSheetPreview() {
    StoryDetailPreviewFrame {
        // first() throws if the sample data has no top users.
        StoryDetailTipUserItemsBottomSheet(
            user = StoryDetailPreviewData.tipUiModel().topUsers.first(),
            onDismissRequest = {},
        )
    }
}
