/*
 * Renders the Creator Program page of the AI character dashboard from a UIState: nothing, a
 * shimmer skeleton, an error panel with retry, or the scrolling content list. The public screen
 * only dispatches on state and passes the callbacks it needs to the private composables. The
 * content composable owns a LazyListState that two consumers share: the load-more hook that calls
 * onLoadMore, and a LaunchedEffect that animates to a section when a scroll target arrives and
 * then reports it consumed. Previews drive the screen through each state with no-op callbacks.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.screen

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.compose.lazy.OnLoadMore
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.component.AiCharacterDashboardPreviewFrame
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.component.rememberAiCharacterDashboardShimmerBrush
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.component.CreatorProgramCharacterCard
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.component.CreatorProgramCharacterCriteriaEmptyState
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.component.CreatorProgramSectionHeader
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model.CreatorProgramPageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.session.CreatorProgramHeroSession
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.session.CreatorProgramRequirementSession
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.model.CreatorProgramScrollTarget

/**
 * Stateless entry point. All data arrives through state and target, and every user action leaves
 * through a callback, so the caller decides what a click, retry or load-more does. target and most
 * callbacks are used only in the Data branch and ignored in the others.
 */
@Composable
fun CreatorProgramPageScreen(
    state: UIState<CreatorProgramPageUiModel>,
    target: CreatorProgramScrollTarget?,
    onScrollTargetConsumed: () -> Unit,
    onRequirementActionClick: (String) -> Unit,
    onRequirementInfoClick: (String) -> Unit,
    onCharacterCriteriaInfoClick: () -> Unit,
    onCharacterCriteriaCreateClick: () -> Unit,
    onCharacterClick: (String) -> Unit,
    onLoadMore: () -> Unit,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The Error branch does not read the throwable, so only onRetryClick reaches the error panel.
    when (state) {
        // Idle draws nothing, so modifier is not applied and the area stays empty until the state
        // changes.
        UIState.Idle -> Unit
        UIState.Loading -> CreatorProgramPageLoading(modifier)
        is UIState.Error -> CreatorProgramPageError(
            onRetryClick = onRetryClick,
            modifier = modifier
        )
        is UIState.Data -> CreatorProgramPageContent(
            model = state.data,
            target = target,
            onScrollTargetConsumed = onScrollTargetConsumed,
            onRequirementActionClick = onRequirementActionClick,
            onRequirementInfoClick = onRequirementInfoClick,
            onCharacterCriteriaInfoClick = onCharacterCriteriaInfoClick,
            onCharacterCriteriaCreateClick = onCharacterCriteriaCreateClick,
            onCharacterClick = onCharacterClick,
            onLoadMore = onLoadMore,
            modifier = modifier
        )
    }
}

/**
 * Lays out the loaded page as one LazyColumn: hero banner, requirements, divider, character
 * criteria header, one card per character, then a closing divider. Scroll position, load-more and
 * target scrolling all depend on the single listState created here. That state is forgotten when
 * this composable leaves composition, for example when state passes through Loading again.
 */
