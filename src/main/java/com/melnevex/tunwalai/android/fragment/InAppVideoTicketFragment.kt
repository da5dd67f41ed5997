/*
 * Shows video ticket products for in-app purchase and routes taps on them by each product's
 * purchase status. A setup Success from the activity-scoped view model loads the price list into
 * one state flow and the claim info into a map flow. The two flows are combined so each listed
 * model carries the purchase status found for its product name, and VideoTicketPriceListCollector
 * renders the result. A non-exported broadcast receiver, registered for the life of the view,
 * refreshes the claim info when a purchase ends in Success, Pending or Failed. Taps are throttled
 * by a flag that is cleared two seconds later on the main thread.
 */
package com.melnevex.tunwalai.android.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.melnevex.shared.models.ClaimPurchaseInfo
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.VideoTicketTopupModel
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.CoinUseHistoryActivity
import com.melnevex.tunwalai.android.activity.payment.InAppPaymentViewModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import com.melnevex.tunwalai.android.databinding.FragmentCoinTopupBinding
import com.melnevex.tunwalai.android.dialog.DetailBottomSheetDialogFragment
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.payment.VideoTicketTopupAdapter
import com.melnevex.tunwalai.android.in_app.ClaimInAppVideoTicketWorker
import com.melnevex.tunwalai.android.in_app.InAppStatus
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Its arguments come from newInstance: a PaymentListModel under KEY_PAYMENT_MODEL and a dark-theme
 * flag that can force the views into night mode regardless of the system setting.
 */
class InAppVideoTicketFragment : BasePlaybaseCoinFragmentV2() {

    /**
     * Assigned in onCreateView and read by both collectors, so nothing may touch it before the
     * view exists.
     */
    internal lateinit var binding: FragmentCoinTopupBinding

    /**
     * True while a price tap is being handled or within two seconds of one; further taps in that
     * window are dropped.
     */
    private var isDelayPerformButton = false
    /**
     * Bound to the main looper, so the delayed reset of isDelayPerformButton runs on the UI
     * thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Null when the fragment has no arguments or the parcelable is missing; it is read once on
     * first access, so arguments must be set before then.
     */
    private val mModel: PaymentListModel? by lazy {
        arguments?.let { arguments ->
            BundleCompat.getParcelable(
                arguments,
                KEY_PAYMENT_MODEL,
                PaymentListModel::class.java
            )
        }
    }

    /**
     * Internal so VideoTicketPriceListCollector can submit lists to it; it lives as long as the
     * fragment, not the view.
     */
    internal val mAdapter = VideoTicketTopupAdapter()

    /**
     * Scoped to the host activity, so any other fragment of the same activity that requests this
     * type gets the same instance.
     */
    internal val inAppPaymentViewModel: InAppPaymentViewModel by activityViewModels()

    /**
     * Raw price list state: Idle until addPriceToFragment sets Loading and then the load result.
     */
    private val videoTicketInAppPriceListUIState =
        MutableStateFlow<UIState<List<VideoTicketTopupModel>>>(UIState.Idle)
    /**
     * Claim info keyed by productId; it stays empty until getClaimPurchaseInfo finishes, so every
     * product shows UnspecifiedState at first.
     */
    private val claimPurchaseInfoMap =
        MutableStateFlow<Map<String, ClaimPurchaseInfo>>(emptyMap())

    /**
     * Recomputes whenever either source emits, so a new claim map re-tags the current list without
     * reloading prices.
     */
    private val displayedVideoTicketPriceListUIState = combine(
        videoTicketInAppPriceListUIState,
        claimPurchaseInfoMap
    ) { uiState, claimPurchaseInfoMap ->
        when (uiState) {
            is UIState.Data -> {
                // The lookup matches productName against the productId keys; for example, a model
                // named "a" with a Pending claim entry "a" becomes Pending, while a model with no
                // entry gets UnspecifiedState.
                val list = uiState.data.map { videoTicketTopupModel ->
                    val purchaseStatus =
                        claimPurchaseInfoMap[videoTicketTopupModel.productName]?.purchaseStatus
                            ?: PurchaseStatus.UnspecifiedState
                    videoTicketTopupModel.copy(purchaseStatus = purchaseStatus)
                }
                UIState.Data(list)
            }

            is UIState.Error -> UIState.Error(uiState.throwable)
            is UIState.Loading, UIState.Idle -> uiState
        }
    }

