/*
 * Renders the tips block of a comic detail screen: a title with an info icon, a description, a tab
 * row and a horizontal pager with one page per ComicDetailTipTab entry. The pager state holds the
 * selected tab, and the current page also sets the pager height, computed from the measured width
 * before the pager is laid out. Tapping a user or chapter stores it in local state, and the
 * matching bottom sheet is shown after the section until it is dismissed. The two top-level
 * helpers size the all-tips grid.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame
import com.melnevex.tunwalai.android.flow.tip.ui.component.TipInformationBottomSheet
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

import kotlinx.coroutines.launch

@Composable
fun ComicDetailTipSection(
    uiModel: ComicDetailTipUiModel,
    tab: ComicDetailTipTab = ComicDetailTipTab.AllTips,
    onChapterSelected: (chapterId: String) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // Pages map to tabs through ordinal, so the enum's declaration order is the page order and the
    // tab order; the page count is the number of enum entries.
    val pagerState = rememberPagerState(
        initialPage = tab.ordinal,
        pageCount = { ComicDetailTipTab.entries.size },
    )
    val scope = rememberCoroutineScope()
    // Each piece of sheet state below shows its sheet while set: true or non-null opens it, and
    // false or null closes it.
    val isInformationBottomSheetVisible = remember { mutableStateOf(false) }
    val selectedUser = remember { mutableStateOf<ComicDetailTipUserUiModel?>(null) }
    val selectedChapter = remember { mutableStateOf<ComicDetailTipChapterUiModel?>(null) }
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        // Columns and grid height are sized for at most 16 items.
        val itemCount = uiModel.items.size.coerceAtMost(16)
        // maxWidth.value is the width in dp as a Float, so the column count is derived in dp.
        val columnCount = calculateTipColumnCount(
            availableWidth = maxWidth.value,
            itemCount = itemCount,
        )
        // The height is recomputed whenever currentPage changes, so swiping or tapping a tab
        // resizes the pager to fit the newly current page.
        val gridHeight = when (ComicDetailTipTab.entries[pagerState.currentPage]) {
            ComicDetailTipTab.AllTips -> calculateTipGridHeight(
                itemCount = itemCount,
                columnCount = columnCount,
            )
            // List pages use 72dp per row for at most 5 rows, so 3 users give 216dp and 8 users
            // give 360dp.
            ComicDetailTipTab.TopUsers -> (uiModel.topUsers.size
                .coerceAtMost(5) * 72).dp
            ComicDetailTipTab.TopChapters -> (uiModel.topChapters
                .size
                .coerceAtMost(5) * 72).dp
        }

        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TunTypographyText(
                    text = stringResource(id = R.string.comic_detail_tip_title),
                    token = TunTypographyTextToken.TitlePageSmall,
                    color = colorResource(id = com.melnevex.shared.models.R.color.color_text_neutral_primary),
                )
                Icon(
                    painterResource(id = R.drawable.ic_tip_info),
                    contentDescription = stringResource(id = R.string.all),
                    Modifier
                        .padding(start = 4.dp)
                        .size(16.dp)
                        .clickable { isInformationBottomSheetVisible.value = true },
                    tint = colorResource(
                        id = com.melnevex.shared.models.R.color.color_icon_neutral_tertiary
                    )
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            TunTypographyText(
                text = stringResource(id = R.string.comic_detail_tip_description),
                token = TunTypographyTextToken.BodyBase,
                color = colorResource(id = com.melnevex.shared.models.R.color.color_text_neutral_primary),
            )
            Spacer(modifier = Modifier.height(16.dp))
            val currentTab = ComicDetailTipTab.entries[pagerState.currentPage]
            // Keyed on scope and pagerState so the same lambda is reused across recompositions;
            // the trailing Unit makes it return Unit instead of the Job from launch.
            val onTabSelected = remember(scope, pagerState) {
                { tab: ComicDetailTipTab ->
                    scope.launch {
                        pagerState.animateScrollToPage(tab.ordinal)
                    }
                    Unit
                }
            }
            ComicDetailTipTabs(
                selectedTab = currentTab,
                onTabClick = onTabSelected,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The fixed height comes from gridHeight above, and animateContentSize animates the
            // change when the current tab switches.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize()
                    .height(gridHeight),
            ) { page ->
                val tabAtPage = ComicDetailTipTab.entries[page]

                when (tabAtPage) {
                    // Uses the same columnCount as the height calculation, so the grid's row
                    // layout matches the computed height.
                    ComicDetailTipTab.AllTips -> ComicDetailTipItemsGrid(
                        items = uiModel.items,
                        columnCount = columnCount,
                    )
                    ComicDetailTipTab.TopUsers -> ComicDetailTipTopUsers(
                        users = uiModel.topUsers,
                        onClick = { selectedUser.value = it },
                    )
                    ComicDetailTipTab.TopChapters -> ComicDetailTipTopChapters(
                        chapters = uiModel.topChapters,
                        onChapterClick = { selectedChapter.value = it },
                    )
                }
            }
        }
    }

    // The sheets are emitted outside the BoxWithConstraints, and each dismiss lambda clears its
    // own state to hide the sheet.
    selectedUser.value?.let { user ->
        val onDismiss = remember { { selectedUser.value = null } }
        ComicDetailTipUserItemsBottomSheet(user = user, onDismissRequest = onDismiss)
    }
    selectedChapter.value?.let { chapter ->
        val onDismiss = remember { { selectedChapter.value = null } }
        // Keyed on the callback and the chapter so that a newly selected chapter gets a lambda
        // capturing its own chapterId.
        val onChapterItemSelected = remember(onChapterSelected, chapter) {
            {
                // Clearing the selection first closes the sheet before the caller handles the
                // chosen chapter id.
                selectedChapter.value = null
                onChapterSelected(chapter.chapterId)
            }
        }
        ComicDetailTipItemsBottomSheet(
            chapter = chapter,
            onDismissRequest = onDismiss,
            onReadClick = onChapterItemSelected,
        )
    }
    if (isInformationBottomSheetVisible.value) {
        TipInformationBottomSheet(
            onDismissRequest = { isInformationBottomSheetVisible.value = false },
        )
    }
}

/**
 * Fits as many 96dp columns as the width allows, truncating toward zero, with at least 4 and at
 * most the item count (or 4 if there are fewer items). With a width of 360 and 10 items, 3.75
 * becomes 3, is raised to 4, and stays 4. With a width of 800 and 6 items, 8 is capped to 6. The
 * result is never below 4, even with zero items.
 */
