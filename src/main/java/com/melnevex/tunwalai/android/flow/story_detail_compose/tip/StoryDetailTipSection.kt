/*
 * Renders the tip section of a story detail screen: a title with an info icon, a description, a
 * tab row and a horizontal pager that shows all tip items, top users or top chapters. The pager
 * state is the single source for the current tab, so the tab row and the pager height both follow
 * swipes and tab taps. Three remembered state values open a user sheet, a chapter sheet or an info
 * sheet; each dismiss callback resets its own value. The two top-level helpers size the tip grid
 * from the measured width and item count. The private previews render the section on each tab.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.tip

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame
import com.melnevex.tunwalai.android.flow.tip.ui.component.TipInformationBottomSheet
import kotlinx.coroutines.launch

@Composable
fun StoryDetailTipSection(
    uiModel: StoryDetailTipUiModel,
    tab: StoryDetailTipTab = StoryDetailTipTab.AllTips,
    onNavigateToTipChapter: (chapterId: String) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // Pages map one-to-one onto StoryDetailTipTab entries by ordinal, so the tab argument only
    // picks the starting page and the enum order fixes the page order.
    val pagerState = rememberPagerState(initialPage = tab.ordinal, pageCount = { StoryDetailTipTab.entries.size })
    val coroutineScope = rememberCoroutineScope()
    // These selections live in plain remember, so an open sheet does not survive a configuration
    // change; a non-null value here is what shows the matching sheet below.
    var selectedTipUser by remember { mutableStateOf<StoryDetailTipUserUiModel?>(null) }
    var selectedTipChapter by remember { mutableStateOf<StoryDetailTipChapterUiModel?>(null) }
    var isInformationBottomSheetVisible by remember { mutableStateOf(false) }

    BoxWithConstraints(
        modifier = modifier.fillMaxWidth(),
    ) {
        // Grid sizing counts at most 16 items even though the grid itself is handed the full
        // uiModel.items list.
        val visibleGridItemCount = uiModel.items.size.coerceAtMost(16)
        // maxWidth is in dp, so maxWidth.value is the width in dp; at 360dp this gives 4 columns,
        // and at 600dp with 5 items it gives 5.
        val gridColumnCount = calculateTipColumnCount(
            availableWidth = maxWidth.value,
            itemCount = visibleGridItemCount,
        )
        val gridHeight = calculateTipGridHeight(
            itemCount = visibleGridItemCount,
            columnCount = gridColumnCount,
        )
        // The tab is read from the pager rather than kept separately, so a swipe updates the
        // highlighted tab and the content height without any extra callback.
        val currentTab = StoryDetailTipTab.entries[pagerState.currentPage]
        // The pager gets one fixed height per tab. User and chapter lists use 72dp per row, capped
        // at 5 rows, so 3 users give 216dp and 8 give 360dp.
        val currentContentHeight = when (currentTab) {
            StoryDetailTipTab.AllTips -> gridHeight
            StoryDetailTipTab.TopUsers -> (uiModel.topUsers.size.coerceAtMost(5) * 72).dp
            StoryDetailTipTab.TopChapters -> (uiModel.topChapters.size.coerceAtMost(5) * 72).dp
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TunTypographyText(
                    text = stringResource(id = R.string.book_detail_tip_section_title),
                    token = TunTypographyTextToken.TitlePageSmall,
                    color = colorResource(id = R.color.color_text_neutral_primary),
                    softWrap = false,
                )
                Icon(
                    painter = painterResource(com.melnevex.shared.uikit.R.drawable.ic_info),
                    contentDescription = stringResource(id = R.string.book_detail_tip_section_info_button),
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(16.dp)
                        .clickable {
                            isInformationBottomSheetVisible = true
                        },
                    tint = colorResource(id = R.color.color_icon_neutral_tertiary),
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            TunTypographyText(
                text = stringResource(id = R.string.book_detail_tip_section_description),
                token = TunTypographyTextToken.BodyBase,
                color = colorResource(id = R.color.color_text_neutral_primary),
                softWrap = false,
            )

            Spacer(
                modifier = Modifier.height(16.dp),
            )
            // animateScrollToPage is a suspend call, so the tap launches it in the composition's
            // scope; the tab highlight only changes once the pager's current page changes.
            StoryDetailTipTabs(
                selectedTab = currentTab,
                onTabClick = { selectedTab ->
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(selectedTab.ordinal)
                    }
                },
            )

            Spacer(modifier = Modifier.height(12.dp))

            // animateContentSize eases the change when currentContentHeight jumps between tabs,
            // for example from a 304dp grid to a 216dp user list.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize()
                    .height(currentContentHeight),
            ) { page ->
                when (StoryDetailTipTab.entries[page]) {
                    StoryDetailTipTab.AllTips -> {
                        StoryDetailTipItemsGrid(
                            items = uiModel.items,
                            columns = gridColumnCount,
                        )
                    }

                    StoryDetailTipTab.TopUsers -> {
                        StoryDetailTipTopUsers(
                            users = uiModel.topUsers,
                            onUserClick = { user -> selectedTipUser = user },
                        )
                    }

                    StoryDetailTipTab.TopChapters -> {
                        StoryDetailTipTopChapters(
                            chapters = uiModel.topChapters,
                            onChapterClick = { tipChapter -> selectedTipChapter = tipChapter },
                        )
                    }
                }
            }
        }
    }

    // The sheets sit outside the BoxWithConstraints, so they do not take part in the section's
    // measured layout.
    selectedTipUser?.let { user ->
        StoryDetailTipUserItemsBottomSheet(
            user = user,
            onDismissRequest = { selectedTipUser = null },
        )
    }

    // Read clears the selection before navigating, so the chapter sheet is removed on the same
    // recomposition rather than staying open behind the new screen.
    selectedTipChapter?.let { tipChapter ->
        StoryDetailTipItemsBottomSheet(
            chapter = tipChapter,
            onDismissRequest = { selectedTipChapter = null },
            onReadClick = {
                selectedTipChapter = null
                onNavigateToTipChapter(tipChapter.chapterId)
            },
        )
    }

    if (isInformationBottomSheetVisible) {
        TipInformationBottomSheet(
            onDismissRequest = { isInformationBottomSheetVisible = false },
        )
    }
}

// One column per 96dp of width, at least 4 and at most max(itemCount, 4).
fun calculateTipColumnCount(availableWidth: Float, itemCount: Int): Int {
    // The two clamps run one after the other, so zero items still yields 4 columns; callers here
    // therefore never pass 0 to calculateTipGridHeight as the column count.
    return (availableWidth / 96).toInt().coerceAtLeast(4).coerceAtMost(itemCount.coerceAtLeast(4))
}

// Rows of 96dp items separated by 8dp gaps.
fun calculateTipGridHeight(itemCount: Int, columnCount: Int): Dp {
    // Without this guard, zero rows would produce (0 - 1) * 8 = -8dp.
    if (itemCount == 0) return 0.dp
    // Ceiling division: 10 items in 4 columns gives (10 + 3) / 4 = 3 rows, so the height is 3 * 96
    // + 2 * 8 = 304dp.
    val rows = ((itemCount + columnCount - 1) / columnCount)
    val itemHeight = 96.dp
    val verticalSpacing = 8.dp
    return (rows * itemHeight.value + (rows - 1) * verticalSpacing.value).dp
}

@Composable
private fun StoryDetailTipSectionPreview() {
    StoryDetailPreviewFrame {
        StoryDetailTipSection(
            uiModel = StoryDetailPreviewData.tipUiModel(),
        )
    }
}

/**
 * Starts on the TopUsers page, so this preview shows the 72dp-per-row height rule rather than the
 * grid height.
 */
@Composable
private fun StoryDetailTipTopUsersSectionPreview() {
    StoryDetailPreviewFrame {
        StoryDetailTipSection(
            uiModel = StoryDetailPreviewData.tipUiModel(),
            tab = StoryDetailTipTab.TopUsers,
        )
    }
}

@Composable
private fun StoryDetailTipTopChaptersSectionPreview() {
    StoryDetailPreviewFrame {
        StoryDetailTipSection(
            uiModel = StoryDetailPreviewData.tipUiModel(),
            tab = StoryDetailTipTab.TopChapters,
        )
    }
}
