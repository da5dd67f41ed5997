/*
 * Shows received tips as a horizontal row of gift summaries, each a 32 dp gift image followed by a
 * single-line quantity label. If an extra-count label is given, a badge follows that opens a
 * bottom sheet listing every gift. The sheet's visibility is one saveable boolean: the badge sets
 * it true, and dismissing the sheet or confirming in it sets it false.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipGiftItem
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipSummaryItem
import com.melnevex.tunwalai.android.flow.profile.ui.preview.ProfileTipReceivedPreviewData

@Composable
fun ProfileTipReceivedSummaryItemRow(
    items: List<UiProfileTipSummaryItem>,
    extraItemCountLabel: String?,
    allItems: List<UiProfileTipGiftItem>,
    sheetTitle: String,
    modifier: Modifier = Modifier,
    onConfirm: (() -> Unit)? = null,
) {
    // rememberSaveable keeps an open sheet open across activity recreation, such as a rotation,
    // not just across recompositions.
    var showBottomSheet by rememberSaveable { mutableStateOf(false) }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the summary list is drawn inline; allItems appears only inside the sheet, so the
        // two lists may differ in length.
        items.forEach { item ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ProfileTipReceivedGiftImage(
                    id = item.id,
                    title = item.title,
                    imageUrl = item.imageUrl,
                    fallbackEmoji = item.fallbackEmoji,
                    fontSize = 22.sp,
                    modifier = Modifier.size(32.dp),
                )
                TunTypographyText(
                    text = item.quantityLabel,
                    token = TunTypographyTextToken.ActionLargeStrong,
                    color = colorResource(id = R.color.color_text_neutral_tertiary),
                    maxLines = 1,
                    softWrap = false,
                )
            }
        }

        // With a null label no badge is drawn, so the sheet can never be opened.
        extraItemCountLabel?.let { label ->
            ProfileTipReceivedMoreItemsBadge(
                text = label,
                onClick = { showBottomSheet = true },
            )
        }
    }

    if (showBottomSheet) {
        // onReadClick is null whenever onConfirm is null. Otherwise the wrapper closes the sheet
        // first and then calls onConfirm.
        ProfileTipReceivedItemsBottomSheet(
            title = sheetTitle,
            items = allItems,
            onDismissRequest = { showBottomSheet = false },
            onReadClick = onConfirm?.let {
                {
                    showBottomSheet = false
                    it()
                }
            },
        )
    }
}

@Preview(name = "Summary Item Row")
@Composable
private fun ProfileTipReceivedSummaryItemRowPreview() {
    // first() throws if the preview data has no top users, so the preview needs at least one.
    val topUser = ProfileTipReceivedPreviewData.screen.topUsers.first()
    ProfileTipReceivedSummaryItemRow(
        items = topUser.items,
        extraItemCountLabel = topUser.extraItemCountLabel,
        allItems = topUser.allItems,
        sheetTitle = "ทิปทั้งหมดของผู้ใช้นี้",
    )
}
