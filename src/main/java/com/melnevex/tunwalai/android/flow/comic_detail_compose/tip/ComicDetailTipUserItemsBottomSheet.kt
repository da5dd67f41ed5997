package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

val SHEET_MAX_HEIGHT = 611.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComicDetailTipUserItemsBottomSheet(
    user: ComicDetailTipUserUiModel,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Skipping the partial state makes the sheet open fully expanded, without a half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = colorResource(R.color.color_base_bg_base),
        scrimColor = Color.Black.copy(alpha = 0.6f),
        dragHandle = null
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = SHEET_MAX_HEIGHT)
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)
        ) {
            TunTypographyText(
                text = stringResource(R.string.comic_detail_tip_id_label),
                index = TunTypographyTextToken.TitlePageLarge,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.color_text_neutral_primary)
            )

            // Declared after the title, so it is drawn above the full-width title and gets touches
            // first.
            IconButton(
                modifier = Modifier.align(Alignment.TopStart),
                onClick = onDismissRequest
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    tint = colorResource(id = R.color.color_text_neutral_primary)
                )
            }

            // The grid shares the Box with the title and close button, so the 55.dp top padding is
            // what keeps the first row below that header.
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .padding(top = 55.dp),
                state = rememberLazyGridState()
            ) {
                items(
                    items = user.items,
                    key = ComicDetailTipItemUiModel::id
                ) { item ->
                    ComicDetailTipItem(uiModel = item)
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ComicDetailTipUserItemsBottomSheetPreview() {
    ComicDetailPreviewFrame {
        ComicDetailTipUserItemsBottomSheet(
            user = ComicDetailTipUserUiModel(
                items = List(16) { index ->
                    ComicDetailTipItemUiModel(
                        id = "tip_$index",
                        name = if (index % 2 == 0) "Sample Reader" else "Sample Fan",
                        amountText = if (index % 2 == 0) "59 XP" else "566 XP",
                        imageRequest = emptyImageRequest(),
                        imageContentDescription = null
                    )
                }
            ),
            onDismissRequest = {}
        )
    }
}