    /**
     * Shown while the purchase flow callback reports Loading and dismissed on any other result.
     */
    private val mLoading by translucentLoadingDialog()
    /**
     * False when there are no arguments or the flag was never set.
     */
    private val useDarkTheme by lazy {
        arguments?.getBoolean(ARG_USE_DARK_THEME) ?: false
    }

    /**
     * Skipped when there is no view, because viewLifecycleOwner throws then. The load runs in the
     * view scope, so it is cancelled with the view, and a failure is only logged and leaves the
     * previous map in place.
     */
    internal fun getClaimPurchaseInfo() {
        if (view != null) {
            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                Timber.w(throwable)
            }
            viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
                val list = inAppPaymentViewModel.getClaimPurchaseInfo("videotickets")
                // If two entries share a productId, associateBy keeps the last one.
                val map = list.associateBy { it.productId }
                claimPurchaseInfoMap.emit(map)
            }
        }
    }

    /**
     * Only refreshes the claim info; the price list is not reloaded.
     */
    private val purchaseStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Other actions and a null intent match no branch and have no effect.
            when (intent?.action) {
                "ACTION_PURCHASE_STATUS" -> {
                    intent?.let {
                        // API 33 added the type-checked getSerializableExtra; older versions use
                        // the untyped call with a safe cast, so a missing extra or one of another
                        // type becomes null and is ignored.
                        val inAppStatus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getSerializableExtra(
                                "EXTRA_PURCHASE_STATUS",
                                InAppStatus::class.java
                            )
                        } else {
                            it.getSerializableExtra("EXTRA_PURCHASE_STATUS") as? InAppStatus
                        }
                        // Any other status, or null, leaves the claim map unchanged.
                        if (inAppStatus == InAppStatus.Success
                            || inAppStatus == InAppStatus.Pending
                            || inAppStatus == InAppStatus.Failed
                        ) {
                            getClaimPurchaseInfo()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so each view instance registers and
        // unregisters the receiver once.
        requireContext().unregisterReceiver(purchaseStatusReceiver)
    }

    /**
     * When dark theme is requested, returns an inflater whose context forces night mode, so
     * night-qualified resources and the theme from resolveThemeResId apply to this fragment's
     * views only.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val baseInflater = super.onGetLayoutInflater(savedInstanceState)
        if (!useDarkTheme) return baseInflater

        val darkConfig = Configuration(baseInflater.context.resources.configuration).apply {
            // Clears the night bits, sets night-yes and keeps the UI type bits; for example,
            // uiMode 0x11 (normal, night-no) becomes 0x21 (normal, night-yes).
            uiMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or
                Configuration.UI_MODE_NIGHT_YES
        }
        val darkContext = baseInflater.context.createConfigurationContext(darkConfig)
        val darkThemeResId = baseInflater.context.resolveThemeResId()
        return baseInflater.cloneInContext(ContextThemeWrapper(darkContext, darkThemeResId))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCoinTopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets up the views and the setup collector first, then the displayed-list collector, then
        // the receiver and the loading callback.
        initView()
        observe()
        // Not exported, so only broadcasts from this app reach it; onDestroyView removes it.
        ContextCompat.registerReceiver(
            requireContext(),
            purchaseStatusReceiver,
            IntentFilter().apply { addAction("ACTION_PURCHASE_STATUS") },
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Any Result other than Loading dismisses the dialog, so both success and failure end the
        // loading state.
        inAppPaymentViewModel.setOnLaunchPurchaseFlowCallback { result ->
            if (result is Result.Loading) {
                mLoading.show()
            } else {
                mLoading.dismiss()
            }
        }
    }

    fun observe() {
        // The combined flow does no work until this collect starts, and from then on it re-emits
        // on every change to either source until the view scope is cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            displayedVideoTicketPriceListUIState
                .collect(VideoTicketPriceListCollector(this@InAppVideoTicketFragment))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The header texts are hidden so that only the list and the progress bar show; the link
        // and history listeners below stay attached to the hidden views.
        binding.textViewTitle.gone()
        binding.textViewHistory.gone()
        binding.textViewDescLink.gone()
        binding.textViewDescLink.setOnClickListener {
            Util.launchChromeCustomTabIfSupported(
                requireContext(),
                getString(R.string.video_ticket_desc_link_url)
            )
        }
        binding.textViewSubtitle.gone()
        binding.textViewDesc.gone()
        binding.textViewTopupTypeTitle.gone()
        binding.textViewTopupType.gone()

        // Falls back to a fixed label when no model was passed or its title is null.
        val title = mModel?.title ?: "Google Play"
        binding.textViewTopupType.text = title

        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = mAdapter

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs while the view is at least CREATED and stops when the view is destroyed, so
            // each setup Success triggers another price and claim load.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                inAppPaymentViewModel.inAppSetupState.collect(InAppSetupStateCollector(this@InAppVideoTicketFragment))
            }
        }

        binding.textViewHistory.setOnClickListener {
            startActivity(Intent(requireContext(), CoinUseHistoryActivity::class.java))
        }

        mAdapter.setOnItemClickListener(object : OnItemClickListener<VideoTicketTopupModel> {
            override fun onItemClick(position: Int, t: VideoTicketTopupModel) {
                // The product name is passed as the productId used for the purchase status lookup.
                onPriceClick(t.productName)
            }
        })
    }

    /**
     * Uses the fragment's own scope rather than the view's, so a load started here keeps running
     * across view recreation; the isAdded check skips detached fragments.
     */
    internal fun addPriceToFragment() {
        if (!isAdded) return
        lifecycleScope.launch {
            // Loading is emitted first so that the collector shows the progress bar before the
            // request starts.
            videoTicketInAppPriceListUIState.emit(UIState.Loading)
            val result = inAppPaymentViewModel.getVideoTicketInAppPriceList()
            videoTicketInAppPriceListUIState.emit(result.toUIState())
        }
    }

    /**
     * Waits until the fragment is resumed before checking the status. The reset timer below starts
     * when this method is called, independent of when the coroutine's work ends.
     */
    fun onPriceClick(productId: String) {
        lifecycleScope.launchWhenResumed {
            if (isDelayPerformButton) return@launchWhenResumed
            isDelayPerformButton = true

            when (val purchaseStatus = inAppPaymentViewModel.getPurchaseStatus(productId)) {
                is PurchaseStatus.UnspecifiedState -> {
                    // Reloads the claim map before starting a new purchase, so the list reflects
                    // current statuses.
                    clearInAppItemState()
                    launchPurchaseFlow(productId)
                }

                is PurchaseStatus.Pending -> {
                    DetailBottomSheetDialogFragment.newInstance(
                        getString(R.string.bottom_sheet_purchase_on_pending_title),
                        getString(R.string.bottom_sheet_purchase_on_pending_desc)
                    ).show(childFragmentManager, "DetailBottomSheetDialogFragment")
                }

                is PurchaseStatus.Purchased -> {
                    // Serialized with Gson because enqueuePurchase takes the purchase as a JSON
                    // string.
                    val purchaseJson = Gson().toJson(purchaseStatus.purchase)
                    ClaimInAppVideoTicketWorker.enqueuePurchase(
                        requireContext(),
                        purchaseJson,
                    )
                }

                // A null status means nothing was found, and the tap does nothing.
                null -> Unit
            }
        }
        // Re-enable price clicks after a short delay
        handler.postDelayed({ isDelayPerformButton = false }, 2000L)
    }

    private fun launchPurchaseFlow(productId: String) {
        lifecycleScope.launch {
            // requireActivity throws if the fragment has been detached by the time the coroutine
            // runs.
            inAppPaymentViewModel.launchPurchaseFlowVideoTicket(requireActivity(), productId)
        }
    }

    private fun clearInAppItemState() {
        // Clearing amounts to reloading the claim map from the view model.
        getClaimPurchaseInfo()
    }

    companion object {

        private const val ARG_USE_DARK_THEME = "arg_use_dark_theme"

        const val KEY_PAYMENT_MODEL = "key_payment_model"

        /**
         * Builds the arguments that mModel and useDarkTheme read lazily; the dark theme is off
         * unless requested.
         */
        fun newInstance(model: PaymentListModel, useDarkTheme: Boolean = false) =
            InAppVideoTicketFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_PAYMENT_MODEL, model)
                    putBoolean(ARG_USE_DARK_THEME, useDarkTheme)
                }
            }
    }
}
