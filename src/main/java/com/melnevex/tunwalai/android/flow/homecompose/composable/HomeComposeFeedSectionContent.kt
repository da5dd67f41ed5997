/*
 * Draws one home feed section by choosing a composable from the runtime type of the section model
 * and passing it the shared layout metrics, a section color and callbacks. The caller supplies one
 * broad set of callbacks, and each branch maps them onto the parameter names its section
 * composable expects, so the sections never see this function's signature. For most headers, a
 * click becomes a call of onHeaderClick with the header's linkUrl (or an empty string when it is
 * null) and the section title. The function keeps no state between recompositions; every result
 * depends only on the arguments of the current call.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.melnevex.tunwalai.android.compose.banner.packed.model.TunBannerCarouselItemUiModel
import com.melnevex.tunwalai.android.compose.banner.packed.model.TunMiniBannerCategoryUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookContinueUiModel
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.banner.HomeComposeBannerSection
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.blog.HomeComposeBlogSection
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.book_grid.HomeComposeBookGridSection
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.book_list.HomeComposeBookListSection
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.continue_reading.HomeComposeContinueSection
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.ebook_grid.HomeComposeEbookGridSection
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.ebook_list.HomeComposeEbookListSection
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.exclusive.HomeComposeExclusiveSection
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.mini_banner.HomeComposeMiniBannerSection
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.ranking.HomeComposeRankingSection
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.special.HomeComposeSpecialSection
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.special_ebook.HomeComposeSpecialEbookSection
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.special_novel.HomeComposeSpecialNovelSection
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.special_novel_promo.HomeComposeSpecialNovelPromoSection
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.tunlist.HomeComposeTunlistSection
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.user.HomeComposeUserSection
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBannerSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBlogSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBookGridSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBookListSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeContinueSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeEbookGridSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeEbookListSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeMiniBannerSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingPeriodTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSpecialEbookSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSpecialNovelPromoSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSpecialNovelSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSpecialSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeTunlistSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeUserItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeUserSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeWalletActionSectionUiModel

/**
 * Every callback defaults to a no-op, so a caller passes only the events it handles. sectionColor
 * reaches only the exclusive section (as houseColor) and the ranking section (as backgroundColor).
 * onExpandedChange gets Boolean signals from four different inner scroll sources: the exclusive
 * section's outer-pager swipe lock, the special novel pager drag, the special ebook pager scroll
 * state and the ranking period pager scroll. A caller gets all four through this one callback and
 * cannot tell which section sent a signal. onPageClick and onPageSelect are wired only to the
 * ranking section's horizontal rail, at swipe start and at a swipe milestone.
 */
