/*
 * Builds the search screen's starting state from intent extras, hands it to a Koin-injected view
 * model, and renders a Compose UI whose callbacks all route back to that view model or to this
 * activity. The companion's createIntent writes the same extra keys that toInitialState reads,
 * with matching defaults on the reading side. In onCreate, start runs before the house category
 * filter is prepared and before the tracked keyword is seeded from uiState. Search keyword events
 * from the view model are sent to Amplitude only when they differ from the last keyword sent.
 */
package com.melnevex.tunwalai.android.flow.search_compose

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.SearchAllActivity
import com.melnevex.tunwalai.android.activity.SearchAllInitialState
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchComposeInitialState
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchContentTab
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchSortOption
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchSortPeriodOption
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.toJSONObject

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.Locale

class SearchComposeActivity : BaseActivity() {

    private val viewModel: SearchComposeViewModel by viewModel()
    /**
     * Last keyword sent to Amplitude. It is seeded in onCreate from the view model's query, so an
     * event repeating that query is not tracked.
     */
    private var lastTrackedKeyword: String? = null

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.SEARCH.screenName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before the uiState read that seeds lastTrackedKeyword, so the seed is taken
        // after the view model has received the initial state.
        viewModel.start(intent.toInitialState())
        viewModel.prepareHouseCategoryFilter(
            categoryGroups = SharePrefUtil.getHouseCategories(this).data.items,
            feedGroups = SharePrefUtil.getHouseFeeds(this).data.items
        )
        lastTrackedKeyword = viewModel.uiState.value.query
        // Lets the Compose content draw edge to edge behind the system bars instead of being inset
        // by the window.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()

            // Keyed on viewModel, so collection starts once when this enters composition, is
            // cancelled when it leaves, and restarts only if the key changes.
            LaunchedEffect(viewModel) {
                viewModel.searchKeywordEvents.collect { keyword ->
                    trackKeywordIfChanged(keyword)
                }
            }

