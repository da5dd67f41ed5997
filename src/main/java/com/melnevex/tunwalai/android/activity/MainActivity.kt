package com.melnevex.tunwalai.android.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.activity.launcher.ConsiderActivity
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.bottomsheet.IntroFeatureBottomSheet
import com.melnevex.tunwalai.android.dialog.notificationsetting.NotificationSettingWarningDialog
import com.melnevex.tunwalai.android.flow.maintainance.MaintainanceBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.setting.NotificationSettingActivity
import com.melnevex.tunwalai.android.fragment.MyShelfFragment
import com.melnevex.tunwalai.android.fragment.NavHomeFragment
import com.melnevex.tunwalai.android.interface_class.OnCheckGooglePlayVersion
import com.melnevex.tunwalai.android.manager.AdsCenterManager
import com.melnevex.tunwalai.android.manager.LocalNotificationAlarmManager
import com.melnevex.tunwalai.android.manager.PDPAManager
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.GooglePlayCheckVersion
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView.Tab
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * The main screen, opened by the launcher (through ConsiderActivity), by sign-in and by links
 * that lead back home. It hosts [NavHomeFragment] (the bottom tabs and their pages), turns the
 * link it is handed into a tab or passes it on to [ActivityNavigate], runs the start-up prompts of
 * a signed-in user (notification setting, new-feature intro, privacy consent), the in-app
 * update check and the maintenance notice. As every screen, it is a [BaseActivity]: it shows the
 * promotion suggestions a detail asks for when the user comes back to it.
 */
class MainActivity : BaseActivity() {

