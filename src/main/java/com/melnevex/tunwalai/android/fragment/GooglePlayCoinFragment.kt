/*
 * Runs the Google Play coin top-up screen. When the activity-scoped InAppPaymentViewModel reports
 * InAppSetupState.Success, the fragment loads the price list, stores it through the view model,
 * shows the enabled products in GooglePlayTopupAdapter, and loads claim info keyed by productId.
 * Tapping a product checks its purchase status and then starts the purchase flow, shows a pending
 * notice, or queues the purchase as JSON through ClaimInAppWorker. Claim info is reloaded on
 * purchase-status broadcasts and on activity result 136. The broadcast receiver is only registered
 * while the view exists.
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
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.melnevex.shared.models.AddCoinModel
import com.melnevex.shared.models.ClaimPurchaseInfo
import com.melnevex.shared.models.GooglePriceModel
import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.CoinUseHistoryActivity
import com.melnevex.tunwalai.android.activity.payment.InAppPaymentViewModel
import com.melnevex.tunwalai.android.activity.payment.InAppSetupState
import com.melnevex.tunwalai.android.adapter.GooglePlayTopupAdapter
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.FragmentCoinTopupBinding
import com.melnevex.tunwalai.android.dialog.DetailBottomSheetDialogFragment
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.in_app.ClaimInAppWorker
import com.melnevex.tunwalai.android.in_app.InAppStatus
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

class GooglePlayCoinFragment : BasePlaybaseCoinFragmentV2() {

  companion object {
    const val KEY_PAYMENT_MODEL = "key_payment_model"
    private const val ARG_USE_DARK_THEME = "arg_use_dark_theme"

    /**
     * Both values go into the arguments bundle, which mModel and useDarkTheme read lazily on first
     * access.
     */
    fun newInstance(model: PaymentListModel, useDarkTheme: Boolean = false) =
      GooglePlayCoinFragment()
        .apply {
          arguments = Bundle().apply {
            putParcelable(KEY_PAYMENT_MODEL, model)
            putBoolean(ARG_USE_DARK_THEME, useDarkTheme)
          }
        }
  }

//region Variable
  private lateinit var binding: FragmentCoinTopupBinding

  // Blocks repeated price clicks for a short while
  private var isDelayPerformButton: Boolean = false

  /**
   * Bound to the main looper so the delayed reset of isDelayPerformButton runs on the UI thread.
   */
  private val handler by lazy { Handler(Looper.getMainLooper()) }

  /**
   * Null when there are no arguments or no parcelable under KEY_PAYMENT_MODEL, and then the topup
   * type text falls back to "Google Play".
   */
  private val mModel: PaymentListModel? by lazy {
    arguments?.let { BundleCompat.getParcelable(it, KEY_PAYMENT_MODEL, PaymentListModel::class.java) }
  }

  private val mAdapter = GooglePlayTopupAdapter()

  private val inAppPaymentViewModel: InAppPaymentViewModel by activityViewModels()

  private val gson: Gson by lazy { Gson() }

  private val mLoading: TranslucentLoadingDialog by translucentLoadingDialog()
  /**
   * Defaults to false when the fragment was created without arguments.
   */
  private val useDarkTheme by lazy { arguments?.getBoolean(ARG_USE_DARK_THEME) ?: false }

//endregion

//region Theme

  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val baseInflater = super.onGetLayoutInflater(savedInstanceState)
    if (!useDarkTheme) return baseInflater

    // Force night mode for this fragment's views
    val configuration = Configuration(baseInflater.context.resources.configuration).apply {
      // The inverted mask clears only the night bits, so the UI mode type bits are kept, and then
      // NIGHT_YES is set.
      uiMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_YES
    }
    val nightContext = baseInflater.context.createConfigurationContext(configuration)
    val themeResId = baseInflater.context.resolveThemeResId()
    // Wrapping the night configuration context in the theme makes inflated views resolve night
    // resources. cloneInContext keeps the original inflater but swaps its context.
    val themedContext = ContextThemeWrapper(nightContext, themeResId)
    return baseInflater.cloneInContext(themedContext)
  }

//endregion  

