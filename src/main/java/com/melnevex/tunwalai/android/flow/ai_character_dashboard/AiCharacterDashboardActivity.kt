package com.melnevex.tunwalai.android.flow.ai_character_dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.melnevex.tunwalai.android.common.getOrNull
import com.melnevex.tunwalai.android.flow.ai_character_create.AiCharacterCreateOrEditActivity
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.event.OpenCharacterCriteriaInfoEvent
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.event.OpenCreateCharacterEvent
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.event.OpenCreateCharacterInfoEvent
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.event.OpenTransferReportEvent
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.event.OpenVerifyIdentityEvent
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.event.ShowErrorEvent
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.model.AiCharacterDashboardTab
import com.melnevex.tunwalai.android.flow.ai_character_detail.AiCharacterDetailActivity
import com.melnevex.tunwalai.android.activity.RegisterSupportWriterActivity
import com.melnevex.tunwalai.android.flow.my_story.RevenueActivity
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class AiCharacterDashboardActivity : ComponentActivity() {

    val viewModel: AiCharacterDashboardViewModel by viewModel()

    /**
     * Registered as a property initializer so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires.
     */
    private val characterDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) return@registerForActivityResult
            when (AiCharacterDetailActivity.getResultOutcome(result.data)) {
                "deleted" -> {
                    val characterId = AiCharacterDetailActivity.getResultCharacterId(result.data)
                    // A missing or blank id is ignored rather than passed on as a deletion.
                    if (!characterId.isNullOrBlank()) {
                        viewModel.onCharacterDeleted(characterId)
                    }
                }
            }
        }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the create, verify-identity,
        // transfer-report and detail screens.
        viewModel.onHostResumed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge drawing means the content lays out behind the system bars, so the screen
        // must apply insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        getInitialTab(intent)?.let(viewModel::setInitialTabFromDeepLink)

        setContent {
            MaterialTheme(colorScheme = darkColorScheme()) {
                val selectedTab by viewModel.selectedTab.collectAsStateWithLifecycle()
                val creatorProgramUiState by viewModel.creatorProgramState.collectAsStateWithLifecycle()
                val statsUiState by viewModel.statsState.collectAsStateWithLifecycle()
                val selectedStatsPeriod by viewModel.selectedStatsPeriod.collectAsStateWithLifecycle()
                val creatorProgramScrollTarget by
                    viewModel.creatorProgramScrollTarget.collectAsStateWithLifecycle()
                val snackbarHostState = remember { SnackbarHostState() }
                val createCharacterLauncher =
                    rememberLauncherForActivityResult(
                        contract = ActivityResultContracts.StartActivityForResult(),
                        onResult = { viewModel.refreshCreatorProgramStatusFromServer() },
                    )
                var showCreateCharacterInfoBottomSheet by rememberSaveable { mutableStateOf(false) }
                var showCharacterCriteriaBottomSheet by rememberSaveable { mutableStateOf(false) }
                var showUnlockSuccessDialog by rememberSaveable { mutableStateOf(false) }
                val creatorProgramContent = creatorProgramUiState.getOrNull()

                LaunchedEffect(Unit) {
                    // collectLatest cancels the previous event's handling when a new event
                    // arrives. A snackbar still waiting in showSnackbar is dropped in favour of
                    // the newer event.
                    viewModel.events.collectLatest { event ->
                        when (event) {
                            OpenCreateCharacterEvent -> {
                                createCharacterLauncher.launch(
                                    Intent(
                                        this@AiCharacterDashboardActivity,
                                        AiCharacterCreateOrEditActivity::class.java,
                                    ),
                                )
                            }
                            OpenCharacterCriteriaInfoEvent -> {
                                showCharacterCriteriaBottomSheet = true
                            }
                            OpenCreateCharacterInfoEvent -> {
                                showCreateCharacterInfoBottomSheet = true
                            }
                            OpenVerifyIdentityEvent -> {
                                startActivity(
                                    Intent(
                                        this@AiCharacterDashboardActivity,
                                        RegisterSupportWriterActivity::class.java,
                                    ),
                                )
                            }
                            OpenTransferReportEvent -> {
                                startActivity(
                                    Intent(
                                        this@AiCharacterDashboardActivity,
                                        RevenueActivity::class.java,
                                    ),
                                )
                            }
                            is ShowErrorEvent -> {
                                // The fixed text is the fallback used when the throwable carries
                                // no message.
                                snackbarHostState.showSnackbar(
                                    event.throwable.message ?: "เกิดข้อผิดพลาด",
                                )
                            }
                        }
                    }
                }

                // Null content, such as while loading or after an error, counts as disabled, so
                // the unlock dialog cannot fire before real data arrives.
                val isBottomCtaEnabled = creatorProgramContent?.bottomCta?.isEnabled == true

                // Shows the unlock success dialog only once per user.
                LaunchedEffect(isBottomCtaEnabled) {
                    // The flag is written before the dialog is shown, so recomposition, re-entry
                    // or a relaunch cannot show it a second time for the same melnevexNumericId. The
                    // dialog's visibility itself is held in rememberSaveable, so a rotation keeps
                    // an open dialog open.
                    if (!isBottomCtaEnabled || hasShownUnlockSuccessDialogForCurrentUser()) return@LaunchedEffect
                    markUnlockSuccessDialogAsShownForCurrentUser()
                    showUnlockSuccessDialog = true
                }

                AiCharacterDashboardScreen(
                    selectedTab = selectedTab,
                    creatorProgramState = creatorProgramUiState,
                    statsState = statsUiState,
                    selectedStatsPeriod = selectedStatsPeriod,
                    scrollTarget = creatorProgramScrollTarget,
                    snackbarHostState = snackbarHostState,
                    showCreateCharacterInfoSheet = showCreateCharacterInfoBottomSheet,
                    showCharacterCriteriaSheet = showCharacterCriteriaBottomSheet,
                    showUnlockSuccessDialog = showUnlockSuccessDialog,
                    onBackClick = ::finish,
                    onTabSelected = viewModel::onTabSelected,
                    onCreatorProgramScrollConsumed = viewModel::onCreatorProgramScrollConsumed,
                    onCreatorProgramRequirementActionClick = viewModel::onCreatorProgramRequirementActionClick,
                    onCreatorProgramRequirementInfoClick = viewModel::onCreatorProgramRequirementInfoClick,
                    onCreatorProgramCharacterCriteriaInfoClick = viewModel::onCreatorProgramCharacterCriteriaInfoClick,
                    onCreatorProgramCharacterCriteriaCreateClick = {
                        viewModel.onCreatorProgramRequirementActionClick("create_character")
                    },
                    onCreatorProgramBottomCtaClick = viewModel::onCreatorProgramBottomCtaClick,
                    onStatsPeriodSelected = viewModel::onStatsPeriodSelected,
                    onStatsTransferReportClick = viewModel::onStatsTransferReportClick,
                    onStatsRulesClick = viewModel::onStatsRulesClick,
                    onCharacterClick = ::openCharacterDetail,
                    onCreatorProgramLoadMore = viewModel::loadMoreCreatorProgramCharacters,
                    onStatsLoadMore = viewModel::loadMoreStatsCharacters,
                    onCreatorProgramRetry = viewModel::retryCreatorProgram,
                    onStatsRetry = viewModel::retryStats,
                    onDismissCreateCharacterInfoBottomSheet = { showCreateCharacterInfoBottomSheet = false },
                    onDismissCharacterCriteriaBottomSheet = { showCharacterCriteriaBottomSheet = false },
                    onDismissUnlockSuccessDialog = { showUnlockSuccessDialog = false },
                    onUnlockSuccessViewStatsClick = {
                        showUnlockSuccessDialog = false
                        viewModel.onCreatorProgramBottomCtaClick()
                    },
                )
            }
        }
    }

    fun hasShownUnlockSuccessDialogForCurrentUser(): Boolean {
        val currentNumericId = AppConfig.getInstance().melnevexNumericId
        return SharePrefUtil.hasShownAiCreatorProgramUnlockDialog(this, currentNumericId)
    }

    fun markUnlockSuccessDialogAsShownForCurrentUser() {
        val currentNumericId = AppConfig.getInstance().melnevexNumericId
        SharePrefUtil.setHasShownAiCreatorProgramUnlockDialog(
            context = this,
            melnevexNumericId = currentNumericId,
            hasShown = true,
        )
    }

    fun openCharacterDetail(characterId: String) {
        val intent =
            Intent(this, AiCharacterDetailActivity::class.java).apply {
                putExtra("extra_character_id", characterId)
                putExtra(
                    "extra_source",
                    "character_creator_program",
                )
            }
        // Launched through characterDetailLauncher rather than startActivity so that a deletion in
        // the detail screen is reported back here.
        characterDetailLauncher.launch(intent)
    }

    companion object {
        private const val EXTRA_INITIAL_TAB = "extra_initial_tab"

        fun createIntent(
            context: Context,
            initialTab: AiCharacterDashboardTab? = null,
        ): Intent {
            return Intent(context, AiCharacterDashboardActivity::class.java).apply {
                // A null tab puts no extra at all, which getInitialTab reads back as "no
                // preference".
                initialTab?.let { tab -> putExtra(EXTRA_INITIAL_TAB, tab.ordinal) }
            }
        }

        fun getInitialTab(intent: Intent): AiCharacterDashboardTab? {
            // An absent extra returns null, so the caller leaves the ViewModel's own default tab
            // in place rather than forcing CreatorProgram.
            if (!intent.hasExtra(EXTRA_INITIAL_TAB)) return null
            // The tab travels as its enum ordinal, so reordering AiCharacterDashboardTab entries
            // changes which tab an existing intent opens. An index outside the entries, such as -1
            // or one past the end, yields null instead of throwing.
            val tabIndex = intent.getIntExtra(EXTRA_INITIAL_TAB, AiCharacterDashboardTab.CreatorProgram.ordinal)
            return AiCharacterDashboardTab.entries.getOrNull(tabIndex)
        }
    }
}
