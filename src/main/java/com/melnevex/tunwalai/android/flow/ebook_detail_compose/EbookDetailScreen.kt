/*
 * Renders the e-book detail screen from a single UI state and supplies the helpers that decide
 * which content sections exist and how a section maps to a tab. EbookDetailScreen picks one of
 * four layouts by state. Only the success layout builds pull-to-refresh and list-scroll state, and
 * it hands them, with the callbacks, to EbookDetailSuccessContent. visibleSections derives an
 * ordered section list from the success state's data, and resolveInitialEbookDetailSection matches
 * a text hint against such a list. isDetailSection and toTab group sections under tabs, and four
 * previews render the success state at phone and tablet sizes in day and night modes.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.bottom_bar.EbookDetailBottomActionBar
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.component.EbookDetailLoadingScreen
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.component.EbookDetailMessageScreen
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailContentUiModel
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailEmptyUiState
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailErrorUiState
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailLoadingUiState
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailPromotionAction
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailSection
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailSuccessUiState
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailTab
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailUiState
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.preview.EbookDetailPreviewData

/**
 * Holds no state of its own: every user action leaves through a callback, and every change must
 * arrive as a new uiState. Most callbacks are only forwarded in the success state, while the other
 * layouts read at most coverImageUrl and onRetry. The trailing callbacks default to no-ops, so a
 * caller that omits one silently drops those events.
 */
@Composable
fun EbookDetailScreen(
    uiState: EbookDetailUiState,
    onBackClick: () -> Unit,
    onRetry: () -> Unit,
    onShareClick: () -> Unit,
    onWishlistClick: () -> Unit,
    onSampleClick: () -> Unit,
    onPrimaryActionClick: () -> Unit,
    onRelatedEbookClick: (String) -> Unit,
    onPintoClick: (String) -> Unit,
    onWriteReviewClick: () -> Unit,
    onMoreClick: () -> Unit,
    onWriterClick: () -> Unit,
    onCategoryClick: (Int, String) -> Unit,
    onKeywordClick: (String) -> Unit,
    onPromotionClick: (EbookDetailPromotionAction) -> Unit,
    onSeeAllReviewClick: () -> Unit,
    onFlashSaleFinished: () -> Unit,
    onRelatedNovelClick: (String) -> Unit,
    onSeeAllRelatedEbooksClick: () -> Unit = {},
    onSeeAllPintoClick: () -> Unit = {},
    onPintoInfoClick: () -> Unit = {},
    isRefreshing: Boolean = false,
    onRefresh: () -> Unit = {},
    initialSection: String? = null,
    onInitialSectionConsumed: () -> Unit = {},
    coverImageUrl: String? = null,
    modifier: Modifier = Modifier
) {
    // Loading and empty are matched by equality against single values, while error and success are
    // matched by type so their fields can be read without casts.
    when (uiState) {
        EbookDetailLoadingUiState -> {
            // coverImageUrl is read only in this branch, and a null value is passed through as is.
            EbookDetailLoadingScreen(imageUrl = coverImageUrl, modifier = modifier)
        }
        EbookDetailEmptyUiState -> {
            // An empty result reuses the message layout with a fixed text, and its retry button
            // calls the same onRetry as the error layout.
            EbookDetailMessageScreen(
                message = "ไม่พบ Ebook",
                onRetry = onRetry,
                modifier = modifier
            )
        }
        is EbookDetailErrorUiState -> {
            EbookDetailMessageScreen(
                message = uiState.message,
                onRetry = onRetry,
                modifier = modifier
            )
        }
        is EbookDetailSuccessUiState -> {
            // Both remembered states exist only while the success branch stays in composition.
            // Moving to loading or error and back creates fresh ones, so the list scroll position
            // starts again at the first item.
            val pullRefreshState = rememberPullRefreshState(
                refreshing = isRefreshing,
                onRefresh = onRefresh
            )
            val listState = rememberLazyListState()

            // The Scaffold and the bottom action bar both paint the base background colour, and
            // the Scaffold's innerPadding is passed on to the content.
            Scaffold(
                modifier = modifier.fillMaxSize(),
                backgroundColor = colorResource(R.color.color_base_bg_base),
                bottomBar = {
                    EbookDetailBottomActionBar(
                        uiModel = uiState.bottomBar,
                        onWishlistClick = onWishlistClick,
                        onSampleClick = onSampleClick,
                        onPrimaryActionClick = onPrimaryActionClick,
                        modifier = Modifier
                            .background(colorResource(R.color.color_base_bg_base))
                    )
                }
            ) { innerPadding ->
                EbookDetailSuccessContent(
                    uiState = uiState,
                    innerPadding = innerPadding,
                    pullRefreshState = pullRefreshState,
                    listState = listState,
                    isRefreshing = isRefreshing,
                    initialSection = initialSection,
                    onInitialSectionConsumed = onInitialSectionConsumed,
                    onBackClick = onBackClick,
                    onWishlistClick = onWishlistClick,
                    onShareClick = onShareClick,
                    onMoreClick = onMoreClick,
                    onWriterClick = onWriterClick,
                    onCategoryClick = onCategoryClick,
                    onWriteReviewClick = onWriteReviewClick,
                    onSeeAllReviewClick = onSeeAllReviewClick,
                    onRelatedNovelClick = onRelatedNovelClick,
                    onKeywordClick = onKeywordClick,
                    onPromotionClick = onPromotionClick,
                    onFlashSaleFinished = onFlashSaleFinished,
                    onRelatedEbookClick = onRelatedEbookClick,
                    onSeeAllRelatedEbooksClick = onSeeAllRelatedEbooksClick,
                    onPintoClick = onPintoClick,
                    onSeeAllPintoClick = onSeeAllPintoClick,
                    onPintoInfoClick = onPintoInfoClick
                )
            }
        }
    }
}

