package com.melnevex.tunwalai.android.flow.profile.ui.component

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
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.button.TunButton
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipGiftItem
import com.melnevex.tunwalai.android.flow.profile.ui.preview.ProfileTipReceivedPreviewData

/**
 * This caps the content height. Taller grids scroll inside the sheet instead of growing it.
 */
private val SHEET_MAX_HEIGHT = 611.dp

/**
 * Bottom sheet listing tip items in a 4-column grid. When [onReadClick] is
 * non-null a "อ่านเลย" button is pinned to the bottom, otherwise it is hidden.
 *
 * @param title Title rendered at the top, e.g. "ทิปทั้งหมดของเรื่องนี้".
 * @param items Tip gift items to render, one per grid cell.
 * @param onDismissRequest Called when the user dismisses the sheet.
 * @param onReadClick Optional. When non-null, a "อ่านเลย" button is rendered
 * pinned to the bottom and invoked when tapped. When null, the button is
 * hidden (view-only sheet).
 * @param modifier Modifier applied to the bottom sheet.
 */
@Composable
fun ProfileTipReceivedItemsBottomSheet(
    title: String,
    items: List<UiProfileTipGiftItem>,
    onDismissRequest: () -> Unit,
    onReadClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // skipPartiallyExpanded avoids M3's half-height "medium state"; combined with the
    // content Box's heightIn(max = SHEET_MAX_HEIGHT), the sheet sizes to content but
    // caps there, scrolling the grid.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Scrim is black at 60% alpha instead of the theme's default.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        shape = RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp,
        ),
        containerColor = colorResource(
            R.color.color_base_bg_base,
        ),
        scrimColor = Color.Black.copy(alpha = 0.6f),
    ) {
        // A Box rather than a Column, so the title, close button, grid and read button are placed
        // by align and fixed padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = SHEET_MAX_HEIGHT)
                .padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            TunTypographyText(
                text = title,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                token = TunTypographyTextToken.TitlePageLarge,
                color = colorResource(
                    R.color.color_text_neutral_primary,
                ),
            )

            // Declared after the title, so it draws on top of the full-width title at the
            // top-start corner. It calls the same onDismissRequest as a swipe or scrim tap.
            IconButton(
                onClick = onDismissRequest,
                modifier = Modifier
                    .align(Alignment.TopStart),
            ) {
                // The Thai description is what accessibility services announce for this icon.
                Icon(
                    ImageVector.vectorResource(
                        R.drawable.ic_close_icon_24pt,
                    ),
                    contentDescription = "ปิดหน้าต่าง",
                )
            }

            // The Box stacks its children, so the 55dp top padding keeps the grid below the title
            // and close row. The bottom padding of 68dp applies only while the button is shown, so
            // the last row can scroll clear of it. Keys come from item id, so ids must be unique;
            // a duplicate key makes the lazy grid throw.
            LazyVerticalGrid(
                columns = GridCells.Fixed(
                    4,
                ),
                state = rememberLazyGridState(),
                modifier = Modifier
                    .align(
                        Alignment.TopCenter,
                    )
                    .fillMaxWidth()
                    .padding(
                        top = 55.dp,
                        bottom = if (onReadClick != null) 68.dp else 0.dp,
                    ),
                content = {
                    items(
                        items = items,
                        key = { it.id },
                    ) {
                        ProfileTipReceivedGiftCell(
                            item = it,
                        )
                    }
                },
            )

            // This must test the same condition as the grid's bottom padding. If the two disagree,
            // the grid either hides under the button or leaves an empty 68dp gap.
            if (onReadClick != null) {
                TunButton(
                    text = stringResource(
                        R.string.profile_tip_received_read_now
                    ),
                    onClick = onReadClick,
                    modifier = Modifier
                        .align(
                            Alignment.BottomCenter
                        )
                        .fillMaxWidth(),
                )
            }
        }
    }
}

@Preview(
    name = "All Tip Items Bottom Sheet",
)
@Composable
private fun ProfileTipReceivedItemsBottomSheetPreview() {
    // onReadClick is omitted here, so the preview shows the view-only sheet without the button.
    val items = ProfileTipReceivedPreviewData.screen.tipItems

    ProfileTipReceivedItemsBottomSheet(
        title = "ทิปทั้งหมดของเรื่องนี้",
        items = items,
        onDismissRequest = {},
    )
}
