/*
 * Runs the AI character search screen. On creation it reads optional starting filters from the
 * launching intent and either applies them to the view model or starts the view model fresh, then
 * draws the Compose screen from the view model's state flow. Every screen callback goes to the
 * view model except a character click, which opens the detail screen and waits for its result.
 * When that result says the character was deleted, the view model is told to remove it.
 * createIntent writes the starting filters under the same keys that toInitialStateOrNull reads, so
 * the two must change together.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.view.WindowCompat
import com.melnevex.tunwalai.android.flow.ai_character_detail.AiCharacterDetailActivity
import com.melnevex.tunwalai.android.flow.ai_character_search.component.AiCharacterSearchScreen
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchCharacterUiModel
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchScreenUiState
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchInitialState
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchSortOption
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchTimeRangeOption
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.activity.ComponentActivity

class AiCharacterSearchActivity : ComponentActivity() {

    private val viewModel: AiCharacterSearchViewModel by viewModel()

    /**
     * This is registered in a property initializer so registration happens before the activity
     * starts, which the Activity Result API requires. Launching it later from a click is allowed.
     */
    private val characterDetailLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { activityResult ->
        if (activityResult.resultCode != RESULT_OK) return@registerForActivityResult
        // Only a "deleted" outcome is handled. A cancelled result or any other outcome leaves the
        // list as it is.
        val outcome = AiCharacterDetailActivity.getResultOutcome(activityResult.data)
        if (outcome == "deleted") {
            val deletedId = AiCharacterDetailActivity.getResultCharacterId(activityResult.data)
            // A missing or blank id is dropped here, so onCharacterDeleted only ever gets a
            // non-blank id.
            if (!deletedId.isNullOrBlank()) {
                viewModel.onCharacterDeleted(deletedId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An intent with any of the six initial extras leads to applyInitialState, and an intent
        // with none leads to start. Exactly one of them runs on every onCreate, including when the
        // activity is recreated.
        val initialState = intent.toInitialStateOrNull()
        if (initialState != null) {
            viewModel.applyInitialState(initialState)
        } else {
            viewModel.start()
        }
        // Lets the content draw behind the system bars, so the Compose screen has to deal with the
        // insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            // collectAsState recomposes the screen each time the view model emits a new state
            // object.
            val uiState by viewModel.uiState.collectAsState()
            MaterialTheme {
                AiCharacterSearchContent(
                    activity = this,
                    uiState = uiState,
                )
            }
        }
    }

    /**
     * The search screen with every action sent to the view model; a character opens its detail
     * screen through [characterDetailLauncher], so a deletion there comes back to this list.
     */
    @Composable
    private fun AiCharacterSearchContent(
        activity: AiCharacterSearchActivity,
        uiState: AiCharacterSearchScreenUiState,
    ) {
        AiCharacterSearchScreen(
            uiState = uiState,
            onSearchBarClick = { viewModel.onSearchFocusChanged(true) },
            onQueryChange = viewModel::onQueryChanged,
            onClearQuery = viewModel::onSearchClearClick,
            onSearchFocusChange = viewModel::onSearchFocusChanged,
            onHistoryKeywordClick = viewModel::onSearchHistoryClick,
            onHistoryKeywordRemove = viewModel::onSearchHistoryDeleteClick,
            onHistoryClear = viewModel::onClearHistoryClick,
            onCharacterClick = { character -> activity.openCharacterDetail(character) },
            onRetry = viewModel::onRetryClick,
            onLoadMore = viewModel::loadMore,
            onRetryLoadMore = viewModel::onLoadMoreRetryClick,
            onFilterClick = viewModel::onFilterClick,
            onTagSearchChange = viewModel::onTagSheetSearchQueryChange,
            onTagSubmit = viewModel::onTagSheetTagClick,
            onTagSheetDismiss = viewModel::onTagSheetResetClick,
            onTagSheetConfirm = viewModel::onTagSheetConfirmClick,
            onTagsClick = viewModel::onTagClick,
            onSettingsClick = viewModel::onSettingsClick,
            onSheetDismiss = viewModel::onBottomSheetDismiss,
            onSortOptionSelect = viewModel::onSortOptionSelected,
            onTimeRangeSelect = viewModel::onTimeRangeOptionSelected,
            onHideMatureChange = viewModel::onHideMatureContentChanged,
            onAiContentChange = viewModel::onAiContentAllowedInternalChanged,
            onFilterApply = viewModel::onFilterConfirmClick,
            onSettingsSave = viewModel::onSettingsConfirmClick,
        )
    }

    /**
     * The character id and a "search" source are sent under literal key strings rather than
     * constants from the detail activity.
     */
    private fun openCharacterDetail(character: AiCharacterSearchCharacterUiModel) {
        val intent = Intent(this, AiCharacterDetailActivity::class.java)
        intent.putExtra("extra_character_id", character.id)
        intent.putExtra("extra_source", "search")
        characterDetailLauncher.launch(intent)
    }

    /**
     * Returns null only when none of the six keys is present. Once any key is present, each
     * missing or unreadable value falls back to a default: an empty query, no tags, TopSales,
     * AllTime, hideMatureContent false and isAiContentAllowedInternal true. For example, an intent
     * that carries only extra_initial_query = "cat" yields the query "cat" with TopSales and
     * AllTime.
     */
    private fun Intent.toInitialStateOrNull(): AiCharacterSearchInitialState? {
        val hasInitialState =
            hasExtra(EXTRA_INITIAL_QUERY) ||
            hasExtra(EXTRA_INITIAL_TAG_NAMES) ||
            hasExtra(EXTRA_INITIAL_SORT_OPTION) ||
            hasExtra(EXTRA_INITIAL_TIME_RANGE_OPTION) ||
            hasExtra(EXTRA_INITIAL_HIDE_MATURE_CONTENT) ||
            hasExtra(EXTRA_INITIAL_AI_CONTENT_ALLOWED_INTERNAL)
        if (!hasInitialState) return null

        return AiCharacterSearchInitialState(
            query = getStringExtra(EXTRA_INITIAL_QUERY).orEmpty(),
            selectedTagNames = getStringArrayListExtra(EXTRA_INITIAL_TAG_NAMES) ?: emptyList(),
            selectedSortOption = getStringExtra(EXTRA_INITIAL_SORT_OPTION)
                ?.let { sortOptionValueOfOrNull(it) }
                ?: AiCharacterSearchSortOption.TopSales,
            selectedTimeRangeOption = getStringExtra(EXTRA_INITIAL_TIME_RANGE_OPTION)
                ?.let { timeRangeOptionValueOfOrNull(it) }
                ?: AiCharacterSearchTimeRangeOption.AllTime,
            hideMatureContent = getBooleanExtra(EXTRA_INITIAL_HIDE_MATURE_CONTENT, false),
            isAiContentAllowedInternal = getBooleanExtra(
                EXTRA_INITIAL_AI_CONTENT_ALLOWED_INTERNAL,
                true,
            ),
        )
    }

    /**
     * valueOf throws IllegalArgumentException when the name has no matching entry. runCatching
     * turns that into null, so toInitialStateOrNull uses the default instead of crashing on a bad
     * extra.
     */
    private fun sortOptionValueOfOrNull(name: String): AiCharacterSearchSortOption? =
        runCatching { AiCharacterSearchSortOption.valueOf(name) }.getOrNull()

    private fun timeRangeOptionValueOfOrNull(name: String): AiCharacterSearchTimeRangeOption? =
        runCatching { AiCharacterSearchTimeRangeOption.valueOf(name) }.getOrNull()

    companion object {
        private const val EXTRA_INITIAL_QUERY = "extra_initial_query"
        private const val EXTRA_INITIAL_TAG_NAMES = "extra_initial_tag_names"
        private const val EXTRA_INITIAL_SORT_OPTION = "extra_initial_sort_option"
        private const val EXTRA_INITIAL_TIME_RANGE_OPTION = "extra_initial_time_range_option"
        private const val EXTRA_INITIAL_HIDE_MATURE_CONTENT = "extra_initial_hide_mature"
        private const val EXTRA_INITIAL_AI_CONTENT_ALLOWED_INTERNAL = "extra_initial_ai_allowed"

        // With a null initialState no extras are written, so the new activity calls start(). With
        // a non-null one all six extras are written, so every field is read back exactly rather
        // than falling back to a default.
        fun createIntent(
            context: Context,
            initialState: AiCharacterSearchInitialState? = null,
        ): Intent {
            return Intent(context, AiCharacterSearchActivity::class.java).apply {
                if (initialState != null) {
                    putExtra(EXTRA_INITIAL_QUERY, initialState.query)
                    // The tag names are copied into an ArrayList because putStringArrayListExtra
                    // takes an ArrayList, not a general List.
                    putStringArrayListExtra(
                        EXTRA_INITIAL_TAG_NAMES,
                        ArrayList(initialState.selectedTagNames),
                    )
                    // Sort and time-range options are stored as their enum names and turned back
                    // into entries by the valueOf helpers on the receiving side.
                    putExtra(EXTRA_INITIAL_SORT_OPTION, initialState.selectedSortOption.name)
                    putExtra(
                        EXTRA_INITIAL_TIME_RANGE_OPTION,
                        initialState.selectedTimeRangeOption.name,
                    )
                    putExtra(EXTRA_INITIAL_HIDE_MATURE_CONTENT, initialState.hideMatureContent)
                    putExtra(
                        EXTRA_INITIAL_AI_CONTENT_ALLOWED_INTERNAL,
                        initialState.isAiContentAllowedInternal,
                    )
                }
            }
        }
    }
}
