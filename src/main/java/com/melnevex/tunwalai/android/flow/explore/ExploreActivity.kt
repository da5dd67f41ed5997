/*
 * Hosts the explore screen. createIntent and launch write the starting state into Intent extras,
 * with enums stored by name and ids as int arrays. onCreate reads those extras back and hands them
 * to a single ExploreFragment. The readers accept missing or unknown values and fall back to
 * defaults or null, so either writer's intent opens the screen.
 */
package com.melnevex.tunwalai.android.flow.explore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityExploreBinding
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreContentTab
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreEndStatusOption
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreFilterUiModel
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreInitialState
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExplorePeriodOption
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreRankingTab
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreSupportStatusOption
import com.melnevex.tunwalai.android.kotlin.commitReplaceSafely
import com.melnevex.tunwalai.android.tracking.GATrackingController

class ExploreActivity : BaseActivity() {
    private lateinit var binding: ActivityExploreBinding

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.TOP_CHART_CATEGORY.screenName

    override fun initView() = Unit

    override fun initValue() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExploreBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A fragment is committed only on first creation; after recreation the fragment manager
        // restores the existing one, so none is committed over it.
        if (savedInstanceState == null) {
            supportFragmentManager.commitReplaceSafely(
                containerView = binding.fragmentContainer,
                fragment = ExploreFragment.newInstance(
                    contentTab = intent.getContentTab(),
                    defaultOpenTab = intent.optionalIntExtra(KEY_DEFAULT_OPEN_TAB),
                    rankingTab = intent.enumExtra(KEY_RANKING_TAB, ExploreRankingTab.entries),
                    houseIds = intent.getHouseIds(),
                    categoryIds = intent.getCategoryIds(),
                    filter = intent.getFilter(),
                    validateHouseCategoryIdsAgainstMaster = intent.getBooleanExtra(
                        KEY_VALIDATE_HOUSE_CATEGORY_IDS,
                        false
                    ),
                    showBackButton = true
                ),
                owner = "ExploreActivity#onCreate"
            )
        }
    }

    /**
     * A missing name gives null, and an unknown name makes valueOf throw, which runCatching
     * catches; both cases fall back to Novel.
     */
    private fun Intent.getContentTab(): ExploreContentTab {
        return getStringExtra(KEY_CONTENT_TAB)
            ?.let { raw -> runCatching { ExploreContentTab.valueOf(raw) }.getOrNull() }
            ?: ExploreContentTab.Novel
    }

    /**
     * getIntExtra needs a default, so hasExtra tells a missing key apart from a real value: launch
     * with defaultOpenTab = null writes no extra, giving null here rather than 0.
     */
    private fun Intent.optionalIntExtra(key: String): Int? {
        return if (hasExtra(key)) getIntExtra(key, 0) else null
    }

    /**
     * Drops non-positive and repeated ids while keeping first-seen order, e.g. [3, 0, 3, -1, 5]
     * becomes [3, 5]; a missing extra gives an empty list.
     */
    private fun Intent.getCategoryIds(): List<Int> {
        return getIntArrayExtra(KEY_CATEGORY_IDS)
            ?.toList()
            .orEmpty()
            .filter { it > 0 }
            .distinct()
    }

    /**
     * Normalised the same way as category ids; launch never writes this key, so its intents always
     * give an empty list.
     */
    private fun Intent.getHouseIds(): List<Int> {
        return getIntArrayExtra(KEY_HOUSE_IDS)
            ?.toList()
            .orEmpty()
            .filter { it > 0 }
            .distinct()
    }

    /**
     * Each field falls back on its own when its extra is missing or names no entry; launch writes
     * none of them, so its intents get All, Weekly and All.
     */
    private fun Intent.getFilter(): ExploreFilterUiModel {
        return ExploreFilterUiModel(
            endStatus = enumExtra(KEY_END_STATUS, ExploreEndStatusOption.entries) ?: ExploreEndStatusOption.All,
            period = enumExtra(KEY_PERIOD, ExplorePeriodOption.entries) ?: ExplorePeriodOption.Weekly,
            supportStatus = enumExtra(KEY_SUPPORT_STATUS, ExploreSupportStatusOption.entries) ?: ExploreSupportStatusOption.All
        )
    }

    /**
     * Matches the exact name against the given entries instead of using valueOf, so a missing or
     * unknown string gives null rather than throwing, and each caller picks its own default.
     */
    private fun <T : Enum<T>> Intent.enumExtra(
        key: String,
        entries: List<T>
    ): T? {
        return getStringExtra(key)?.let { raw ->
            entries.firstOrNull { enumValue -> enumValue.name == raw }
        }
    }

    /**
     * Writers and readers must use the same keys; renaming one makes intents that are already
     * built fall back to defaults.
     */
    companion object {
        private const val KEY_CONTENT_TAB = "flow.explore.activity.CONTENT_TAB"
        private const val KEY_DEFAULT_OPEN_TAB = "flow.explore.activity.DEFAULT_OPEN_TAB"
        private const val KEY_RANKING_TAB = "flow.explore.activity.RANKING_TAB"
        private const val KEY_HOUSE_IDS = "flow.explore.activity.HOUSE_IDS"
        private const val KEY_CATEGORY_IDS = "flow.explore.activity.CATEGORY_IDS"
        private const val KEY_END_STATUS = "flow.explore.activity.END_STATUS"
        private const val KEY_PERIOD = "flow.explore.activity.PERIOD"
        private const val KEY_SUPPORT_STATUS = "flow.explore.activity.SUPPORT_STATUS"
        private const val KEY_VALIDATE_HOUSE_CATEGORY_IDS = "flow.explore.activity.VALIDATE_HOUSE_CATEGORY_IDS"

        /**
         * Writes every state field except a default open tab, so for these intents onCreate reads
         * defaultOpenTab as null.
         */
        fun createIntent(context: Context, initialState: ExploreInitialState): Intent {
            return Intent(context, ExploreActivity::class.java).apply {
                putExtra(KEY_CONTENT_TAB, initialState.contentTab.name)
                putExtra(KEY_RANKING_TAB, initialState.rankingTab.name)
                putExtra(KEY_HOUSE_IDS, initialState.houseIds.toIntArray())
                putExtra(KEY_CATEGORY_IDS, initialState.categoryIds.toIntArray())
                putExtra(KEY_END_STATUS, initialState.filter.endStatus.name)
                putExtra(KEY_PERIOD, initialState.filter.period.name)
                putExtra(KEY_SUPPORT_STATUS, initialState.filter.supportStatus.name)
                putExtra(KEY_VALIDATE_HOUSE_CATEGORY_IDS, initialState.validateHouseCategoryIdsAgainstMaster)
            }
        }

        /**
         * Writes only category ids, content tab and an optional open tab. Ranking tab, house ids,
         * filter and the validation flag are left to their reader defaults: null, empty,
         * All/Weekly/All and false.
         */
        fun launch(
            context: Context,
            categoryIds: Collection<Int> = emptyList(),
            contentTab: ExploreContentTab = ExploreContentTab.Novel,
            defaultOpenTab: Int? = null
        ) {
            // Normalised here as well as when read, so the extra never carries zero, negative or
            // repeated ids.
            val normalizedCategoryIds = categoryIds
                .filter { it > 0 }
                .distinct()

            context.startActivity(
                Intent(context, ExploreActivity::class.java).apply {
                    putExtra(KEY_CATEGORY_IDS, normalizedCategoryIds.toIntArray())
                    putExtra(KEY_CONTENT_TAB, contentTab.name)

                    if (defaultOpenTab != null) {
                        putExtra(KEY_DEFAULT_OPEN_TAB, defaultOpenTab)
                    }
                }
            )
        }
    }
}