@Composable
private fun CreatorProgramPageContent(
    model: CreatorProgramPageUiModel,
    target: CreatorProgramScrollTarget?,
    onScrollTargetConsumed: () -> Unit,
    onRequirementActionClick: (String) -> Unit,
    onRequirementInfoClick: (String) -> Unit,
    onCharacterCriteriaInfoClick: () -> Unit,
    onCharacterCriteriaCreateClick: () -> Unit,
    onCharacterClick: (String) -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Kept across recompositions with new model data, such as an appended page of characters, so
    // the user's scroll position holds while the list grows.
    val listState = rememberLazyListState()
    // Receives the same listState as the LazyColumn, so the load-more check reads the scroll
    // position the user sees. What counts as near the end is decided inside OnLoadMore.
    OnLoadMore(
        listState = listState,
        threshold = 1,
        onLoadMore = onLoadMore
    )

    // Keyed on target, so the block reruns only when the target value changes. Position trace:
    // hero 0, requirements 1, divider 2, criteria header 3, characters from 4.
    LaunchedEffect(target) {
        // These numbers are positions in the LazyColumn below, not the item keys. The unkeyed
        // divider counts as a position too. Adding or removing an item above the criteria section
        // shifts what index 3 lands on.
        val targetIndex = when (target) {
            CreatorProgramScrollTarget.Requirements -> 1
            CreatorProgramScrollTarget.CharacterCriteria -> 3
            null -> null
        }
        // null means no pending target, so nothing scrolls and onScrollTargetConsumed is not
        // called.
        if (targetIndex != null) {
            // animateScrollToItem suspends until the animation ends. If target changes or the list
            // leaves composition first, the coroutine is cancelled and the consumed callback never
            // runs, leaving that target unconsumed.
            listState.animateScrollToItem(targetIndex)
            onScrollTargetConsumed()
        }
    }

    // The padding and spacing match the loading skeleton, so switching from Loading to Data keeps
    // the same outer spacing. The test tag is shared with the skeleton as well.
    LazyColumn(
        state = listState,
        modifier = modifier
            .fillMaxSize()
            .background(AiCharacterDashboardPalette.background)
            .testTag("creator_program_list"),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The fixed keys 0, 1 and 2 are Ints, while character keys are Strings, so they never
        // equal a character key. Compose requires every key in a LazyColumn to be unique.
        item(key = 0) {
            // Both banner URLs are passed on, and the hero component decides which one is shown.
            CreatorProgramHeroSession(
                fallbackUrl = model.bannerImageUrl,
                imageUrl = model.mobileBannerImageUrl
            )
        }

        item(key = 1) {
            CreatorProgramRequirementSession(
                title = stringResource(id = R.string.voice_liveroom_creator_requirement),
                periodLabel = model.requirementsPeriodLabel,
                requirements = model.requirements,
                onRequirementActionClick = onRequirementActionClick,
                onRequirementInfoClick = onRequirementInfoClick
            )
        }

        // This divider has no key but still occupies position 2, so it counts toward the scroll
        // target indices.
        item {
            HorizontalDivider(
                color = AiCharacterDashboardPalette.divider,
                thickness = 1.dp
            )
        }

        // The header and the empty state share one item, so scroll target index 3 lands on the
        // header whether or not characters exist.
        item(key = 2) {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                CreatorProgramSectionHeader(
                    title = stringResource(id = R.string.voice_liveroom_creator_character),
                    periodLabel = model.characterCriteriaPeriodLabel,
                    subtitle = model.lastUpdatedLabel,
                    showIcon = true,
                    onIconClick = onCharacterCriteriaInfoClick
                )
                // With no characters, the whole list is hero, requirements, divider, this item and
                // the closing divider, and this empty state is the only call to action.
                if (model.characters.isEmpty()) {
                    CreatorProgramCharacterCriteriaEmptyState(
                        onCreateCharacterClick = onCharacterCriteriaCreateClick
                    )
                }
            }
        }

        if (model.characters.isNotEmpty()) {
            // The key appends the list index to the character id, so a repeated id still yields
            // distinct keys: ids "a" and "a" become "a_0" and "a_1". Because the index is part of
            // the key, inserting a character changes the keys of every later card.
            itemsIndexed(
                items = model.characters,
                key = { index, character -> "${character.id}_$index" }
            ) { _, character ->
                CreatorProgramCharacterCard(
                    model = character,
                    onClick = onCharacterClick
                )
            }
        }

        // The closing divider sits at position 4 + characters.size: 7 with three characters, or 4
        // when the list is empty.
        item {
            HorizontalDivider(
                color = AiCharacterDashboardPalette.divider,
                thickness = 1.dp
            )
        }
    }
}

/**
 * Placeholder layout for Loading: one 142dp banner block, two 168dp blocks and three 214dp blocks,
 * each with 16dp rounded corners.
 */
@Composable
private fun CreatorProgramPageLoading(modifier: Modifier = Modifier) {
    // Created once and shared by all six boxes, so they shimmer in step.
    val shimmer = rememberAiCharacterDashboardShimmerBrush()
    // Uses the same tag, padding and spacing as the content list, so a test that finds
    // "creator_program_list" matches in both the Loading and Data states.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(AiCharacterDashboardPalette.background)
            .testTag("creator_program_list"),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        item {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(142.dp)
                    .background(shimmer, RoundedCornerShape(16.dp))
            )
        }
        items(2) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(168.dp)
                    .background(shimmer, RoundedCornerShape(16.dp))
            )
        }
        items(3) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(214.dp)
                    .background(shimmer, RoundedCornerShape(16.dp))
            )
        }
    }
}

/**
 * Shows a centered message and a retry button over the full area. It takes no error details, so
 * every failure shows the same text.
 */
@Composable
private fun CreatorProgramPageError(
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AiCharacterDashboardPalette.background)
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The message is a literal rather than a string resource, so it is not resolved through
        // the app's localized resources.
        TunDBHelvethaicaText(
            text = "ไม่สามารถโหลดข้อมูล Creator Program ได้",
            fontSize = 26.sp,
            color = AiCharacterDashboardPalette.textPrimary
        )
        Button(
            onClick = onRetryClick,
            modifier = Modifier.padding(top = 16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AiCharacterDashboardPalette.accentWarm,
                contentColor = AiCharacterDashboardPalette.chipSelectedText
            )
        ) {
            // This label is also a literal, unlike the section titles, which come from string
            // resources.
            Text(text = "ลองใหม่")
        }
    }
}

