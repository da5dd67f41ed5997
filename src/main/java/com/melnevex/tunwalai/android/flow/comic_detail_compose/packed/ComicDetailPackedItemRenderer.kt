/*
 * Renders one entry of the comic detail screen's packed lazy list by matching the item's concrete
 * type and calling the matching section composable. Most sections get 16dp of horizontal padding,
 * and their clicks are forwarded to the callbacks captured in the constructor. The intro section's
 * collapse action is the one branch that uses the list state, the coroutine scope and the shared
 * `shouldSyncTabsWithScroll` flag. It clears the flag and then launches a scroll to this item's
 * position in the list. Chapter rows take their delete mode from the current success UI state, so
 * each renderer is built for one item against one state snapshot.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.packed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.flow.comic_detail_compose.chapter.ComicDetailChapterRow
import com.melnevex.tunwalai.android.flow.comic_detail_compose.component.ComicDetailContentWarningSection
import com.melnevex.tunwalai.android.flow.comic_detail_compose.component.ComicDetailIntroSection
import com.melnevex.tunwalai.android.flow.comic_detail_compose.component.ComicDetailKeywordsSection
import com.melnevex.tunwalai.android.flow.comic_detail_compose.component.ComicDetailLatestUpdateSection
import com.melnevex.tunwalai.android.flow.comic_detail_compose.component.ComicDetailSectionDivider
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion.ComicDetailChapterPromotionSection
import com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion.ComicDetailChapterPromotionType
import com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion.ComicDetailEbookPromotionSection
import com.melnevex.tunwalai.android.flow.comic_detail_compose.review.ComicDetailReviewSection
import com.melnevex.tunwalai.android.flow.comic_detail_compose.ai_character.ComicDetailAiCharacterSection
import com.melnevex.tunwalai.android.flow.comic_detail_compose.tip.ComicDetailTipOnboardingBanner
import com.melnevex.tunwalai.android.flow.comic_detail_compose.tip.ComicDetailTipSection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds one item and everything its section may need. `firstPackedItemIndex` and `packedIndex` are
 * used only when the intro collapse scrolls, and `uiState` is read only for chapter rows.
 */
