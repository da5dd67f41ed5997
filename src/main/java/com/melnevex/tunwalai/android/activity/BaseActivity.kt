/*
 * Base for the app's activities: it applies the stored night-mode choice to the context before it
 * is attached, reports the screen name on start, and hides the keyboard when a touch lands outside
 * the focused text field. A purchase-status receiver is registered in onCreate and unregistered in
 * onDestroy; a success broadcast refreshes balance and VIP data, and a failure shows a toast. Each
 * onResume waits for billing setup and then hands purchased items to claim workers chosen by item
 * type. While the activity is started, promotion-suggestion requests from the shared manager are
 * fetched and shown in a bottom sheet.
 */
package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.android.billingclient.api.Purchase
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.melnevex.shared.models.home.StoryType
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.TunwalaiBilling
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.balance.BalanceViewModel
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionBottomSheet
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionManager
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionModel
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionRequestModel
import com.melnevex.tunwalai.android.flow.vip.VIPViewModel
import com.melnevex.tunwalai.android.in_app.ClaimInAppEbookWorker
import com.melnevex.tunwalai.android.in_app.ClaimInAppVideoTicketWorker
import com.melnevex.tunwalai.android.in_app.ClaimInAppWorker
import com.melnevex.tunwalai.android.in_app.InAppStatus
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.viewmodel.GetPromotionSuggestionViewModel

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import timber.log.Timber

/**
 * Subclasses supply the screen name, initView and initValue; the lifecycle overrides below call
 * super first.
 */
@StabilityInferred(parameters = 0)
abstract class BaseActivity : AppCompatActivity() {
    /** Public, not protected: UpdateProfileObserver, no subclass, adds the main screen's profile request to it. */
    @JvmField
    val compositeDisposable = CompositeDisposable()
    private val tunwalaiBilling: TunwalaiBilling by inject()
    /**
     * Koin resolves this lazily with a false parameter; the purchase receiver calls its
     * refreshBalance on success.
     */
    private val balanceViewModel: BalanceViewModel by viewModel(parameters = { parametersOf(false) })
    private val vipViewModel: VIPViewModel by viewModel()

    private val translucentLoadingDelegate = translucentLoadingDialog()
    private val baseTranslucentLoadingDialog: TranslucentLoadingDialog by translucentLoadingDelegate

    private val _onPurchaseSuccessLiveEvent = MutableLiveData<Purchase>()
    /**
     * Its shouldShowPromotionSuggestion flow is collected in onCreate, and resetState is called
     * for each non-null request once that request has been handled.
     */
    val promotionSuggestionManager: PromotionSuggestionManager by inject()
    private val getPromotionSuggestionViewModel : GetPromotionSuggestionViewModel by viewModel()

    private val onPurchaseSuccessLiveEvent: LiveData<Purchase>
        get() = _onPurchaseSuccessLiveEvent

    /**
     * Log Tracking screen analytics at each activities.
     *
     * @return Screen Name.
     */
    abstract fun getScreenName(): String

    /**
     * Stays null until getTracker first builds it, and is then reused.
     */
    private var mTracker: Tracker? = null
    /**
     * Subclasses can override this with false to keep the keyboard open when the user touches
     * outside the focused EditText.
     */
    open var autoHideKeyboard = true

    abstract fun initView()
    abstract fun initValue()
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = true
        // The same transition pair is applied again in finish when the activity is not the task
        // root.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_down)

        val isNightMode = NightModeUtils.isNightMode()
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        // Dark status-bar icons are used in day mode and light icons in night mode, so the icons
        // contrast with the bar.
        windowInsetsController.isAppearanceLightStatusBars = !isNightMode