            MaterialTheme {
                // uiState is passed as a lambda so the state is read where the lambda is invoked
                // rather than here. onLoadMore and onLoadMoreSecond both call loadMore. Back
                // simply finishes the activity.
                SearchComposeContent(
                    uiState = { uiState },
                    onQueryChanged = viewModel::onQueryChanged,
                    onClearQueryClick = viewModel::onClearQueryClick,
                    onSubmitSearch = viewModel::onSearchSubmitted,
                    onTabSelected = viewModel::onTabSelected,
                    onCategorySelected = viewModel::onCategorySelected,
                    onHouseFilterClick = ::openHouseCategoryFilter,
                    onSortClick = viewModel::onSortClick,
                    onSortSelected = viewModel::onSortSelected,
                    onSortPeriodSelected = viewModel::onSortPeriodSelected,
                    onSortConfirmed = viewModel::onSortConfirmed,
                    onSettingsClick = viewModel::onSettingsClick,
                    onGenreGroupSelected = viewModel::onHouseFilterHouseToggled,
                    onGenreExpanded = viewModel::onHouseFilterExpanded,
                    onGenreSelected = viewModel::onHouseFilterCategoryToggled,
                    onClearAllGenreClick = viewModel::onHouseFilterClearAll,
                    onConfirmGenreClick = viewModel::onHouseFilterConfirmed,
                    onDraftPromotionChanged = viewModel::onDraftPromotionChanged,
                    onDraftEndChanged = viewModel::onDraftEndChanged,
                    onDraftHideAiChanged = viewModel::onDraftHideAiChanged,
                    onConfirmSettingsClick = viewModel::onSettingsConfirmed,
                    onRetryClick = viewModel::retry,
                    onLoadMore = viewModel::loadMore,
                    onLoadMoreSecond = viewModel::loadMore,
                    onDismissBottomSheet = viewModel::dismissBottomSheet,
                    onBackClick = ::finish,
                    onMaxCategoryAlertDismiss = viewModel::onSnackbarShown,
                )
            }
        }
    }

    /**
     * No-op: all setup happens in onCreate.
     */
    override fun initValue() = Unit

    override fun initView() = Unit

    /**
     * Only compares against the single previous keyword. For example, "a", "a", "b", "a" sends
     * three events: the first "a", "b", and the final "a".
     */
    private fun trackKeywordIfChanged(keyword: String) {
        if (lastTrackedKeyword == keyword) return
        lastTrackedKeyword = keyword
        AmplitudeTrackingController.trackEvent(
            "search",
            AmplitudeTrackingController.AmplitudeSearch(keyword).toJSONObject()
        )
    }

    /**
     * Reads categories and feeds from shared preferences again on each open, rather than reusing
     * the lists passed to prepareHouseCategoryFilter in onCreate.
     */
    private fun openHouseCategoryFilter() {
        viewModel.openHouseCategoryFilter(
            categoryGroups = SharePrefUtil.getHouseCategories(this).data.items,
            feedGroups = SharePrefUtil.getHouseFeeds(this).data.items
        )
    }

    private fun Intent.toInitialState(): SearchComposeInitialState {
        // valueOf throws on a name that is not an enum constant, and runCatching turns that into
        // null. So a missing or unknown type name falls back to NOVEL_ALL; "COMIC", for example,
        // yields COMIC.
        val searchType = getStringExtra("search_compose_type")
            ?.let { rawSearchType -> runCatching { SearchAllActivity.SearchType.valueOf(rawSearchType) }.getOrNull() }
            ?: SearchAllActivity.SearchType.NOVEL_ALL
        // Missing extras default to an empty query, empty id lists, and false flags, except AI
        // content, which defaults to allowed.
        return SearchComposeInitialState(
            query = getStringExtra("search_compose_query").orEmpty(),
            selectedTab = searchType.toTab(),
            selectedSort = getStringExtra("search_compose_sort_key").toSortOption(),
            selectedSortPeriod = getStringExtra("search_compose_sort_period_key").toSortPeriodOption(),
            houseIds = getIntArrayExtra("search_compose_house_ids")?.toList().orEmpty(),
            catIds = getIntArrayExtra("search_compose_cat_ids")?.toList().orEmpty(),
            hasHouseCategoryFilter = getBooleanExtra("search_compose_has_house_category_filter", false),
            isPromotionOnly = getBooleanExtra("search_compose_promotion_only", false),
            isEndOnly = getBooleanExtra("search_compose_end_only", false),
            isAiContentAllowed = getBooleanExtra("search_compose_ai_allowed", true)
        )
    }

    /**
     * Every type other than COMIC and EBOOK, including the NOVEL_ALL fallback, opens on the Novel
     * tab.
     */
    private fun SearchAllActivity.SearchType.toTab(): SearchContentTab {
        return when (this) {
            SearchAllActivity.SearchType.COMIC -> SearchContentTab.Comic
            SearchAllActivity.SearchType.EBOOK -> SearchContentTab.Ebook
            else -> SearchContentTab.Novel
        }
    }

    private fun String?.toSortOption(): SearchSortOption {
        // Matching is case-insensitive under Locale.ROOT, so "DATE" gives Latest. A null or
        // unrecognised key gives MostViewed.
        return when (this?.lowercase(Locale.ROOT)) {
            "all" -> SearchSortOption.Recommended
            "date" -> SearchSortOption.Latest
            "view" -> SearchSortOption.MostViewed
            "like" -> SearchSortOption.MostLiked
            "support" -> SearchSortOption.MostSupported
            "price-asc" -> SearchSortOption.PriceAscending
            "price-desc" -> SearchSortOption.PriceDescending
            "publish-date" -> SearchSortOption.PublishDate
            else -> SearchSortOption.MostViewed
        }
    }

    private fun String?.toSortPeriodOption(): SearchSortPeriodOption {
        // "all" and "alltime" both map to AllTime. A null or unrecognised key gives Weekly.
        return when (this?.lowercase(Locale.ROOT)) {
            "all" -> SearchSortPeriodOption.AllTime
            "daily" -> SearchSortPeriodOption.Daily
            "monthly" -> SearchSortPeriodOption.Monthly
            "alltime" -> SearchSortPeriodOption.AllTime
            else -> SearchSortPeriodOption.Weekly
        }
    }

    companion object {
        /**
         * Without initialState, only the type and an empty query are written, so toInitialState
         * falls back to its defaults for every other field.
         */
        fun createIntent(
            context: Context,
            searchType: SearchAllActivity.SearchType,
            initialState: SearchAllInitialState? = null
        ): Intent {
            return Intent(context, SearchComposeActivity::class.java).apply {
                putExtra("search_compose_type", searchType.name)
                putExtra("search_compose_query", initialState?.keyword.orEmpty())
                if (initialState != null) {
                    putExtra("search_compose_sort_key", initialState.sortKey)
                    putExtra("search_compose_sort_period_key", initialState.sortPeriodKey)
                    putExtra("search_compose_house_ids", initialState.houseIds.toIntArray())
                    putExtra("search_compose_cat_ids", initialState.catIds.toIntArray())
                    putExtra("search_compose_has_house_category_filter", initialState.hasHouseCategoryFilter)
                    putExtra("search_compose_promotion_only", initialState.isPromotionOnly)
                    putExtra("search_compose_end_only", initialState.isEndOnly)
                    // Written under the key that toInitialState reads as isAiContentAllowed, whose
                    // default when absent is true.
                    putExtra("search_compose_ai_allowed", initialState.isAiContentAllowedInternal)
                }
            }
        }
    }
}