internal class ComicDetailPackedItemRenderer(
    private val item: ComicDetailPackedItemUiModel,
    private val onKeywordClick: (String) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val firstPackedItemIndex: Int,
    private val packedIndex: Int,
    private val onChapterPromotionClick: (ComicDetailChapterPromotionType, Int) -> Unit,
    private val onSeeAllReviewClick: () -> Unit,
    private val onWriteReviewClick: () -> Unit,
    private val onAiCharacterSeeAllClick: () -> Unit,
    private val onAiCharacterClick: (String) -> Unit,
    private val onAiCharacterChatClick: (String) -> Unit,
    private val onEbookClick: (String, String?) -> Unit,
    private val onSeeAllEbookClick: () -> Unit,
    private val onPintoClick: (String?) -> Unit,
    private val onSeeAllPintoClick: () -> Unit,
    private val onPintoInfoClick: () -> Unit,
    private val onChapterClick: (String) -> Unit,
    private val uiState: ComicDetailSuccessUiState,
    private val onChapterLongClick: () -> Unit,
    private val onChapterDownloadClick: (String) -> Unit,
    private val onChapterDeleteDownloadClick: (String) -> Unit,
    private val onComingSoonFinished: (String) -> Unit,
    private val shouldSyncTabsWithScroll: MutableState<Boolean>,
    private val onTipOnboardingClick: () -> Unit,
) {

    /**
     * Emits the composable content for the stored item inside a lazy list item. It returns
     * nothing, and the branch is chosen from `item`, not from `scope`.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Binding `item` to `data` lets each branch smart-cast and read the typed `uiModel`. A
        // chapter header item emits no content from this renderer.
        when (val data = item) {
            is ComicDetailKeywordsPackedItemUiModel -> {
                // Keyword taps pass the tapped keyword string straight to `onKeywordClick`.
                ComicDetailKeywordsSection(
                    uiModel = data.uiModel,
                    onKeywordClick = onKeywordClick,
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                )
            }

            is ComicDetailContentWarningPackedItemUiModel -> {
                ComicDetailContentWarningSection(
                    uiModel = data.uiModel,
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                )
            }

            is ComicDetailIntroPackedItemUiModel -> {
                // Only this section gets a collapse callback, and tapping it moves the list.
                ComicDetailIntroSection(
                    uiModel = data.uiModel,
                    // Tab syncing is paused while the list scrolls to this item
                    onCollapseClick = remember(coroutineScope, listState, firstPackedItemIndex, packedIndex) {
                        {
                            // Cleared before the scroll starts, so tab syncing does not react to
                            // the positions passed on the way. The same state object is then
                            // handed to scrollToPackedItemAndSync.
                            shouldSyncTabsWithScroll.value = false
                            // The scroll suspends, so it runs in the captured scope rather than in
                            // the click handler, and the handler returns at once.
                            coroutineScope.launch {
                                scrollToPackedItemAndSync(
                                    listState = listState,
                                    firstPackedItemIndex = firstPackedItemIndex,
                                    packedIndex = packedIndex,
                                    shouldSyncTabsWithScroll = shouldSyncTabsWithScroll,
                                )
                            }
                        }
                    },
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                )
            }

            is ComicDetailLatestUpdatePackedItemUiModel -> {
                ComicDetailLatestUpdateSection(
                    uiModel = data.uiModel,
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                )
            }

            is ComicDetailChapterPromotionPackedItemUiModel -> {
                // The promotion section reports a promotion type and an integer to
                // `onChapterPromotionClick` without any changes.
                ComicDetailChapterPromotionSection(
                    uiModel = data.uiModel,
                    onPromotionClick = onChapterPromotionClick,
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                )
            }

            is ComicDetailReviewPackedItemUiModel -> {
                // The review section gets two separate callbacks, one for seeing all reviews and
                // one for writing a review.
                ComicDetailReviewSection(
                    uiModel = data.uiModel,
                    onSeeAllClick = onSeeAllReviewClick,
                    onWriteReviewClick = onWriteReviewClick,
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                )
            }

            is ComicDetailAiCharacterPackedItemUiModel -> {
                // Character taps and chat taps each pass a string to their own callback, while
                // "see all" takes no argument.
                ComicDetailAiCharacterSection(
                    uiModel = data.uiModel,
                    onSeeAllClick = onAiCharacterSeeAllClick,
                    onCharacterClick = onAiCharacterClick,
                    onChatClick = onAiCharacterChatClick,
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                )
            }

            is ComicDetailEbookPromotionPackedItemUiModel -> {
                // Ebook and Pinto entries share this section, and the Pinto callback accepts a
                // null argument.
                ComicDetailEbookPromotionSection(
                    uiModel = data.uiModel,
                    onEbookClick = onEbookClick,
                    onSeeAllEbookClick = onSeeAllEbookClick,
                    onPintoClick = onPintoClick,
                    onSeeAllPintoClick = onSeeAllPintoClick,
                    onPintoInfoClick = onPintoInfoClick,
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                )
            }

            is ComicDetailTipPackedItemUiModel -> {
                // A chapter chosen in the tip section goes through the same `onChapterClick` as a
                // chapter row tap, and this section adds 24dp of top padding.
                ComicDetailTipSection(
                    uiModel = data.uiModel,
                    onChapterSelected = onChapterClick,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 24.dp),
                )
            }

            is ComicDetailTipOnboardingPackedItemUiModel -> {
                // The banner and its divider sit in one column, so they form a single lazy item
                // and scroll together.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The banner's action button reports through `onTipOnboardingClick`, and the
                    // banner gets 16dp of top padding.
                    ComicDetailTipOnboardingBanner(
                        uiModel = data.uiModel,
                        onActionClick = onTipOnboardingClick,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp),
                    )
                    // The divider is padded 16dp on all sides, which separates the banner from the
                    // next item.
                    ComicDetailSectionDivider(
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 16.dp),
                    )
                }
            }

            is ComicDetailChapterHeaderPackedItemUiModel -> Unit

            is ComicDetailChapterPackedItemUiModel -> {
                // Delete mode is read from the state given at construction. Every chapter row
                // built against the same state shows the same mode.
                val isDeleteMode = uiState.isChapterDeleteMode
                // The row reports chapter actions by string key to the click, download,
                // delete-download and coming-soon callbacks. A long press takes no argument.
                ComicDetailChapterRow(
                    uiModel = data.uiModel,
                    inDownloadMode = isDeleteMode,
                    onClick = onChapterClick,
                    onLongClick = onChapterLongClick,
                    onDownloadClick = onChapterDownloadClick,
                    onDeleteDownloadClick = onChapterDeleteDownloadClick,
                    onComingSoonFinished = onComingSoonFinished,
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                )
            }
        }
    }
}
