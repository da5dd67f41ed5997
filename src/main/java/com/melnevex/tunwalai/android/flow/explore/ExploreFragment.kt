/*
 * Shows the explore screen as a fragment that hosts a Compose ExploreScreen driven by
 * ExploreViewModel. newInstance writes the navigation choices into the arguments bundle. onCreate
 * reads them back into an ExploreInitialState, filling in defaults, starts the view model, and
 * then passes it the house category groups and feeds read from SharePrefUtil. The composable
 * observes uiState and sends every user action to a view model method, except item clicks, which
 * the fragment turns into detail-activity launches.
 */
package com.melnevex.tunwalai.android.flow.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreBookItemUiModel
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreContentTab
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreEbookItemUiModel
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreEndStatusOption
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreFilterUiModel
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreInitialState
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExplorePeriodOption
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreRankingTab
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreResultItemUiModel
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreSupportStatusOption
import com.melnevex.tunwalai.android.flow.explore.ui.screen.ExploreScreen
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExploreFragment : Fragment(), NavHomeInterface {
    companion object {
        /**
         * These keys are shared by the writer, newInstance, and the readers, toInitialState and
         * onCreateView. Renaming a key on one side makes that value fall back to its default.
         */
        private const val ARG_CONTENT_TAB = "flow.explore.CONTENT_TAB"
        private const val ARG_DEFAULT_OPEN_TAB = "flow.explore.DEFAULT_OPEN_TAB"
        private const val ARG_RANKING_TAB = "flow.explore.RANKING_TAB"
        private const val ARG_HOUSE_IDS = "flow.explore.HOUSE_IDS"
        private const val ARG_CATEGORY_IDS = "flow.explore.CATEGORY_IDS"
        private const val ARG_END_STATUS = "flow.explore.END_STATUS"
        private const val ARG_PERIOD = "flow.explore.PERIOD"
        private const val ARG_SUPPORT_STATUS = "flow.explore.SUPPORT_STATUS"
        private const val ARG_VALIDATE_HOUSE_CATEGORY_IDS = "flow.explore.VALIDATE_HOUSE_CATEGORY_IDS"
        private const val ARG_SHOW_BACK_BUTTON = "flow.explore.SHOW_BACK_BUTTON"

        /**
         * Enums are stored by name. The optional tab values are left out when null, so the reader
         * can tell that nothing was passed and apply its own defaults.
         */
        fun newInstance(
            contentTab: ExploreContentTab,
            defaultOpenTab: Int?,
            rankingTab: ExploreRankingTab?,
            houseIds: Collection<Int>,
            categoryIds: Collection<Int>,
            filter: ExploreFilterUiModel,
            validateHouseCategoryIdsAgainstMaster: Boolean,
            showBackButton: Boolean,
        ): ExploreFragment {
            return ExploreFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CONTENT_TAB, contentTab.name)
                    defaultOpenTab?.let { putInt(ARG_DEFAULT_OPEN_TAB, it) }
                    rankingTab?.let { putString(ARG_RANKING_TAB, it.name) }
                    // Only positive, distinct ids are stored, and the key is left out when none
                    // remain. For example, [0, 3, 3, -1] stores [3], while [0] stores nothing.
                    houseIds.filter { it > 0 }.distinct().takeIf { it.isNotEmpty() }?.let {
                        putIntArray(ARG_HOUSE_IDS, it.toIntArray())
                    }
                    categoryIds.filter { it > 0 }.distinct().takeIf { it.isNotEmpty() }?.let {
                        putIntArray(ARG_CATEGORY_IDS, it.toIntArray())
                    }
                    // The three filter options are always written. If a name is no longer a valid
                    // enum entry when read back, the reader uses its default instead of failing.
                    putString(ARG_END_STATUS, filter.endStatus.name)
                    putString(ARG_PERIOD, filter.period.name)
                    putString(ARG_SUPPORT_STATUS, filter.supportStatus.name)
                    putBoolean(ARG_VALIDATE_HOUSE_CATEGORY_IDS, validateHouseCategoryIdsAgainstMaster)
                    putBoolean(ARG_SHOW_BACK_BUTTON, showBackButton)
                }
            }
        }
    }

    /**
     * ownerProducer scopes the view model to this fragment rather than to the activity, so its
     * state is not shared with sibling fragments.
     */
    private val viewModel: ExploreViewModel by viewModel(ownerProducer = { this })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The initial state is handed over first, and only then does the view model receive the
        // category and feed data used to build the house filter.
        viewModel.start(arguments.toInitialState())
        // Only the item lists are passed on. The category groups feed the house filter, and the
        // feed items are passed as its apply-to-all data.
        val houseCategoryGroups = SharePrefUtil.getHouseCategories(requireContext()).data.items
        val applyToAllCategory = SharePrefUtil.getHouseFeeds(requireContext()).data.items
        viewModel.prepareHouseCategoryFilter(houseCategoryGroups, applyToAllCategory)
    }

    /**
     * Only asks the view model to scroll. The actual scrolling happens in the screen when it
     * reacts to the resulting state.
     */
    override fun scrollToTop() {
        viewModel.requestScrollToTop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it is torn
            // down when the view is destroyed rather than when the view is detached from its
            // window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collection pauses while the lifecycle is below STARTED, so the screen receives
                // no state updates while in the background.
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                MaterialTheme {
                    // showBackButton is read straight from the arguments instead of going through
                    // the initial state, and a missing argument means false.
                    ExploreScreen(
                        uiState = uiState,
                        showBackButton = arguments?.getBoolean(ARG_SHOW_BACK_BUTTON) == true,
                        onBackClick = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                        onContentTabSelected = viewModel::onContentTabSelected,
                        onRankingTabSelected = viewModel::onRankingTabSelected,
                        onCategoryClick = viewModel::onCategoryClick,
                        onHouseFilterHouseToggle = viewModel::onHouseFilterHouseToggled,
                        onHouseFilterExpandedToggle = viewModel::onHouseFilterExpanded,
                        onHouseFilterCategoryToggle = viewModel::onHouseFilterCategoryToggled,
                        onHouseFilterClearAll = viewModel::onHouseFilterClearAll,
                        onHouseFilterConfirm = viewModel::onHouseFilterConfirmed,
                        onFilterClick = viewModel::onFilterClick,
                        onDraftEndStatusSelected = viewModel::onDraftEndStatusSelected,
                        onDraftPeriodSelected = viewModel::onDraftPeriodSelected,
                        onDraftSupportStatusSelected = viewModel::onDraftSupportStatusSelected,
                        onFilterConfirmed = viewModel::onFilterConfirmed,
                        onBottomSheetDismiss = viewModel::dismissBottomSheet,
                        onItemClick = ::openItem,
                        onRefresh = viewModel::refresh,
                        onRetry = viewModel::retry,
                        onLoadMore = viewModel::loadMore,
                    )
                }
            }
        }
    }

    /**
     * Book items are split by isComic between comic and story detail screens, and both use the
     * card title. Ebooks open their own detail screen with the cover image URL. Every launch is
     * tagged with the RANKING event source.
     */
    private fun openItem(item: ExploreResultItemUiModel) {
        when (item) {
            is ExploreBookItemUiModel -> {
                if (item.isComic) {
                    ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(
                        context = requireContext(),
                        storyID = item.id,
                        title = item.card.title,
                        source = AmplitudeTrackingController.EventSource.RANKING,
                    )
                } else {
                    ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                        context = requireContext(),
                        storyID = item.id,
                        title = item.card.title,
                        source = AmplitudeTrackingController.EventSource.RANKING,
                    )
                }
            }
            is ExploreEbookItemUiModel -> {
                ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                    context = requireContext(),
                    id = item.id,
                    imageUrl = item.coverImageUrl,
                    source = AmplitudeTrackingController.EventSource.RANKING,
                )
            }
        }
    }

    /**
     * Decodes the bundle written by newInstance. A null bundle gives Novel, tab index 0, no ids,
     * the All/Weekly/All filter and no master validation.
     */
    private fun Bundle?.toInitialState(): ExploreInitialState {
        // valueOf throws on an unknown name, and runCatching turns that into Novel.
        val contentTab = this?.getString(ARG_CONTENT_TAB)?.let {
            runCatching { ExploreContentTab.valueOf(it) }.getOrNull() ?: ExploreContentTab.Novel
        } ?: ExploreContentTab.Novel
        // A missing index becomes 0, which the legacy mapping turns into BestSeller for every
        // content type.
        val defaultOpenTab = this?.getInt(ARG_DEFAULT_OPEN_TAB, 0) ?: 0
        val rankingTab = enumArgument(ARG_RANKING_TAB, ExploreRankingTab.entries)
        // Ids are filtered again and collected into sets, so duplicates and non-positive values
        // that reach the bundle another way are dropped.
        val categoryIds = this?.getIntArray(ARG_CATEGORY_IDS)?.toList().orEmpty()
            .filter { it > 0 }
            .toSet()
        val houseIds = this?.getIntArray(ARG_HOUSE_IDS)?.toList().orEmpty()
            .filter { it > 0 }
            .toSet()
        // An explicit ranking tab is kept only if it is available for the chosen content tab.
        // Otherwise the legacy index decides. For example, Comic with no ranking tab and index 3
        // gives Newest.
        return ExploreInitialState(
            contentTab = contentTab,
            rankingTab = rankingTab
                ?.takeIf { it.isAvailableFor(contentTab) }
                ?: resolveLegacyRankingTab(contentTab, defaultOpenTab),
            houseIds = houseIds,
            categoryIds = categoryIds,
            filter = ExploreFilterUiModel(
                endStatus = enumArgument(ARG_END_STATUS, ExploreEndStatusOption.entries)
                    ?: ExploreEndStatusOption.All,
                period = enumArgument(ARG_PERIOD, ExplorePeriodOption.entries)
                    ?: ExplorePeriodOption.Weekly,
                supportStatus = enumArgument(ARG_SUPPORT_STATUS, ExploreSupportStatusOption.entries)
                    ?: ExploreSupportStatusOption.All,
            ),
            validateHouseCategoryIdsAgainstMaster =
                this?.getBoolean(ARG_VALIDATE_HOUSE_CATEGORY_IDS, false) == true
        )
    }

    // Maps the numeric tab index of the older navigation to a ranking tab for the given content type.
    private fun resolveLegacyRankingTab(
        contentTab: ExploreContentTab,
        rawTab: Int,
    ): ExploreRankingTab {
        // The same index means different tabs per content type. For example, 2 is Popular for
        // Comic and Novel but Newest for Ebook. Comic and Ebook have no Trending mapping. Any
        // unmapped index, including 0 and negative values, gives BestSeller.
        return when (contentTab) {
            ExploreContentTab.Comic -> when (rawTab) {
                2 -> ExploreRankingTab.Popular
                3 -> ExploreRankingTab.Newest
                4 -> ExploreRankingTab.Updated
                5 -> ExploreRankingTab.Promoted
                else -> ExploreRankingTab.BestSeller
            }
            ExploreContentTab.Ebook -> when (rawTab) {
                1 -> ExploreRankingTab.Popular
                2 -> ExploreRankingTab.Newest
                3 -> ExploreRankingTab.Updated
                else -> ExploreRankingTab.BestSeller
            }
            else -> when (rawTab) {
                1 -> ExploreRankingTab.Trending
                2 -> ExploreRankingTab.Popular
                3 -> ExploreRankingTab.Newest
                4 -> ExploreRankingTab.Updated
                5 -> ExploreRankingTab.Promoted
                else -> ExploreRankingTab.BestSeller
            }
        }
    }

    /**
     * Returns null for a null bundle, a missing key or a name that no entry matches exactly.
     * Unlike valueOf it never throws, and callers supply the default.
     */
    private fun <T : Enum<T>> Bundle?.enumArgument(key: String, entries: List<T>): T? {
        val value = this?.getString(key) ?: return null
        return entries.firstOrNull { it.name == value }
    }
}
