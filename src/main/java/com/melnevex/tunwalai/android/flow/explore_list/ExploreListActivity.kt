/*
 * Hosts a Compose list screen whose content is selected by a section id, explore page, content
 * type and house and category id filters carried as Intent extras. Callers build the Intent with
 * createIntent, or call launch to start it directly. onCreate reads each extra back with a default
 * and passes them to ExploreListViewModel.start. It then renders ExploreListScreen from the view
 * model's uiState and loadMoreState flows. Screen callbacks go back to the view model (retry,
 * loadMore, retryLoadMore), to finish() for back, or to ActivityNavigate for item taps, which
 * reuse the analytics bundle read from the Intent.
 */
package com.melnevex.tunwalai.android.flow.explore_list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.melnevex.tunwalai.android.activity.BaseComposeActivity
import com.melnevex.tunwalai.android.flow.explore_list.composable.ExploreListScreen
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.NightModeUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * ExploreListActivity — Jetpack Compose host for the explore list screen.
 *
 * Launch via companion: ExploreListActivity.launch(context, sectionId, explorePage, title, amplitudeBundle)
 */
class ExploreListActivity : BaseComposeActivity() {

    /**
     * The keys are private, so createIntent writes them and onCreate reads them; both sides must
     * use the same key and the same extra type for each value.
     */
    companion object {
        private const val EXTRA_SECTION_ID      = "explore_list.section_id"
        private const val EXTRA_EXPLORE_PAGE    = "explore_list.explore_page"
        private const val EXTRA_TITLE           = "explore_list.title"
        private const val EXTRA_CONTENT_TYPE    = "explore_list.content_type"
        private const val EXTRA_HOUSE_IDS       = "explore_list.house_ids"
        private const val EXTRA_CATEGORY_IDS    = "explore_list.category_ids"
        private const val EXTRA_AMPLITUDE       = "explore_list.amplitude_bundle"

        /**
         * Launch ExploreListActivity.
         *
         * @param sectionId     Content section ID
         * @param explorePage   Explore page; a blank value falls back to "home"
         * @param title         Screen title shown in header
         * @param amplitudeBundle Optional analytics context
         * @param contentType   Optional content type filter
         * @param houseIds      Optional list of house IDs to filter
         * @param categoryIds   Optional list of category IDs to filter
         */
        fun launch(
            context: Context,
            sectionId: String,
            explorePage: String,
            title: String?,
            amplitudeBundle: AmplitudeBundle?,
            contentType: String        = "",
            houseIds: List<Int>        = emptyList(),
            categoryIds: List<Int>     = emptyList(),
        ) {
            // The filters have empty defaults, so a caller that omits them sends an empty content
            // type and two empty id lists.
            context.startActivity(
                createIntent(
                    context,
                    sectionId      = sectionId,
                    explorePage    = explorePage,
                    title          = title,
                    amplitudeBundle= amplitudeBundle,
                    contentType    = contentType,
                    houseIds       = houseIds,
                    categoryIds    = categoryIds
                )
            )
        }

        fun createIntent(
            context: Context,
            sectionId: String,
            explorePage: String,
            title: String?,
            amplitudeBundle: AmplitudeBundle?,
            contentType: String,
            houseIds: List<Int>,
            categoryIds: List<Int>,
        ): Intent {
            return Intent(context, ExploreListActivity::class.java).apply {
                putExtra(EXTRA_SECTION_ID,    sectionId)
                putExtra(EXTRA_EXPLORE_PAGE,  explorePage)
                putExtra(EXTRA_TITLE,         title)
                putExtra(EXTRA_CONTENT_TYPE,  contentType)
                // The lists are copied into ArrayLists because putIntegerArrayListExtra takes an
                // ArrayList; onCreate reads them back with getIntegerArrayListExtra.
                putIntegerArrayListExtra(EXTRA_HOUSE_IDS,    ArrayList(houseIds))
                putIntegerArrayListExtra(EXTRA_CATEGORY_IDS, ArrayList(categoryIds))
                // onCreate reads this back with IntentCompat.getSerializableExtra; a null bundle
                // comes back as null and is passed unchanged to item navigation.
                putExtra(EXTRA_AMPLITUDE,     amplitudeBundle)
            }
        }
    }

    /**
     * Koin's viewModel delegate resolves on first access, and the instance is kept across
     * configuration changes like any AndroidX ViewModel.
     */
    val viewModel: ExploreListViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sectionId    = intent.getStringExtra(EXTRA_SECTION_ID)   ?: ""
        // ifBlank handles an extra that is present but blank, and the elvis handles a missing one.
        // For example, "" or "  " becomes "home", null becomes "home", and "books" stays "books".
        val explorePage  = intent.getStringExtra(EXTRA_EXPLORE_PAGE)?.ifBlank { "home" } ?: "home"
        val contentType  = intent.getStringExtra(EXTRA_CONTENT_TYPE) ?: ""
        val houseIds     = intent.getIntegerArrayListExtra(EXTRA_HOUSE_IDS)    ?: emptyList()
        val categoryIds  = intent.getIntegerArrayListExtra(EXTRA_CATEGORY_IDS) ?: emptyList()
        val title        = intent.getStringExtra(EXTRA_TITLE) ?: ""
        val amplitudeBundle = IntentCompat.getSerializableExtra(intent, EXTRA_AMPLITUDE, AmplitudeBundle::class.java)

        // start runs on every onCreate, including recreation after rotation, so the retained view
        // model gets the same arguments again each time.
        viewModel.start(
            explorePage  = explorePage,
            sectionId    = sectionId,
            title        = title,
            contentType  = contentType,
            houseIds     = houseIds,
            categoryIds  = categoryIds
        )

        // This lets the window draw behind the status and navigation bars instead of being inset
        // by them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // A true value asks for dark bar icons on a light background. These flags follow
        // NightModeUtils, while the theme below follows isSystemInDarkTheme.
        controller.isAppearanceLightStatusBars = !NightModeUtils.isNightMode()
        controller.isAppearanceLightNavigationBars = !NightModeUtils.isNightMode()

        setContent {
            // collectAsStateWithLifecycle collects only while the activity is at least STARTED.
            // Reading .value here recomposes the screen on each new emission.
            val state          = viewModel.uiState.collectAsStateWithLifecycle().value
            val loadMoreState  = viewModel.loadMoreState.collectAsStateWithLifecycle().value

            MaterialTheme(
                colorScheme = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme(),
            ) {
                // fallbackTitle receives the Intent title, which is "" when the extra was missing.
                // An item with a null linkUrl is sent to navigation as an empty link.
                ExploreListScreen(
                    uiState       = state,
                    fallbackTitle = title,
                    onBackClick   = { finish() },
                    onItemClick   = { novel ->
                        ActivityNavigate.getInstance().onOpenActivityByScheme(
                            context         = this,
                            linkURL         = novel.linkUrl ?: "",
                            title           = novel.title,
                            imageView       = null,
                            source          = null,
                            amplitudeBundle = amplitudeBundle,
                            activity        = this,
                            fragmentManager = null
                        )
                    },
                    onRetry = { viewModel.retry() },
                    loadMoreState = loadMoreState,
                    onLoadMore    = { viewModel.loadMore() },
                    onLoadMoreRetry = { viewModel.retryLoadMore() }
                )
            }
        }
    }
}