//region  OnCreate
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentCoinTopupBinding.inflate(inflater, container, false)
    return binding.root
  }

  @SuppressLint("WrongConstant")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
    // Paired with unregisterReceiver in onDestroyView, so the receiver lives only as long as the
    // view. RECEIVER_NOT_EXPORTED stops the receiver from accepting broadcasts from other apps.
    ContextCompat.registerReceiver(
      requireContext(),
      purchaseStatusReceiver,
      IntentFilter().apply {
        addAction("ACTION_PURCHASE_STATUS")
      },
      ContextCompat.RECEIVER_NOT_EXPORTED
    )
    // Result.Loading shows the loading dialog, and any other result dismisses it.
    inAppPaymentViewModel.setOnLaunchPurchaseFlowCallback {
      if (it is Result.Loading) mLoading.show()
      else mLoading.dismiss()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    requireContext().unregisterReceiver(purchaseStatusReceiver)
  }

  @SuppressLint("SetTextI18n")
  private fun initView() {
    with(binding) {
      textViewDescLink.setOnClickListener {
        Util.launchChromeCustomTabIfSupported(
          requireContext(), getString(R.string.api_ecoins_help)
        )
      }

      // The subtitle, description, link and topup type views are hidden, although the link
      // listener and the type text are still set.
      textViewSubtitle.gone()
      textViewDesc.gone()
      textViewDescLink.gone()

      textViewTopupTypeTitle.gone()
      textViewTopupType.gone()
      textViewTopupType.text = mModel?.title ?: "Google Play"

      recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
      recyclerView.adapter = mAdapter

      viewLifecycleOwner.lifecycleScope.launch {
        // Collection starts each time the view reaches CREATED. Every Success emission reloads
        // the price list and the claim info.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
          inAppPaymentViewModel.inAppSetupState.collect { setupState ->
            if (setupState is InAppSetupState.Success) {
              addPriceToFragment()
              getClaimPurchaseInfo()
            }
          }
        }
      }

      textViewHistory.setOnClickListener {
        startActivity(CoinUseHistoryActivity.createIntent(requireContext(), useDarkTheme))
      }
    }
  }

  private fun addPriceToFragment() {
    // isAdded is checked both before the launch and after the suspending calls, because the
    // fragment can detach while the price list is loading.
    if (!isAdded) return
    lifecycleScope.launch {
      val response = inAppPaymentViewModel.getInAppPriceList()
      // A Result.Error shows its message as a toast. Any other non-success result, such as
      // Loading, ends the load without a message.
      if (response !is Result.Success) {
        if (response is Result.Error) toast(response.throwable.message ?: "Error")
        return@launch
      }
      // The list is stored even if the fragment detaches before the next check. It is only shown
      // while the fragment is added.
      inAppPaymentViewModel.insertInAppPriceList(response.data)
      if (!isAdded) return@launch
      setListInApp(response.data)
    }
  }

  private fun setListInApp(googlePriceList: List<GooglePriceModel>) {
    val listAddCoinModel = arrayListOf<AddCoinModel>()
    googlePriceList.forEach { googlePrice ->
      val productName = googlePrice.productName.orEmpty()
      val description = "" + googlePrice.description.orEmpty()
      val vipDescription = googlePrice.vipDescription.orEmpty()
      val imageUrl = googlePrice.imageUrl.orEmpty()
      val isLifeTimeVip = googlePrice.isLifeTimeVip ?: false
      val totalCoin = Util.getCommarFormat(googlePrice.totalCoin)
      val price = Util.getCommarFormat(googlePrice.price) + " บาท"
      // Only products with isEnable == true are shown, so null or false entries are skipped. For
      // example, three prices where one has isEnable null give the adapter two rows.
      if (googlePrice.isEnable == true) listAddCoinModel.add(
        AddCoinModel(
          price,
          totalCoin,
          description,
          vipDescription,
          imageUrl,
          productName,
          isLifeTimeVip,
        )
      )
    }
    mAdapter.setData(listAddCoinModel)
    // The listener is set again on every reload. A click marks the row as selected before the
    // purchase status is checked.
    mAdapter.setOnItemClickListener(object : OnItemClickListener<AddCoinModel> {
      override fun onItemClick(position: Int, item: AddCoinModel) {
        mAdapter.select(position)
        onPriceClick(item.productId)
      }
    })
  }

  /**
   * The whole map is replaced on each load, never merged, so the latest claim info response wins.
   */
  private var mapClaimPurchaseInfo: MutableMap<String, ClaimPurchaseInfo?> = mutableMapOf()

  private fun getClaimPurchaseInfo() {
    // viewLifecycleOwner throws when there is no view, so the method returns early, for example
    // when a broadcast or result arrives after the view is destroyed.
    if (view == null) return
    // Failures from getClaimPurchaseInfo are logged through Timber and do not crash the app.
    viewLifecycleOwner.lifecycleScope.launch(CoroutineExceptionHandler { _, throwable -> Timber.w(throwable) }) {
      val claimPurchaseInfoList = inAppPaymentViewModel.getClaimPurchaseInfo("coin")
      // associateBy keeps the last entry for a repeated productId. For example, two entries for
      // "p1" leave only the second one in the map.
      mapClaimPurchaseInfo = claimPurchaseInfoList.associateBy { it.productId }.toMutableMap<String, ClaimPurchaseInfo?>()
      mAdapter.setClaimPurchaseInfo(mapClaimPurchaseInfo)
    }
  }

  fun onPriceClick(productId: String) {
    // The coroutine waits until the fragment is resumed. The flag check and set happen inside it,
    // but the reset is posted at click time. For example, a click at 0 s blocks a second click at
    // 1 s, and the flag clears at 2 s.
    lifecycleScope.launchWhenResumed {
      if (isDelayPerformButton) return@launchWhenResumed
      isDelayPerformButton = true
      // A null status does nothing.
      when (val status = inAppPaymentViewModel.getPurchaseStatus(productId)) {
        is PurchaseStatus.UnspecifiedState -> {
          // The adapter state for this product is cleared before the new purchase flow starts.
          onClearInAppState(productId)
          launchPurchaseFlow(productId)
        }

        is PurchaseStatus.Pending -> {
          val detailBottomSheetDialogFragment = DetailBottomSheetDialogFragment.newInstance(
            title = getString(R.string.pending_purchase_title),
            detail = getString(R.string.pending_purchase_content)
          )
          detailBottomSheetDialogFragment.show(
            childFragmentManager, "DetailBottomSheetDialogFragment"
          )
        }

        is PurchaseStatus.Purchased -> {
          // An already purchased product is not bought again. Its purchase is serialized with Gson
          // and passed to ClaimInAppWorker.enqueuePurchase.
          val purchaseJson = gson.toJson(status.purchase)
          ClaimInAppWorker.enqueuePurchase(requireContext(), purchaseJson)
        }

        null -> {}
      }
    }
    handler.postDelayed({ isDelayPerformButton = false }, 2000L)
  }

  private fun launchPurchaseFlow(productId: String) {
    // The loading dialog for this call is driven by the callback set in onViewCreated.
    lifecycleScope.launch {
      inAppPaymentViewModel.launchPurchaseFlow(requireActivity(), productId)
    }
  }

  private fun onClearInAppState(productId: String) {
    mAdapter.clearState(productId)
  }
//endregion

  private val purchaseStatusReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      when (intent?.action) {
        "ACTION_PURCHASE_STATUS" -> {
          // API 33 and higher use the typed getSerializableExtra. Older versions cast the value,
          // which gives null when the extra is missing or of another type.
          val status =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
              intent.getSerializableExtra("EXTRA_PURCHASE_STATUS", InAppStatus::class.java)
            } else {
              @Suppress("DEPRECATION")
              intent?.getSerializableExtra("EXTRA_PURCHASE_STATUS") as? InAppStatus
            }
          when (status) {
            // Success, Pending and Failed all refresh the claim info, and any other status or
            // action is ignored.
            InAppStatus.Success, InAppStatus.Pending, InAppStatus.Failed -> {
              getClaimPurchaseInfo()
            }

            else -> {}
          }
        }

        else -> {}
      }
    }

  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only request code 136 triggers a claim info reload.
    if (requestCode == 136) getClaimPurchaseInfo()
  }
}