        val filter = IntentFilter().apply {
            addAction("ACTION_PURCHASE_STATUS")
        }
        // The receiver property is declared further down, but property initializers run at
        // construction, so it already exists here; not exported means other apps cannot deliver
        // this action to it.
        ContextCompat.registerReceiver(this, inappStatusReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        lifecycleScope.launch {
            // The block starts each time the activity reaches STARTED and is cancelled on stop, so
            // suggestions are only fetched and shown while the activity is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Activities that implement the marker interface never collect suggestions.
                if (this@BaseActivity is BackForPromotionSuggestion) return@repeatOnLifecycle

                promotionSuggestionManager.shouldShowPromotionSuggestion.collect { promotionSuggestion ->
                    promotionSuggestion?.let {
                        getPromotionSuggestionList(it.storyType,it)

                        // collect in getPromotionSuggestionList suspends, so the reset runs only
                        // after that fetch flow has finished.
                        promotionSuggestionManager.resetState(it.storyType)
                    }
                }
            }
        }
    }

    /**
     * The fetch uses the request's storyType, while the sheet uses the storyType parameter; the
     * only caller passes the same value for both.
     */
    private suspend fun getPromotionSuggestionList(storyType : StoryType,promotionSuggestion : PromotionSuggestionRequestModel) {
        getPromotionSuggestionViewModel.getPromotionSuggestionList(promotionSuggestion.storyType,promotionSuggestion.categoryId).collect { result ->
            when(result) {
                is Result.Success -> {
                    // An empty or missing result shows nothing.
                    if(!result.data.isNullOrEmpty()) {
                        showBottomSheetPromotionSuggestion(storyType,promotionSuggestion.categoryId,result.data)
                    }
                }
                is Result.Error -> Timber.w(result.throwable)
                is Result.Loading -> Unit
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        // The callback is registered again on every resume, and the claim pass runs from it once
        // billing setup is finished.
        tunwalaiBilling.setOnSetupFinished {
            lifecycleScope.launch {
                // Entries with any status other than Purchased are skipped; each purchased one is
                // serialized to JSON and queued with a worker picked by its type string.
                tunwalaiBilling.getClaimPurchaseInfo().forEach { info ->
                    when(val purchaseStatus = info.purchaseStatus) {
                        is PurchaseStatus.Purchased -> {
                            val purchasePayload = Gson().toJson(purchaseStatus.purchase)
                            when (info.type) {
                                "coin" -> {
                                    ClaimInAppWorker.enqueuePurchase(
                                        this@BaseActivity,
                                        purchasePayload
                                    )
                                }
                                "videotickets" -> {
                                    ClaimInAppVideoTicketWorker.enqueuePurchase(
                                        this@BaseActivity,
                                        purchasePayload
                                    )
                                }
                                else -> {
                                    ClaimInAppEbookWorker.enqueuePurchase(
                                        this@BaseActivity,
                                        purchasePayload
                                    )
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Billing handles the result first; the framework's handling runs only when billing
        // returns false.
        if (!tunwalaiBilling.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun finish() {
        super.finish()
        // When this activity is the task root, finishing closes the task, so the slide-out
        // animation is only set for activities above the root.
        if (!isTaskRoot) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_down)
        }
    }

    @SuppressLint("VisibleForTests")
    private fun tagScreenAnalytic() {
        val tracker = getTracker()
        tracker.setScreenName(getScreenName())
        tracker.send(
            HitBuilders.ScreenViewBuilder()
                .setCustomDimension(1, "TUNWALAI_202")
                .build()
        )
    }

    /**
     * Synchronized so that concurrent first calls cannot create two trackers.
     */
    @SuppressLint("VisibleForTests")
    @Synchronized
    private fun getTracker(): Tracker {
        if (mTracker == null) {
            val analytics = GoogleAnalytics.getInstance(this)
            mTracker = analytics.newTracker(R.xml.global_tracker)
        }
        return mTracker!!
    }

    public override fun onStart() {
        super.onStart()
        // An empty screen name skips both the analytics hit and the Crashlytics breadcrumb.
        if (getScreenName().isEmpty()) {
            return
        }
        GATrackingController.getInstant().tagScreenAnalytic(this, getScreenName())
        FirebaseCrashlytics.getInstance().log("""Screen : ${getScreenName()}""")
    }

    public override fun attachBaseContext(newBase: Context) {
        // The wrapped context carries the app's night setting, so resources load for that mode
        // rather than the system one.
        super.attachBaseContext(setupTheme(newBase))
    }

    private fun setupTheme(context: Context): Context {
        val resources = context.resources
        val uiMode = if(NightModeUtils.isNightMode()) {
            // Setting the global AppCompat default as well keeps the delegate's mode in line with
            // the configuration built below.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            Configuration.UI_MODE_NIGHT_YES
        }else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            Configuration.UI_MODE_NIGHT_NO
        }

        val configuration = Configuration(resources.configuration)
        // The inverted mask clears only the night bits and keeps the UI-type bits, then the chosen
        // value is ORed in; with the system in night mode and the app set to day, the result has
        // UI_MODE_NIGHT_NO and the same UI type.
        configuration.uiMode = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or uiMode
        return context.createConfigurationContext(configuration)
    }

    /***
     * Detect when user's touch outside the EditText and hideKeyboard().
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val view = currentFocus
        if (autoHideKeyboard && view != null) {
            // Only up and move events on a focused EditText are checked, and EditText subclasses
            // from the android.webkit package are excluded.
            if ((ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE) && view is EditText && !view.javaClass
                    .name.startsWith("android.webkit.")
            ) {
                val scrcoords = IntArray(2)
                view.getLocationOnScreen(scrcoords)
                // Subtracting the view's screen position and adding its left edge converts the
                // touch into parent coordinates. For example, with left 20, screen x 120 and rawX
                // 110, x is 10, which is below left, so the keyboard is hidden.
                val x = ev.rawX + view.left - scrcoords[0]
                val y = ev.rawY + view.top - scrcoords[1]
                if (x < view.left || x > view.right || y < view.top || y > view.bottom) {
                    hideKeyboard(this)
                    view.clearFocus()
                }
            }
        }
        // The event is always passed on, so hiding the keyboard does not consume the touch.
        return super.dispatchTouchEvent(ev)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home (up) button simply finishes the activity.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }


    public override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; clear disposes every subscription added to
        // compositeDisposable.
        unregisterReceiver(inappStatusReceiver)
        compositeDisposable.clear()
    }

    private val inappStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing intent or extra gives null, which falls into the empty branches below.
            val purchaseStatus =
                intent?.let {
                    IntentCompat.getSerializableExtra(
                        it,
                        "EXTRA_PURCHASE_STATUS",
                        InAppStatus::class.java
                    )
                }
            when (intent?.action) {
                "ACTION_PURCHASE_STATUS" -> {
                    when (purchaseStatus) {
                        InAppStatus.Success -> {
                            balanceViewModel.refreshBalance()
                            vipViewModel.refreshVIP()
                        }
                        InAppStatus.Failed -> {
                            // The toast shows the message string the broadcaster put in the extra.
                            val exception = intent.getStringExtra("EXTRA_PURCHASE_EXCEPTION")
                            Toast.makeText(this@BaseActivity, exception, Toast.LENGTH_SHORT).show()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    companion object {
        @Suppress("unused")
        const val ACTION_PURCHASE_DIALOG_CLOSED = "ACTION_PURCHASE_DIALOG_CLOSED"
        /**
         * A null activity does nothing; the decor view's application window token lets the
         * keyboard be hidden whichever view has focus.
         */
        fun hideKeyboard(activity: Activity?) {
            if (activity != null) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(activity.window.decorView.applicationWindowToken, 0)
            }
        }
    }

    private fun showBottomSheetPromotionSuggestion(storyType: StoryType,categoryId:Int,promotionSuggestionList : List<PromotionSuggestionModel>) {
        val bottomSheetPromotionSuggestion = PromotionSuggestionBottomSheet.newInstance(storyType,categoryId,promotionSuggestionList)
        // The tag names the fragment in the support fragment manager.
        bottomSheetPromotionSuggestion.show(supportFragmentManager, "PromotionSuggestionBottomSheet")
    }
    /**
     * Marker interface; activities that implement it opt out of promotion suggestions in onCreate.
     */
    interface BackForPromotionSuggestion
}
