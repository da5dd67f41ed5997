/*
 * Renders one home feed section by checking the concrete type of its UI model and calling the
 * composable built for that type. It passes along the shared layout metrics, house color and
 * callbacks it was constructed with. The class is itself a composable function value, so a caller
 * can keep one instance per section and invoke it inside composition. The section model flows down
 * into the child composable, and user actions come back up through the constructor callbacks. Some
 * of those callbacks are first wrapped in a small remembered object that pairs the callback with
 * the section. No state is kept beyond the constructor values, and invoke must run in a composable
 * context.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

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
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSpecialEbookSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSpecialNovelPromoSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSpecialNovelSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSpecialSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeTunlistSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeUserItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeUserSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeWalletActionSectionUiModel

/**
 * Holds no mutable state, and every field is read only inside invoke. The single (String, String)
 * header callback serves header, item and read-now clicks across many sections, so changing what
 * its arguments mean affects all of them. houseColor reaches only the exclusive and ranking
 * sections.
 */
class HomeComposeFeedSectionLambda(
    private val section: HomeComposeFeedSectionUiModel,
    private val layoutMetrics: HomeComposeFeedLayoutMetrics,
    private val onSectionHeaderClick: (String, String) -> Unit,
    private val houseColor: Long,
    private val onExclusiveItemClick: (HomeComposeExclusiveItemUiModel) -> Unit,
    private val onExclusiveAddToLibraryClick: (String, HomeComposeExclusiveItemUiModel) -> Unit,
    private val onExclusiveReadClick: (HomeComposeExclusiveItemUiModel) -> Unit,
    private val onOuterPagerSwipeLockChanged: (Boolean) -> Unit,
    private val onContinueItemClick: (TunCardBookContinueUiModel) -> Unit,
    private val onRankingWriterFollowClick: (String, HomeComposeRankingItemUiModel) -> Unit,
    private val onRankingTabSelected: (String, Int) -> Unit,
    private val onRankingPeriodSelected: (String, Int) -> Unit,
    private val onUserFollowClick: (String, HomeComposeUserItemUiModel) -> Unit,
    private val onMiniBannerClick: (TunMiniBannerCategoryUiModel) -> Unit,
    private val onBannerClick: (TunBannerCarouselItemUiModel) -> Unit,
) : @Composable () -> Unit {
    /**
     * The annotation keeps the composable calling convention of the implemented function type.
     * Without it, the remember calls below would not be allowed here.
     */
    @Composable
    override fun invoke() {
        // Binding section to a local lets each branch see it smart-cast to the matched model type,
        // which each child composable's section parameter requires. The wallet action branch draws
        // nothing.
        when (val sectionState = section) {
            is HomeComposeBannerSectionUiModel -> HomeComposeBannerSection(
                section = sectionState,
                onBannerClick = onBannerClick
            )
            is HomeComposeMiniBannerSectionUiModel -> {
                // Banner taps go straight to onMiniBannerClick, and only the see-all action goes
                // through the header wrapper.
                HomeComposeMiniBannerSection(
                    section = sectionState,
                    layoutMetrics = layoutMetrics,
                    onSeeAllClick = remember(onSectionHeaderClick, section) {
                        // remember keyed on the callback and the section returns the same wrapper
                        // on every recomposition until either key changes. This means the child is
                        // not handed a new argument each time. A new section or a new callback
                        // instance yields a fresh wrapper.
                        MiniBannerSectionHeaderClick(onSectionHeaderClick, section)
                    },
                    onBannerClick = onMiniBannerClick
                )
            }
            is HomeComposeBookGridSectionUiModel -> {
                // Grid and list sections follow one pattern: a wrapped see-all action, plus the
                // raw header callback for taps inside the section.
                HomeComposeBookGridSection(
                    section = sectionState,
                    layoutMetrics = layoutMetrics,
                    onSeeAllClick = remember(onSectionHeaderClick, section) {
                        // Both keys are needed, because dropping section would keep a wrapper
                        // built for an earlier section after the model changes.
                        BookGridSectionHeaderClick(onSectionHeaderClick, section)
                    },
                    onSectionClick = onSectionHeaderClick
                )
            }
            is HomeComposeBookListSectionUiModel -> {
                // Same shape as the book grid branch, differing only in the child composable and
                // the model type.
                HomeComposeBookListSection(
                    section = sectionState,
                    layoutMetrics = layoutMetrics,
                    onSeeAllClick = remember(onSectionHeaderClick, section) {
                        // Rebuilt only when the header callback or the section changes.
                        BookListSectionHeaderClick(onSectionHeaderClick, section)
                    },
                    onSectionClick = onSectionHeaderClick
                )
            }
            is HomeComposeEbookGridSectionUiModel -> {
                // Ebook grid follows the book grid pattern with its own model type.
                HomeComposeEbookGridSection(
                    section = sectionState,
                    layoutMetrics = layoutMetrics,
                    onSeeAllClick = remember(onSectionHeaderClick, section) {
                        // Keyed like the other header wrappers, so a changed section replaces the
                        // wrapper.
                        EbookGridSectionHeaderClick(onSectionHeaderClick, section)
                    },
                    onSectionClick = onSectionHeaderClick
                )
            }
            is HomeComposeEbookListSectionUiModel -> {
                // Ebook list follows the same pattern as the book list.
                HomeComposeEbookListSection(
                    section = sectionState,
                    layoutMetrics = layoutMetrics,
                    onSeeAllClick = remember(onSectionHeaderClick, section) {
                        // Built once per callback and section pair.
                        EbookListSectionHeaderClick(onSectionHeaderClick, section)
                    },
                    onSectionClick = onSectionHeaderClick
                )
            }
            is HomeComposeExclusiveSectionUiModel -> {
                // Exclusive is the most heavily wired branch: it takes houseColor, two wrapped
                // callbacks, two raw item callbacks and the Boolean swipe-lock callback, which it
                // receives unchanged.
                HomeComposeExclusiveSection(
                    section = sectionState,
                    houseColor = houseColor,
                    layoutMetrics = layoutMetrics,
                    onSeeAllClick = remember(onSectionHeaderClick, section) {
                            // Header wrapper keyed on the header callback and the section, like
                            // the other branches.
                            ExclusiveSectionHeaderClick(onSectionHeaderClick, section)
                    },
                    onItemClick = onExclusiveItemClick,
                    onAddToLibraryClick = remember(onExclusiveAddToLibraryClick, section) {
                        // This is the only non-header callback that gets wrapped. It is keyed on
                        // onExclusiveAddToLibraryClick instead of the header callback, so
                        // replacing that callback or the section rebuilds it. Item and read-now
                        // clicks pass their callbacks through raw.
                        ExclusiveAddToLibraryClick(onExclusiveAddToLibraryClick, section)
                    },
                    onReadNowClick = onExclusiveReadClick,
                    onOuterPagerSwipeLockChanged = onOuterPagerSwipeLockChanged
                )
            }
            is HomeComposeContinueSectionUiModel -> {
                // Continue items report a TunCardBookContinueUiModel through their own callback,
                // not through the shared header callback.
                HomeComposeContinueSection(
                    section = sectionState,
                    layoutMetrics = layoutMetrics,
                    onSeeAllClick = remember(onSectionHeaderClick, section) {
                        // Header wrapper for the continue section, rebuilt when the section
                        // changes.
                        ContinueSectionHeaderClick(onSectionHeaderClick, section)
                    },
                    onItemClick = onContinueItemClick
                )
            }
            is HomeComposeSpecialSectionUiModel -> {
                // The special section uses the same pattern as the grid and list sections.
                HomeComposeSpecialSection(
                    section = sectionState,
                    layoutMetrics = layoutMetrics,
                    onSeeAllClick = remember(onSectionHeaderClick, section) {
                        // Keyed on the header callback and the section.
                        SpecialSectionHeaderClick(onSectionHeaderClick, section)
                    },
                    onSectionClick = onSectionHeaderClick
                )
            }
            is HomeComposeSpecialNovelSectionUiModel -> {
                // Special novel and special ebook are the sections that take no layoutMetrics.
                // Both send item clicks to the header callback and also receive the swipe-lock
                // callback.
                HomeComposeSpecialNovelSection(
                    section = sectionState,
                    onSeeAllClick = remember(onSectionHeaderClick, section) {
                        // The wrapper is created again only when the header callback or the
                        // section differs from the previous composition.
                        SpecialNovelSectionHeaderClick(onSectionHeaderClick, section)
                    },
                    onItemClick = onSectionHeaderClick,
                    onOuterPagerSwipeLockChanged = onOuterPagerSwipeLockChanged
                )
            }
            is HomeComposeSpecialNovelPromoSectionUiModel -> {
                // Item and read-now clicks share the header callback, so both actions reach the
                // same handler. They can only be told apart by the strings passed.
                HomeComposeSpecialNovelPromoSection(
                    section = sectionState,
                    layoutMetrics = layoutMetrics,
                    onSeeAllClick = remember(onSectionHeaderClick, section) {
                        // Header wrapper, keyed like the others.
                        SpecialNovelPromoSectionHeaderClick(onSectionHeaderClick, section)
                    },
                    onItemClick = onSectionHeaderClick,
                    onReadNowClick = onSectionHeaderClick
                )
            }
            is HomeComposeSpecialEbookSectionUiModel -> {
                // Wired like the special novel section: no layoutMetrics, item clicks go to the
                // header callback, and the swipe-lock callback is passed through.
                HomeComposeSpecialEbookSection(
                    section = sectionState,
                    onSeeAllClick = remember(onSectionHeaderClick, section) {
                        // Rebuilt only on a new header callback or section.
                        SpecialEbookSectionHeaderClick(onSectionHeaderClick, section)
                    },
                    onItemClick = onSectionHeaderClick,
                    onOuterPagerSwipeLockChanged = onOuterPagerSwipeLockChanged
                )
            }
            is HomeComposeTunlistSectionUiModel -> {
                // Item taps and see-all both end at the header callback, but see-all first passes
                // through a section-specific wrapper.
                HomeComposeTunlistSection(
                    section = sectionState,
                    layoutMetrics = layoutMetrics,
                    onSeeAllClick = remember(onSectionHeaderClick, section) {
                        // Keyed on the header callback and the section.
                        TunlistSectionHeaderClick(onSectionHeaderClick, section)
                    },
                    onItemClick = onSectionHeaderClick
                )
            }
            is HomeComposeBlogSectionUiModel -> {
                // The blog section is wired the same way as the tunlist section.
                HomeComposeBlogSection(
                    section = sectionState,
                    layoutMetrics = layoutMetrics,
                    onSeeAllClick = remember(onSectionHeaderClick, section) {
                        // Header wrapper for the blog section, with the same keys.
                        BlogSectionHeaderClick(onSectionHeaderClick, section)
                    },
                    onItemClick = onSectionHeaderClick
                )
            }
            is HomeComposeRankingSectionUiModel -> {
                // Ranking receives the raw header callback as its see-all action, with no
                // remembered wrapper, so it supplies the two strings itself. Tab and period
                // selections report a String and an Int through their own callbacks. This section
                // also takes houseColor and the swipe-lock callback.
                HomeComposeRankingSection(
                    section = sectionState,
                    houseColor = houseColor,
                    layoutMetrics = layoutMetrics,
                    onSeeAllClick = onSectionHeaderClick,
                    onItemClick = onSectionHeaderClick,
                    onWriterFollowClick = onRankingWriterFollowClick,
                    onTabSelected = onRankingTabSelected,
                    onPeriodSelected = onRankingPeriodSelected,
                    onOuterPagerSwipeLockChanged = onOuterPagerSwipeLockChanged
                )
            }
            is HomeComposeUserSectionUiModel -> {
                // Like ranking, the user section gets the raw header callback for both see-all and
                // user taps. Follow clicks use their own callback, which carries a String and the
                // user item model.
                HomeComposeUserSection(
                    section = sectionState,
                    layoutMetrics = layoutMetrics,
                    onSeeAllClick = onSectionHeaderClick,
                    onUserClick = onSectionHeaderClick,
                    onFollowClick = onUserFollowClick
                )
            }
            is HomeComposeWalletActionSectionUiModel -> Unit
        }
    }
}