    val mainActivityViewModel: MainActivityViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        MainActivityViewModelProvider(this, null, null, null),
    )

    private val pdpaManager: PDPAManager by inject()
    private val memberApi: MemberApiService by inject()
    private val catalogApi: CatalogV2ApiRetro by inject()

    private var googlePlayCheckVersion: GooglePlayCheckVersion? = null

    private val navHomeFragment: NavHomeFragment?
        get() = supportFragmentManager.findFragmentByTag(TAG_NAV_HOME) as? NavHomeFragment

    override fun getScreenName(): String = "MainActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        initView()
        // A recreated screen keeps its tabs and does not run the start again.
        if (savedInstanceState == null) initValue()
    }

    /** The tabs (restored with the screen when it is recreated), the notification-setting screen and the update check. */
    override fun initView() {
        if (navHomeFragment == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.main_container, NavHomeFragment.newInstance(getTargetTab(intent)), TAG_NAV_HOME)
                .commitNow()
        }

        mainActivityViewModel.openNotificationSettings.observe(this, EventObserver {
            startActivity(Intent(this, NotificationSettingActivity::class.java))
        })

        setupGooglePlayCheckVersion()
    }

    /** The start: the PIN lock or the link, the signed-in user's jobs and prompts, the maintenance notice. */
    override fun initValue() {
        // With a PIN stored the app opens on the lock screen; the link waits for the right PIN.
        if (Util.loadLockScreen(this).isEmpty()) handleLink(intent)
        else startActivityForResult(
            Intent(this, LockScreenActivity::class.java)
                .putExtra(LockScreenActivity.EXTRA_KEY_MODE, LockScreenActivity.Mode.LOCK),
            LOCK_SCREEN,
        )
        startUserJobs()
        showStartUpPrompts()
        checkMaintenance()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        getTargetTab(intent)?.let { navHomeFragment?.selectTab(it) }
        handleLink(intent)
    }

    override fun onResume() {
        super.onResume()
        googlePlayCheckVersion?.onResume()
        mainActivityViewModel.getAllInboxCount(AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId, true)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The right PIN goes on to the main screen; backing out of the lock leaves the app.
        if (requestCode == LOCK_SCREEN) {
            if (resultCode == RESULT_OK) handleLink(intent) else finishAffinity()
        }
        // A declined or failed update is offered again.
        if (requestCode == UPDATE_GOOGLE_PLAY && resultCode != RESULT_OK) {
            googlePlayCheckVersion?.refreshAppUpdateInfo()
        }
    }

    override fun onDestroy() {
        googlePlayCheckVersion?.onDestroy()
        super.onDestroy()
    }

    //region link and tabs
    /**
     * The tab a caller asked for: an explicit target tab (sign-in, AI-character feed) or the shelf
     * (after a tunlist was deleted, with its sub-tab).
     */
    private fun getTargetTab(intent: Intent?): Tab? {
        intent ?: return null
        val targetTab = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(NavHomeFragment.KEY_TARGET_TAB, Tab::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(NavHomeFragment.KEY_TARGET_TAB)
        }
        if (targetTab != null) return targetTab
        if (intent.getBooleanExtra(MyShelfFragment.GO_TO_MY_SHELF, false)) {
            val subTab = intent.getStringExtra(MyShelfFragment.GO_TO_SUB_TAB)
            return Tab.FAVORITE(subTab?.let { TunwalaiNavigationView.SubTab(it) })
        }
        return null
    }

    /**
     * Links of the main screen's own tabs select the tab (home, history, home-chat); every other
     * link is opened by [ActivityNavigate]. The link is taken once, so a recreated screen does not
     * open it again.
     */
    private fun handleLink(intent: Intent?) {
        val link = intent?.getStringExtra(ConsiderActivity.EXTRA_LINK_WEB_URL)
        intent?.removeExtra(ConsiderActivity.EXTRA_LINK_WEB_URL)
        if (link.isNullOrBlank()) return
        val uri = try {
            Uri.parse(link)
        } catch (e: Exception) {
            return
        }
        // A bare scheme (tunwalai://) opens nothing but the main screen.
        val host = uri.host.orEmpty()
        if (host.isEmpty()) return
        // The user is on the way somewhere else: the feeds keep the daily check-in for later.
        mainActivityViewModel.skipDailyCheckInDialog = true
        when {
            host.equals(HOST_HOME, ignoreCase = true) -> navHomeFragment?.selectTab(Tab.HOME)
            host.equals(HOST_HOME_CHAT, ignoreCase = true) -> navigateToDreamChatTab()
            host.equals(HOST_HISTORY, ignoreCase = true) -> {
                val subTab = uri.getQueryParameter(QUERY_TAB)?.takeIf { it.isNotBlank() }
                navHomeFragment?.selectTab(Tab.FAVORITE(subTab?.let { TunwalaiNavigationView.SubTab(it) }))
            }
            else -> ActivityNavigate.getInstance().onOpenActivityByScheme(
                context = this, linkURL = link, title = null, imageView = null, source = null,
                amplitudeBundle = null, activity = this, fragmentManager = supportFragmentManager
            )
        }
    }

    /** Shows the AI-character tab (the "home-chat" link). */
    fun navigateToDreamChatTab() {
        navHomeFragment?.selectTab(Tab.AI_CHARACTER)
    }
    //endregion

    //region signed-in start
    /**
     * A signed-in user's profile, balance, badge counts and the data the other screens want at
     * hand are refreshed once per start (sign-in hands over to this start too); the ads client and
     * the reminder alarms are started for the user.
     */
    private fun startUserJobs() {
        val userInfoModel = AppConfig.getInstance().userInfoModel ?: return
        val melnevexId = userInfoModel.authorizeModel?.melnevexNumericId
        if (melnevexId.isNullOrEmpty()) return

        memberApi.getMainPageProfileFromMelnevexId(melnevexId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(UpdateProfileObserver(userInfoModel, this))
        TunwalaiApp.mainController.refreshBalance()
        AdsCenterManager.initMelnevexAdsCenter(this)
        LocalNotificationAlarmManager.setPendingIntent(this)

        with(mainActivityViewModel) {
            getAllInboxCount(melnevexId)
            if (!SharePrefUtil.isAlreadyGetExpiringPromotion(this@MainActivity)) {
                checkExpiringPromotion(melnevexId)
            }
            syncVideoProgress(melnevexId)
            loadFollowUps(AppConfig.getInstance().melnevexNumericId)
            refreshReactionAvailable()
            refreshTipItems()
        }
    }
    //endregion

    //region start-up prompts
    /**
     * For a signed-in user, in this order: the notification-setting prompt (until it was answered
     * once), the new-feature intro (once), then the privacy-consent check. Each step's listener
     * leads to the next and finally lets the feeds show their own dialogs.
     */
    private fun showStartUpPrompts() {
        if (AppConfig.getInstance().userInfoModel?.authorizeModel == null) return
        when {
            !mainActivityViewModel.notificationRepository.haveSetTheNotificationBefore() -> {
                val dialog = NotificationSettingWarningDialog.newInstance()
                dialog.setListener(NotificationSettingWarningListener(this))
                dialog.show(supportFragmentManager)
            }
            !UserPref.isIntroFeaturesAlreadyShow(this) -> introNewFeature()
            else -> {
                // PDPAManager checks only for a started screen; this one is still being created.
                lifecycleScope.launch { withStarted { setupNavigateToPrivacyPolicyPDPA() } }
                mainActivityViewModel.onNotiDismiss(true)
            }
        }
    }

    fun introNewFeature() {
        val sheet = IntroFeatureBottomSheet.newInstance()
        sheet.listener = IntroNewFeatureListener(sheet, this)
        sheet.show(supportFragmentManager, TAG_INTRO_FEATURE)
    }

    /** Opens the privacy-policy consent when the consent version on the server is newer. */
    fun setupNavigateToPrivacyPolicyPDPA() {
        pdpaManager.checkConsentVersionOfPDPA()
    }

    /**
     * Shows the server's maintenance notice once; when the server has none, the next notice will
     * be shown again.
     */
    private fun checkMaintenance() {
        compositeDisposable.add(
            catalogApi.getMaintenance()
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({ result ->
                    val info = result.data?.takeUnless { it.title.isNullOrBlank() }
                    if (info == null) {
                        UserPref.setIsMaintainAlreadyShown(this, false)
                    } else if (!UserPref.isMaintainAlreadyShown(this)) {
                        UserPref.setIsMaintainAlreadyShown(this)
                        MaintainanceBottomSheetDialogFragment.newInstance(info).show(supportFragmentManager, TAG_MAINTENANCE)
                    }
                }, { Timber.w(it, "No maintenance notice") })
        )
    }

    private fun setupGooglePlayCheckVersion() {
        val checkVersion = GooglePlayCheckVersion(this)
        checkVersion.setonCheckGooglePlayVersion(object : OnCheckGooglePlayVersion {
            override fun onCheckVersion(isForceUpdate: Boolean) {
                // A forced update covers the screen; the feeds hold their dialogs back meanwhile.
                if (isForceUpdate) mainActivityViewModel.skipDailyCheckInDialog = true
            }

            override fun forceFinishApp() {
                finishAffinity()
            }
        })
        checkVersion.checkVersion(this)
        googlePlayCheckVersion = checkVersion
    }
    //endregion

    companion object {
        /** Request code of the Play in-app update flow. */
        const val UPDATE_GOOGLE_PLAY = 2727

        /** Request code of the PIN lock at the start. */
        private const val LOCK_SCREEN = 2728

        private const val TAG_NAV_HOME = "NavHomeFragment"
        private const val TAG_INTRO_FEATURE = "IntroFeatureBottomSheet"
        private const val TAG_MAINTENANCE = "MaintainanceBottomSheetDialogFragment"
        private const val HOST_HOME = "home"
        private const val HOST_HOME_CHAT = "home-chat"
        private const val HOST_HISTORY = "history"
        private const val QUERY_TAB = "tab"
    }
}