fun calculateTipColumnCount(
    availableWidth: Float,
    itemCount: Int,
): Int {
    val itemSize = 96
    val minimumColumnCount = 4

    return (availableWidth / itemSize)
        .toInt()
        .coerceAtLeast(minimumColumnCount)
        .coerceAtMost(itemCount.coerceAtLeast(minimumColumnCount))
}

/**
 * Uses ceiling division for the rows, with 96dp per row and 8dp between rows. For 10 items in 4
 * columns, (10+3)/4 = 3 rows, so 3*96 + 2*8 = 304dp. The early return for zero items keeps the gap
 * term from going negative, and columnCount must be positive, which calculateTipColumnCount
 * ensures.
 */
fun calculateTipGridHeight(
    itemCount: Int,
    columnCount: Int,
): Dp {
    if (itemCount == 0) return 0.dp

    val itemHeight = 96
    val verticalGap = 8

    val rowCount = (itemCount + columnCount - 1) / columnCount

    return ((rowCount * itemHeight) + ((rowCount - 1) * verticalGap)).dp
}

/**
 * Each preview opens the section on a different initial tab with the same sample data, across the
 * standard screen sizes.
 */
@PreviewScreenSizes
@Composable
private fun ComicDetailTipSectionPreview() = ComicDetailPreviewFrame {
    ComicDetailTipSection(
        uiModel = ComicDetailPreviewData.tipUiModel(),
    )
}

@PreviewScreenSizes
@Composable
private fun ComicDetailTipTopUsersSectionPreview() = ComicDetailPreviewFrame {
    ComicDetailTipSection(
        uiModel = ComicDetailPreviewData.tipUiModel(),
        tab = ComicDetailTipTab.TopUsers,
    )
}

@PreviewScreenSizes
@Composable
private fun ComicDetailTipTopChaptersSectionPreview() = ComicDetailPreviewFrame {
    ComicDetailTipSection(
        uiModel = ComicDetailPreviewData.tipUiModel(),
        tab = ComicDetailTipTab.TopChapters,
    )
}
