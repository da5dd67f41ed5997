/*
 * Opens a ranking list screen. Launch data travels as string and int extras. onCreate parses it
 * back into SeeAllRankingLaunchArgs and hands it to the view model. SeeAllRankingScreen renders
 * the view model's state, and its callbacks go back into the view model or open other activities.
 * The companion builds these intents either from ready launch args or from deep-link data, where
 * the house id is resolved from cached house feeds. Enum values cross the intent as constant
 * names, so the writer and the reader must use the same keys and names.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.getValue
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.melnevex.tunwalai.android.activity.BaseComposeActivity
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.flow.see_all_ranking.composable.SeeAllRankingScreen
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingContentTypeOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingLaunchArgs
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingPeriodOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingSortOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingSourceTypeOption
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedGroup
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.UserStorage
import org.koin.androidx.viewmodel.ext.android.viewModel

class SeeAllRankingActivity : BaseComposeActivity() {

    /**
     * Obtained through Koin's viewModel delegate, so the instance outlives configuration changes.
     * onCreate, and with it start, still runs again on each recreation.
     */
    val viewModel: SeeAllRankingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Args are parsed once, before start, so the view model and the fallback title below read
        // the same values.
        val launchArgs = intent.toLaunchArgs()

        viewModel.start(args = launchArgs)

        // Draws content behind the system bars. The bar icons are made dark in light mode and
        // light in night mode so they stay visible against the background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        val isNightMode = NightModeUtils.isNightMode()
        insetsController.isAppearanceLightStatusBars = !isNightMode
        insetsController.isAppearanceLightNavigationBars = !isNightMode

        setContent {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            MaterialTheme(
                colorScheme = if (isSystemInDarkTheme()) {
                    darkColorScheme()
                } else {
                    lightColorScheme()
                },
            ) {
                // A blank title, which the deep-link path always sends, falls back to
                // defaultTitle; for example, Book with source Comic gets the comic title. The
                // follow callback checks login here, before the view model sees the click.
                SeeAllRankingScreen(
                    uiState = uiState,
                    fallbackTitle = launchArgs.title.ifBlank { launchArgs.defaultTitle() },
                    fallbackContentType = launchArgs.contentType,
                    onBackClick = this::finish,
                    onSortSelected = viewModel::onSortSelected,
                    onPeriodSelected = viewModel::onPeriodSelected,
                    onWriterFollowClick = { writerId ->
                        if (UserStorage.getMelnevexIdOrNull() == null) {
                            // Without an Melnevex id, the follow request is not sent and the login
                            // screen opens instead.
                            startActivity(Intent(this, LoginActivity::class.java))
                        } else {
                            viewModel.onWriterFollowClick(writerId)
                        }
                    },
                    onItemClick = { schemeLink, title ->
                        ActivityNavigate.getInstance()
                            .onOpenActivityByScheme(this, schemeLink, title)
                    },
                    onRetry = viewModel::retry,
                )
            }
        }
    }

    fun Intent.toLaunchArgs(): SeeAllRankingLaunchArgs {
        // Each enum extra is read by name. A missing extra gives null, and an unknown name makes
        // valueOf throw, which runCatching turns into null. Both cases fall back to the defaults
        // shown: Book, Novel and Weekly.
        val contentType = getStringExtra(KEY_CONTENT_TYPE)
            ?.let { runCatching { SeeAllRankingContentTypeOption.valueOf(it) }.getOrNull() }
            ?: SeeAllRankingContentTypeOption.Book
        val sourceType = getStringExtra(KEY_SOURCE_TYPE)
            ?.let { runCatching { SeeAllRankingSourceTypeOption.valueOf(it) }.getOrNull() }
            ?: SeeAllRankingSourceTypeOption.Novel
        // The sort must belong to the content type's list. For example, Ebook with a stored Views
        // sort falls back to Sales, and Writer with Sales falls back to Stars, the first entry of
        // each list.
        val defaults = contentType.defaultSortOptions()
        val sort = getStringExtra(KEY_SORT_TYPE)
            ?.let { runCatching { SeeAllRankingSortOption.valueOf(it) }.getOrNull() }
            ?.takeIf { it in defaults }
            ?: defaults.first()
        // Missing int extras become 0, and a missing title or description becomes an empty string.
        // Background URLs stay null when absent.
        return SeeAllRankingLaunchArgs(
            houseId = getIntExtra(KEY_HOUSE_ID, 0),
            sectionId = getIntExtra(KEY_SECTION_ID, 0),
            contentType = contentType,
            sourceType = sourceType,
            selectedSort = sort,
            selectedPeriod = getStringExtra(KEY_PERIOD)
                ?.let { runCatching { SeeAllRankingPeriodOption.valueOf(it) }.getOrNull() }
                ?: SeeAllRankingPeriodOption.Weekly,
            groupId = getIntExtra(KEY_GROUP_ID, 0),
            title = getStringExtra(KEY_TITLE).orEmpty(),
            description = getStringExtra(KEY_DESCRIPTION).orEmpty(),
            lightBackgroundUrl = getStringExtra(KEY_LIGHT_BG_URL),
            darkBackgroundUrl = getStringExtra(KEY_DARK_BG_URL),
        )
    }

    /**
     * Also defines which sorts are accepted for each content type. Its first element is the
     * fallback sort, so reordering a list changes the default.
     */
    fun SeeAllRankingContentTypeOption.defaultSortOptions(): List<SeeAllRankingSortOption> =
        when (this) {
            SeeAllRankingContentTypeOption.Book -> listOf(
                SeeAllRankingSortOption.Sales,
                SeeAllRankingSortOption.Views,
                SeeAllRankingSortOption.Likes,
            )

            SeeAllRankingContentTypeOption.Ebook -> listOf(SeeAllRankingSortOption.Sales)
            SeeAllRankingContentTypeOption.Writer -> listOf(
                SeeAllRankingSortOption.Stars,
                SeeAllRankingSortOption.ChapterSales,
                SeeAllRankingSortOption.EbookSales,
            )
        }

    /**
     * Used only when the intent carries a blank title. Only Book looks at the source type,
     * choosing the comic title for Comic and the novel title otherwise.
     */
    fun SeeAllRankingLaunchArgs.defaultTitle(): String = when (contentType) {
        SeeAllRankingContentTypeOption.Book -> {
            if (sourceType == SeeAllRankingSourceTypeOption.Comic) "จัดอันดับการ์ตูน 50 อันดับ" else "จัดอันดับนิยาย 50 อันดับ"
        }

        SeeAllRankingContentTypeOption.Ebook -> "จัดอันดับอีบุ๊ก 50 อันดับ"
        SeeAllRankingContentTypeOption.Writer -> "จัดอันดับนักเขียน 50 อันดับ"
    }

    companion object {
        /**
         * Keys shared by createIntent and toLaunchArgs, so any change must be made on both sides.
         * An intent built with other keys would be read as all defaults.
         */
        private const val KEY_HOUSE_ID = "see_all_ranking.house_id"
        private const val KEY_SECTION_ID = "see_all_ranking.section_id"
        private const val KEY_CONTENT_TYPE = "see_all_ranking.content_type"
        private const val KEY_SOURCE_TYPE = "see_all_ranking.source_type"
        private const val KEY_SORT_TYPE = "see_all_ranking.sort_type"
        private const val KEY_PERIOD = "see_all_ranking.period"
        private const val KEY_GROUP_ID = "see_all_ranking.group_id"
        private const val KEY_TITLE = "see_all_ranking.title"
        private const val KEY_DESCRIPTION = "see_all_ranking.description"
        private const val KEY_LIGHT_BG_URL = "see_all_ranking.light_background_url"
        private const val KEY_DARK_BG_URL = "see_all_ranking.dark_background_url"

        // First positive id wins: deep-link id, house matching the deep-link slug,
        // last selected house; otherwise 1.
        internal fun resolveHouseId(
            deepLinkHouseId: Int?,
            deepLinkHouseSlug: String?,
            selectedHouseSlug: String?,
            houses: List<HouseFeedGroup>,
        ): Int {
            // Ids of zero or below count as absent, so a 0 never wins. Example: id 0 with a slug
            // matching a cached house whose id is 7 returns 7.
            val explicitHouseId = deepLinkHouseId?.takeIf { it > 0 }
            if (explicitHouseId != null) return explicitHouseId

            val deepLinkHouse = houses.firstOrNull { it.slug.equals(deepLinkHouseSlug, ignoreCase = true) }
            val deepLinkHouseIdFromSlug = deepLinkHouse?.id?.takeIf { it > 0 }
            if (deepLinkHouseIdFromSlug != null) return deepLinkHouseIdFromSlug

            // Slug matching ignores case, and the first matching house in list order is used.
            val selectedHouse = houses.firstOrNull { it.slug.equals(selectedHouseSlug, ignoreCase = true) }
            val selectedHouseId = selectedHouse?.id?.takeIf { it > 0 }
            if (selectedHouseId != null) return selectedHouseId

            return 1
        }

        /**
         * Writes every field of args, with enums stored as their constant names, which
         * toLaunchArgs reads back with valueOf. Null background URLs are stored as null extras and
         * read back as null.
         */
        fun createIntent(
            context: Context,
            args: SeeAllRankingLaunchArgs,
        ): Intent = Intent(context, SeeAllRankingActivity::class.java).apply {
            putExtra(KEY_HOUSE_ID, args.houseId)
            putExtra(KEY_SECTION_ID, args.sectionId)
            putExtra(KEY_CONTENT_TYPE, args.contentType.name)
            putExtra(KEY_SOURCE_TYPE, args.sourceType.name)
            putExtra(KEY_SORT_TYPE, args.selectedSort.name)
            putExtra(KEY_PERIOD, args.selectedPeriod.name)
            putExtra(KEY_GROUP_ID, args.groupId)
            putExtra(KEY_TITLE, args.title)
            putExtra(KEY_DESCRIPTION, args.description)
            putExtra(KEY_LIGHT_BG_URL, args.lightBackgroundUrl)
            putExtra(KEY_DARK_BG_URL, args.darkBackgroundUrl)
        }

        fun launch(
            context: Context,
            args: SeeAllRankingLaunchArgs,
        ) {
            context.startActivity(createIntent(context, args))
        }

        /**
         * Builds launch args from deep-link data. The house list and last selected slug come from
         * SharePrefUtil. Title and description are left empty so the screen shows defaultTitle,
         * and groupId is fixed at 0.
         */
        fun createIntent(
            context: Context,
            deepLink: SeeAllRankingDeepLinkData,
        ): Intent? {
            val housesResponse = SharePrefUtil.getHouseFeeds(context)
            val houses = housesResponse.data.items
            val lastSelectedHouseSlug = SharePrefUtil.getLastSelectedHouseSlug(context)

            val selectedHouseId = resolveHouseId(
                deepLinkHouseId = deepLink.houseId,
                deepLinkHouseSlug = deepLink.houseSlug,
                selectedHouseSlug = lastSelectedHouseSlug,
                houses = houses,
            )

            // A deep link without a sort gets Sales for Book and Ebook, and ChapterSales for
            // Writer. A given sort is passed through unchecked here, and toLaunchArgs later
            // replaces it if it is not in the type's list.
            val selectedSort = deepLink.selectedSort ?: when (deepLink.contentType) {
                SeeAllRankingContentTypeOption.Book, SeeAllRankingContentTypeOption.Ebook -> {
                    SeeAllRankingSortOption.Sales
                }

                SeeAllRankingContentTypeOption.Writer -> SeeAllRankingSortOption.ChapterSales
            }
            val selectedPeriod = deepLink.selectedPeriod ?: SeeAllRankingPeriodOption.Weekly

            return createIntent(
                context,
                SeeAllRankingLaunchArgs(
                    houseId = selectedHouseId,
                    sectionId = deepLink.sectionId,
                    contentType = deepLink.contentType,
                    sourceType = deepLink.sourceType,
                    selectedSort = selectedSort,
                    selectedPeriod = selectedPeriod,
                    groupId = 0,
                    title = "",
                    description = "",
                    lightBackgroundUrl = null,
                    darkBackgroundUrl = null,
                ),
            )
        }
    }
}