@Composable
internal fun HomeComposeFeedSectionContent(
    section: HomeComposeFeedSectionUiModel,
    layoutMetrics: HomeComposeFeedLayoutMetrics,
    sectionColor: Color,
    onHeaderClick: (
        nativePath: String,
        title: String,
    ) -> Unit = { _, _ -> },
    onItemClick: (targetType: String, targetId: String) -> Unit = { _, _ -> },
    onBannerClick: (item: TunBannerCarouselItemUiModel) -> Unit = {},
    onMiniBannerClick: (item: TunMiniBannerCategoryUiModel) -> Unit = {},
    onRankingTabClick: (
        section: HomeComposeRankingSectionUiModel,
        rankingTab: HomeComposeRankingTabUiModel,
        periodTab: HomeComposeRankingPeriodTabUiModel?,
    ) -> Unit = { _, _, _ -> },
    onContinueClick: (item: TunCardBookContinueUiModel) -> Unit = {},
    onExclusiveItemClick: (item: HomeComposeExclusiveItemUiModel) -> Unit = {},
    onExclusiveActionClick: (item: HomeComposeExclusiveItemUiModel) -> Unit = {},
    onExclusiveFooterClick: (item: HomeComposeExclusiveItemUiModel) -> Unit = {},
    onRankingItemClick: (
        targetType: String,
        item: HomeComposeRankingItemUiModel,
    ) -> Unit = { _, _ -> },
    onUserItemClick: (
        targetType: String,
        item: HomeComposeUserItemUiModel,
    ) -> Unit = { _, _ -> },
    onPageClick: (
        targetType: String,
        itemIndex: Int,
    ) -> Unit = { _, _ -> },
    onPageSelect: (
        targetType: String,
        itemIndex: Int,
    ) -> Unit = { _, _ -> },
    onExpandedChange: (Boolean) -> Unit = {},
) {
    // Exactly one branch runs, and it is chosen by the `is` check that matches the section's
    // class. A section type with no branch draws nothing, and the wallet action branch draws
    // nothing on purpose. Header clicks are wrapped differently in some branches. Example: a grid
    // section whose header linkUrl is null and whose title is "New" calls onHeaderClick("",
    // "New"). The mini banner branch reads header through ?., because its header can itself be
    // null. The user section gets onHeaderClick unchanged, so it decides the path and title
    // itself. The ranking header goes to onItemClick, not onHeaderClick. The special novel promo
    // section routes both its banner and its items to onItemClick. The banner section has no
    // header callback at all.
    when (section) {
        is HomeComposeBookGridSectionUiModel -> HomeComposeBookGridSection(
            uiModel = section,
            layoutMetrics = layoutMetrics,
            onHeaderClick = { onHeaderClick(section.header.linkUrl.orEmpty(), section.title) },
            onItemClick = onItemClick,
        )

        is HomeComposeBookListSectionUiModel -> HomeComposeBookListSection(
            uiModel = section,
            layoutMetrics = layoutMetrics,
            onSeeAll = { onHeaderClick(section.header.linkUrl.orEmpty(), section.title) },
            onItemClick = onItemClick,
        )

        is HomeComposeEbookGridSectionUiModel -> HomeComposeEbookGridSection(
            uiModel = section,
            layoutMetrics = layoutMetrics,
            onHeaderClick = { onHeaderClick(section.header.linkUrl.orEmpty(), section.title) },
            onItemClick = onItemClick,
        )

        is HomeComposeEbookListSectionUiModel -> HomeComposeEbookListSection(
            uiModel = section,
            layoutMetrics = layoutMetrics,
            onHeaderClick = { onHeaderClick(section.header.linkUrl.orEmpty(), section.title) },
            onItemClick = onItemClick,
        )

        is HomeComposeExclusiveSectionUiModel -> HomeComposeExclusiveSection(
            uiModel = section,
            houseColor = sectionColor,
            layoutMetrics = layoutMetrics,
            onHeaderClick = { onHeaderClick(section.header.linkUrl.orEmpty(), section.title) },
            onItemClick = onExclusiveItemClick,
            onAddToLibraryClick = onExclusiveActionClick,
            onReadClick = onExclusiveFooterClick,
            onOuterPagerSwipeLockChanged = onExpandedChange,
        )

        is HomeComposeContinueSectionUiModel -> HomeComposeContinueSection(
            uiModel = section,
            layoutMetrics = layoutMetrics,
            onHeaderClick = { onHeaderClick(section.header.linkUrl.orEmpty(), section.title) },
            onItemClick = onContinueClick,
        )

        is HomeComposeSpecialSectionUiModel -> HomeComposeSpecialSection(
            uiModel = section,
            layoutMetrics = layoutMetrics,
            onClick = { onHeaderClick(section.header.linkUrl.orEmpty(), section.title) },
            onItemClick = onItemClick,
        )

        is HomeComposeSpecialNovelSectionUiModel -> HomeComposeSpecialNovelSection(
            uiModel = section,
            onHeaderClick = { onHeaderClick(section.header.linkUrl.orEmpty(), section.title) },
            onItemClick = onItemClick,
            onPagerDragChange = onExpandedChange,
        )

        is HomeComposeSpecialNovelPromoSectionUiModel -> HomeComposeSpecialNovelPromoSection(
            uiModel = section,
            metrics = layoutMetrics,
            onHeaderClick = { onHeaderClick(section.header.linkUrl.orEmpty(), section.title) },
            onBannerClick = onItemClick,
            onItemClick = onItemClick,
        )

        is HomeComposeSpecialEbookSectionUiModel -> HomeComposeSpecialEbookSection(
            uiModel = section,
            onHeaderClick = { onHeaderClick(section.header.linkUrl.orEmpty(), section.title) },
            onItemClick = onItemClick,
            onPagerScrollStateChange = onExpandedChange,
        )

        is HomeComposeTunlistSectionUiModel -> HomeComposeTunlistSection(
            uiModel = section,
            metrics = layoutMetrics,
            onSeeAllClick = { onHeaderClick(section.header.linkUrl.orEmpty(), section.title) },
            onItemClick = onItemClick,
        )

        is HomeComposeBlogSectionUiModel -> HomeComposeBlogSection(
            uiModel = section,
            layoutMetrics = layoutMetrics,
            onHeaderClick = { onHeaderClick(section.header.linkUrl.orEmpty(), section.title) },
            onItemClick = onItemClick,
        )

        is HomeComposeRankingSectionUiModel -> HomeComposeRankingSection(
            uiModel = section,
            backgroundColor = sectionColor,
            metrics = layoutMetrics,
            onTabSelected = onRankingTabClick,
            onSectionHeaderClick = onItemClick,
            onRankingItemClick = onRankingItemClick,
            onHorizontalRailSwipeStart = onPageClick,
            onHorizontalRailSwipeMilestone = onPageSelect,
            onPeriodPagerScrollChanged = onExpandedChange,
        )

        is HomeComposeUserSectionUiModel -> HomeComposeUserSection(
            uiModel = section,
            layoutMetrics = layoutMetrics,
            onHeaderClick = onHeaderClick,
            onItemClick = onItemClick,
            onItemSelect = onUserItemClick,
        )

        is HomeComposeMiniBannerSectionUiModel -> HomeComposeMiniBannerSection(
            uiModel = section,
            metrics = layoutMetrics,
            onHeaderClick = { onHeaderClick(section.header?.linkUrl.orEmpty(), section.title) },
            onItemClick = onMiniBannerClick,
        )

        is HomeComposeBannerSectionUiModel -> HomeComposeBannerSection(
            uiModel = section,
            onItemClick = onBannerClick,
        )

        is HomeComposeWalletActionSectionUiModel -> {
            // Nothing is drawn for this section here.
        }
    }
}
