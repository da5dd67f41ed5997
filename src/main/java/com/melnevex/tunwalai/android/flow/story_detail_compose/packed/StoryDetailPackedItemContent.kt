/*
 * Renders one packed entry of the story detail lazy list by matching the entry's ui model subtype
 * and calling the matching section composable with its payload and the relevant callbacks. The
 * class is itself a composable function of LazyItemScope, so one instance carries every callback
 * and shared handle and can be passed straight as an item's content. The list state, coroutine
 * scope, both indices and the shared tab-sync flag are read only by the intro branch, which
 * scrolls the list when the intro collapses. Every section that renders gets 16dp horizontal
 * padding, and some add vertical spacing.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.packed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.flow.story_detail_compose.ai_character.StoryDetailAiCharacterSection
import com.melnevex.tunwalai.android.flow.story_detail_compose.chapter.StoryDetailChapterRow
import com.melnevex.tunwalai.android.flow.story_detail_compose.component.StoryDetailContentWarningSection
import com.melnevex.tunwalai.android.flow.story_detail_compose.component.StoryDetailIntroSection
import com.melnevex.tunwalai.android.flow.story_detail_compose.component.StoryDetailKeywordsSection
import com.melnevex.tunwalai.android.flow.story_detail_compose.component.StoryDetailLatestUpdateSection
import com.melnevex.tunwalai.android.flow.story_detail_compose.component.StoryDetailSectionDivider
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.story_detail_compose.promotion.StoryDetailChapterPromotionSection
import com.melnevex.tunwalai.android.flow.story_detail_compose.promotion.StoryDetailChapterPromotionType
import com.melnevex.tunwalai.android.flow.story_detail_compose.promotion.StoryDetailEbookPromotionSection
import com.melnevex.tunwalai.android.flow.story_detail_compose.review.StoryDetailReviewSection
import com.melnevex.tunwalai.android.flow.story_detail_compose.tip.StoryDetailTipOnboardingBanner
import com.melnevex.tunwalai.android.flow.story_detail_compose.tip.StoryDetailTipSection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Constructor fields hold the entry to draw, the click callbacks each section forwards, the
 * success ui state read for chapter delete mode, and the list handles the intro collapse needs;
 * invoking the instance with a LazyItemScope draws the entry.
 */