/**
 * These four annotations render the same data-state preview on a phone and on a 1280x800dp tablet
 * spec, each in day and night mode.
 */
@Preview(name = "Phone Day", device = "id:pixel_6_pro")
@Preview(
    name = "Phone Dark",
    device = "id:pixel_6_pro",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Preview(
    name = "Tablet Day",
    device = "spec:width=1280dp,height=800dp,dpi=240"
)
@Preview(
    name = "Tablet Dark",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun CreatorProgramPageScreenPreview() {
    AiCharacterDashboardPreviewFrame {
        // The copy replaces requirements and characters on the base preview model and leaves its
        // other fields as they are.
        CreatorProgramPageScreen(
            state = UIState.Data(
                creatorProgramPreviewModel().copy(
                    requirements = creatorProgramPreviewUndergoingRequirements(),
                    characters = creatorProgramPreviewCharacters()
                )
            ),
            target = null,
            onScrollTargetConsumed = {},
            onRequirementActionClick = {},
            onRequirementInfoClick = {},
            onCharacterCriteriaInfoClick = {},
            onCharacterCriteriaCreateClick = {},
            onCharacterClick = {},
            onLoadMore = {},
            onRetryClick = {}
        )
    }
}

/**
 * Uses the same characters as the main preview but the locked requirements list, shown in night
 * mode only.
 */
@Preview(name = "Locked CTA", device = "id:pixel_6_pro", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun CreatorProgramPageScreenLockedCtaPreview() {
    AiCharacterDashboardPreviewFrame {
        CreatorProgramPageScreen(
            state = UIState.Data(
                creatorProgramPreviewModel().copy(
                    requirements = creatorProgramPreviewLockedRequirements(),
                    characters = creatorProgramPreviewCharacters()
                )
            ),
            target = null,
            onScrollTargetConsumed = {},
            onRequirementActionClick = {},
            onRequirementInfoClick = {},
            onCharacterCriteriaInfoClick = {},
            onCharacterCriteriaCreateClick = {},
            onCharacterClick = {},
            onLoadMore = {},
            onRetryClick = {}
        )
    }
}

/**
 * Only the skeleton is drawn here, so target and the callbacks have no effect.
 */
@Preview(name = "Loading", device = "id:pixel_6_pro")
@Composable
private fun CreatorProgramPageScreenLoadingPreview() {
    AiCharacterDashboardPreviewFrame {
        CreatorProgramPageScreen(
            state = UIState.Loading,
            target = null,
            onScrollTargetConsumed = {},
            onRequirementActionClick = {},
            onRequirementInfoClick = {},
            onCharacterCriteriaInfoClick = {},
            onCharacterCriteriaCreateClick = {},
            onCharacterClick = {},
            onLoadMore = {},
            onRetryClick = {}
        )
    }
}

/**
 * An empty characters list takes the branch where the criteria item shows its empty state and no
 * cards or character keys are emitted.
 */
@Preview(name = "Empty Characters", device = "id:pixel_6_pro")
@Composable
private fun CreatorProgramPageScreenEmptyCharactersPreview() {
    AiCharacterDashboardPreviewFrame {
        CreatorProgramPageScreen(
            state = UIState.Data(
                creatorProgramPreviewModel().copy(
                    characters = emptyList()
                )
            ),
            target = null,
            onScrollTargetConsumed = {},
            onRequirementActionClick = {},
            onRequirementInfoClick = {},
            onCharacterCriteriaInfoClick = {},
            onCharacterCriteriaCreateClick = {},
            onCharacterClick = {},
            onLoadMore = {},
            onRetryClick = {}
        )
    }
}

/**
 * The exception message is never displayed, because the error panel ignores the throwable.
 */
@Preview(name = "Error", device = "id:pixel_6_pro")
@Composable
private fun CreatorProgramPageScreenErrorPreview() {
    AiCharacterDashboardPreviewFrame {
        CreatorProgramPageScreen(
            state = UIState.Error(
                throwable = IllegalStateException("Preview error")
            ),
            target = null,
            onScrollTargetConsumed = {},
            onRequirementActionClick = {},
            onRequirementInfoClick = {},
            onCharacterCriteriaInfoClick = {},
            onCharacterCriteriaCreateClick = {},
            onCharacterClick = {},
            onLoadMore = {},
            onRetryClick = {}
        )
    }
}