/**
 * Matches the hint by case-insensitive substring, testing review, then pinto, then detail, and
 * stops at the first test that matches even when its section is absent. For example,
 * "pinto_review" hits the review test first, so it returns Review if sections contains it and null
 * otherwise, never Pinto. A hint that matches none of the three gives null.
 */
fun resolveInitialEbookDetailSection(
    section: String,
    sections: List<EbookDetailSection>
): EbookDetailSection? {
    return when {
        section.contains("review", ignoreCase = true) ->
            EbookDetailSection.Review.takeIf { it in sections }

        section.contains("pinto", ignoreCase = true) ->
            EbookDetailSection.Pinto.takeIf { it in sections }

        // Returns the first listed detail section, and null when `sections` holds none.
        section.contains("detail", ignoreCase = true) ->
            sections.firstOrNull { it.isDetailSection() }

        else ->
            null
    }
}

/**
 * Adds each section only when the data it would show is present, and the list keeps the order of
 * the add calls. For example, with only content warnings and related ebooks present, the result is
 * [DetailContent, Series].
 */
internal fun EbookDetailSuccessUiState.visibleSections(): List<EbookDetailSection> {
    return buildList {
        if (content.introductionSegments.isNotEmpty()) add(EbookDetailSection.Intro)
        if (content.keywords.isNotEmpty() || content.contentWarnings.isNotEmpty()) {
            add(EbookDetailSection.DetailContent)
        }
        if (relatedNovel != null) add(EbookDetailSection.RelatedNovel)
        if (content.promotionLabels.isNotEmpty()) add(EbookDetailSection.Promotion)
        if (content.hasMetadata()) add(EbookDetailSection.Metadata)
        if (rating != null) add(EbookDetailSection.Review)
        if (relatedEbooks.isNotEmpty()) add(EbookDetailSection.Series)
        if (pintoEbooks.isNotEmpty()) add(EbookDetailSection.Pinto)
    }
}

/**
 * Metadata counts as present when at least one of the three labels has a non-whitespace character,
 * so empty and blank labels are treated alike.
 */
private fun EbookDetailContentUiModel.hasMetadata(): Boolean {
    return fileSizeLabel.isNotBlank() ||
        publishedAtLabel.isNotBlank() ||
        updatedAtLabel.isNotBlank()
}

/**
 * True for the four sections that toTab places under the Detail tab, and false for Intro, Review,
 * Series and Pinto.
 */
internal fun EbookDetailSection.isDetailSection(): Boolean {
    return when (this) {
        EbookDetailSection.DetailContent,
        EbookDetailSection.RelatedNovel,
        EbookDetailSection.Promotion,
        EbookDetailSection.Metadata -> true

        else -> false
    }
}

/**
 * availableTabs is read only for Pinto, which has no tab of its own. It goes under Series when
 * that tab is listed, and otherwise under Review, whether or not Review is listed.
 */
internal fun EbookDetailSection.toTab(
    availableTabs: List<EbookDetailTab>
): EbookDetailTab {
    return when (this) {
        EbookDetailSection.Intro -> EbookDetailTab.Intro
        EbookDetailSection.DetailContent,
        EbookDetailSection.RelatedNovel,
        EbookDetailSection.Promotion,
        EbookDetailSection.Metadata -> EbookDetailTab.Detail
        EbookDetailSection.Review -> EbookDetailTab.Review
        EbookDetailSection.Series -> EbookDetailTab.Series
        EbookDetailSection.Pinto -> {
            if (EbookDetailTab.Series in availableTabs) EbookDetailTab.Series else EbookDetailTab.Review
        }
    }
}

/**
 * The four previews differ only in size and night mode, and each calls the same shared body.
 */
@Preview(
    name = "Phone - Day",
    widthDp = 414,
    heightDp = 896,
    showBackground = true
)
@Composable
private fun EbookDetailScreenPhoneDayPreview() {
    EbookDetailScreenPreview()
}

@Preview(
    name = "Phone - Dark",
    widthDp = 414,
    heightDp = 896,
    showBackground = true,
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun EbookDetailScreenPhoneDarkPreview() {
    EbookDetailScreenPreview()
}

@Preview(
    name = "Tablet - Day",
    widthDp = 840,
    heightDp = 1180,
    showBackground = true
)
@Composable
private fun EbookDetailScreenTabletDayPreview() {
    EbookDetailScreenPreview()
}

@Preview(
    name = "Tablet - Dark",
    widthDp = 840,
    heightDp = 1180,
    showBackground = true,
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun EbookDetailScreenTabletDarkPreview() {
    EbookDetailScreenPreview()
}

/**
 * Shared by all four previews. Only required callbacks are passed, so the defaults apply: not
 * refreshing, no initial section and no loading cover.
 */
@Composable
private fun EbookDetailScreenPreview() {
    // Passes preview success data, so only the success branch of EbookDetailScreen is exercised
    // here.
    MaterialTheme {
        EbookDetailScreen(
            uiState = EbookDetailPreviewData.success(),
            onBackClick = {},
            onRetry = {},
            onShareClick = {},
            onWishlistClick = {},
            onSampleClick = {},
            onPrimaryActionClick = {},
            onRelatedEbookClick = {},
            onPintoClick = {},
            onWriteReviewClick = {},
            onMoreClick = {},
            onWriterClick = {},
            onCategoryClick = { _, _ -> },
            onKeywordClick = {},
            onPromotionClick = {},
            onRelatedNovelClick = {},
            onSeeAllReviewClick = {},
            onFlashSaleFinished = {}
        )
    }
}