internal class StoryDetailPackedItemContent(
    private val item: StoryDetailPackedItemUiModel,
    private val onKeywordClick: (String) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val firstPackedItemIndex: Int,
    private val packedIndex: Int,
    private val onChapterPromotionClick: (StoryDetailChapterPromotionType, Int) -> Unit,
    private val onSeeAllReviewClick: () -> Unit,
    private val onWriteReviewClick: () -> Unit,
    private val onAiCharacterSeeAllClick: () -> Unit,
    private val onAiCharacterClick: (String) -> Unit,
    private val onAiCharacterChatClick: (String) -> Unit,
    private val onEbookClick: (String, String) -> Unit,
    private val onSeeAllEbookClick: () -> Unit,
    private val onPintoClick: (String) -> Unit,
    private val onSeeAllPintoClick: () -> Unit,
    private val onPintoInfoClick: () -> Unit,
    private val onChapterClick: (String) -> Unit,
    private val uiState: StoryDetailSuccessUiState,
    private val onChapterLongClick: () -> Unit,
    private val onChapterDownloadClick: (String) -> Unit,
    private val onChapterDeleteDownloadClick: (String) -> Unit,
    private val onComingSoonFinished: (String) -> Unit,
    private val shouldSyncTabsWithScroll: MutableState<Boolean>,
    private val onTipOnboardingClick: () -> Unit
) : @Composable (LazyItemScope) -> Unit {

    /**
     * Each call emits at most one top-level composable, chosen by the item's runtime type, so each
     * packed entry fills exactly one lazy list slot.
     */
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Binding to packedItem gives each branch a smart-cast value whose uiModel has that
        // subtype's own type.
        when (val packedItem = item) {
            is StoryDetailKeywordsPackedItemUiModel -> StoryDetailKeywordsSection(
                uiModel = packedItem.uiModel,
                onKeywordClick = onKeywordClick,
                modifier = Modifier.padding(horizontal = 16.dp)
            )

            is StoryDetailContentWarningPackedItemUiModel -> StoryDetailContentWarningSection(
                uiModel = packedItem.uiModel,
                modifier = Modifier.padding(horizontal = 16.dp)
            )

            is StoryDetailIntroPackedItemUiModel -> StoryDetailIntroSection(
                uiModel = packedItem.uiModel,
                onCollapseClick = {
                    shouldSyncTabsWithScroll.value = false
                    coroutineScope.launch {
                        // The sync flag is cleared in the click handler itself, before the
                        // coroutine starts, so tab syncing is already off when the scroll begins;
                        // the same flag is handed to scrollToPackedItem together with both
                        // indices.
                        listState.scrollToPackedItem(
                            firstPackedItemIndex = firstPackedItemIndex,
                            packedIndex = packedIndex,
                            shouldSyncTabsWithScrollState = shouldSyncTabsWithScroll
                        )
                    }
                },
                modifier = Modifier.padding(horizontal = 16.dp)
            )

            is StoryDetailLatestUpdatePackedItemUiModel -> StoryDetailLatestUpdateSection(
                uiModel = packedItem.uiModel,
                modifier = Modifier.padding(horizontal = 16.dp)
            )

            is StoryDetailChapterPromotionPackedItemUiModel -> StoryDetailChapterPromotionSection(
                uiModel = packedItem.uiModel,
                onPromotionClick = onChapterPromotionClick,
                modifier = Modifier.padding(horizontal = 16.dp)
            )

            is StoryDetailReviewPackedItemUiModel -> {
                // The review, AI character and ebook branches only forward callbacks and padding;
                // any navigation they trigger happens in the caller's lambdas.
                StoryDetailReviewSection(
                    uiModel = packedItem.uiModel,
                    onSeeAllClick = onSeeAllReviewClick,
                    onWriteReviewClick = onWriteReviewClick,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }

            is StoryDetailAiCharacterPackedItemUiModel -> {
                // Character and chat clicks each pass a String from the section to the caller
                // unchanged.
                StoryDetailAiCharacterSection(
                    uiModel = packedItem.uiModel,
                    onSeeAllClick = onAiCharacterSeeAllClick,
                    onCharacterClick = onAiCharacterClick,
                    onChatClick = onAiCharacterChatClick,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }

            is StoryDetailEbookPromotionPackedItemUiModel -> {
                // Ebook and Pinto actions share this one section; onEbookClick passes its two
                // Strings straight through.
                StoryDetailEbookPromotionSection(
                    uiModel = packedItem.uiModel,
                    onEbookClick = onEbookClick,
                    onSeeAllEbookClick = onSeeAllEbookClick,
                    onPintoClick = onPintoClick,
                    onSeeAllPintoClick = onSeeAllPintoClick,
                    onPintoInfoClick = onPintoInfoClick,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }

            is StoryDetailTipPackedItemUiModel -> {
                // Tip navigation reuses onChapterClick, so opening a tip chapter goes through the
                // same handler as tapping a chapter row; the extra 24dp top padding adds space
                // above the tips.
                StoryDetailTipSection(
                    uiModel = packedItem.uiModel,
                    onNavigateToTipChapter = onChapterClick,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 24.dp)
                )
            }

            is StoryDetailTipOnboardingPackedItemUiModel -> {
                // The Column keeps the banner and its divider inside one lazy item, so they appear
                // and disappear together.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The banner action calls onTipOnboardingClick; 16dp top padding separates it
                    // from the entry above.
                    StoryDetailTipOnboardingBanner(
                        uiModel = packedItem.uiModel,
                        onActionClick = onTipOnboardingClick,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp)
                    )
                    // The divider takes 16dp on all sides, spacing it from both the banner and the
                    // next entry.
                    StoryDetailSectionDivider(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)
                    )
                }
            }

            is StoryDetailChapterPackedItemUiModel -> {
                // isEditing comes from the shared ui state rather than the chapter's own model, so
                // every chapter row switches delete mode together; the download, delete-download
                // and coming-soon callbacks each take a String from the row.
                StoryDetailChapterRow(
                    uiModel = packedItem.uiModel,
                    isEditing = uiState.isChapterDeleteMode,
                    onClick = onChapterClick,
                    onLongClick = onChapterLongClick,
                    onDownloadClick = onChapterDownloadClick,
                    onDeleteDownloadClick = onChapterDeleteDownloadClick,
                    onComingSoonFinished = onComingSoonFinished,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }

            is StoryDetailChapterHeaderPackedItemUiModel -> {
                // The chapter header renders nothing here.
            }
        }
    }
}
