/*
 * Shows VIP price tiers in a list and starts or resumes their purchase. When in-app billing setup
 * reports success, it loads the tiers for the stored user id and the claim info keyed by product
 * id into the adapter. A broadcast receiver, live between onViewCreated and onDestroyView, reloads
 * claim info whenever a purchase status arrives. Clicking a tier checks its purchase status and
 * then launches billing, shows a pending notice, or hands the purchase as JSON to a claim worker.
 * A creation argument can force a night-mode inflater, and the VIP status stream turns purchase
 * buttons off for super VIP.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.vip.VipPriceTierDisplayedModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.payment.InAppSetupState
import com.melnevex.tunwalai.android.adapter.ListTopUpPriceAdapter
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.controller.vip.VIPController
import com.melnevex.tunwalai.android.databinding.FragmentTopUpStoreVipBinding
import com.melnevex.tunwalai.android.dialog.DetailBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.payment.TopupStoreVipViewModel
import com.melnevex.tunwalai.android.flow.profile.data.VIPType
import com.melnevex.tunwalai.android.in_app.ClaimInAppWorker
import com.melnevex.tunwalai.android.in_app.InAppStatus
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.viewmodel.TopUpStoreViewModel

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class TopUpStoreVipFragment : BaseFragment() {
  companion object {
    private const val ARG_USE_DARK_THEME = "arg_use_dark_theme"

    /**
     * Keeps the flag in the arguments Bundle, so it survives the framework recreating the
     * fragment; useDarkTheme reads it lazily and falls back to false when no arguments were set.
     */
    fun newInstance(useDarkTheme: Boolean): TopUpStoreVipFragment {
      return TopUpStoreVipFragment().also {
        it.arguments = Bundle().apply {
          putBoolean(ARG_USE_DARK_THEME, useDarkTheme)
        }
      }
    }
  }

  lateinit var binding: FragmentTopUpStoreVipBinding
  private var isLoading = false
  /**
   * Scoped to the parent fragment, so this fragment must be hosted inside one;
   * requireParentFragment throws otherwise.
   */
  private val parentViewModel by viewModels<TopUpStoreViewModel>(ownerProducer = { requireParentFragment() })
  private val topupStoreVipViewModel by viewModel<TopupStoreVipViewModel>()

  var mAdapter = ListTopUpPriceAdapter()

  private val useDarkTheme by lazy {
    arguments?.getBoolean(ARG_USE_DARK_THEME) ?: false
  }

  private val purchaseStatusReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      when (intent?.action) {
        "ACTION_PURCHASE_STATUS" -> {
          // The safe cast yields null for a missing or non-InAppStatus extra, which matches no
          // branch below and triggers no refresh.
          val inAppStatus = intent.getSerializableExtra("EXTRA_PURCHASE_STATUS") as? InAppStatus
          // Success, Pending and Failed all reload claim info; any other status is ignored.
          if (inAppStatus == InAppStatus.Success || inAppStatus == InAppStatus.Pending || inAppStatus == InAppStatus.Failed) {
            getClaimPurchaseInfo()
          }
        }
      }
    }
  }

  fun getClaimPurchaseInfo() {
    // viewLifecycleOwner throws when there is no view, so calls made before the view exists or
    // after it is destroyed do nothing.
    if (view != null) {
      // Errors from loading claim info are only printed, so the adapter keeps its previous map.
      viewLifecycleOwner.lifecycleScope.launch(CoroutineExceptionHandler { _, th -> th.printStackTrace() }) {
        // Keyed by productId; if two entries share an id, toMap keeps the later one, so entries A
        // and B with the same product "x" leave only B under "x".
        topupStoreVipViewModel.getClaimPurchaseInfo().map {
          it.productId to it
        }.toMap().also {
          mAdapter.setClaimPurchaseInfo(it.toMutableMap())
        }
      }
    }
  }

  /**
   * Provides a dark-themed LayoutInflater when [useDarkTheme] is true; otherwise returns
   * the default inflater unchanged. The dark inflater is cloned with a night-mode
   * configuration so inflated views pick up night resource qualifiers.
   */
  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val defaultInflater = super.onGetLayoutInflater(savedInstanceState)
    if (!useDarkTheme) return defaultInflater
    val darkConfig = Configuration(defaultInflater.context.resources.configuration).apply {
      // Clears only the night bits and sets NIGHT_YES, keeping the other uiMode bits; for example
      // TYPE_NORMAL with NIGHT_NO becomes TYPE_NORMAL with NIGHT_YES.
      uiMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_YES
    }
    val darkContext = defaultInflater.context.createConfigurationContext(darkConfig)
    // Apply the theme resolved from the original context on top of the dark configuration.
    val wrappedContext = ContextThemeWrapper(darkContext, defaultInflater.context.resolveThemeResId())
    return defaultInflater.cloneInContext(wrappedContext)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The layoutInflater property is the one the framework builds through onGetLayoutInflater, so
    // the dark configuration applies to this binding.
    binding = FragmentTopUpStoreVipBinding.inflate(layoutInflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
    initValue()

    // Not exported, so only broadcasts sent from inside this app reach the receiver; it is paired
    // with the unregister in onDestroyView.
    ContextCompat.registerReceiver(requireContext(), purchaseStatusReceiver, IntentFilter().apply {
      addAction("ACTION_PURCHASE_STATUS")
    }, ContextCompat.RECEIVER_NOT_EXPORTED)

    viewLifecycleOwner.lifecycleScope.launchWhenCreated {
      // Each Success emission reloads both the price list and the claim info; other setup states
      // leave the screen as it is.
      topupStoreVipViewModel.inAppSetupState.collect { inAppState ->
        when (inAppState) {
          is InAppSetupState.Success -> {
            getPriceList()
            getClaimPurchaseInfo()
          }

          else -> {}
        }
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    requireContext().unregisterReceiver(purchaseStatusReceiver)
  }

  private fun initView() {
      binding.textViewDescLink.setOnClickListener {
        Util.launchChromeCustomTabIfSupported(requireContext(), getString(R.string.vip_description_link))
      }

      binding.imgPromotionBottom.setOnClickListener {
          // Switches the parent's tab selection to index 0 via the shared parent view model.
          parentViewModel.selectTab(0)
      }
  }

  private fun initValue() {
    isLoading = false
    viewLifecycleOwner.lifecycleScope.launchWhenCreated {
      VIPController.vipStatus.collect {
        // Super VIP users see purchase buttons disabled; every other VIP type keeps them enabled.
        mAdapter.setShouldEnabledPurchaseButton(it.type != VIPType.SUPER_VIP)
        binding.textViewVip.text = it.getFullVipDescription()
      }
    }
  }

  fun getPriceList() {
    // Without a stored user id, nothing loads and the spinner is never shown.
    val userId = UserStorage.melnevexIdOrNull ?: return
    binding.progressBar.visibility = View.VISIBLE

    lifecycleScope.launch {
      // Error hides the title, Success shows it and fills the list, and the spinner stays visible
      // only while the latest result is Loading.
      topupStoreVipViewModel.getVipTierList(userId).collect { result ->
        if (result is Result.Error) {
          binding.textViewTitle.gone()
        } else if (result is Result.Success) {
          binding.textViewTitle.visible()
          setDataPriceList(result.data)
        }
        binding.progressBar.setVisibility(if (result is Result.Loading) View.VISIBLE else View.GONE)
      }
    }
  }

  /**
   * Each call resubmits the items and sets the click listener, layout manager and adapter again on
   * the same adapter instance.
   */
  fun setDataPriceList(items: List<VipPriceTierDisplayedModel>) {
    mAdapter.submitList(items)
    mAdapter.setOnItemClickListener(object : OnItemClickListener<VipPriceTierDisplayedModel> {
      override fun onItemClick(position: Int, model: VipPriceTierDisplayedModel) {
        onPurchaseVipClicked(model)
      }
    })
    binding.recyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    binding.recyclerView.adapter = mAdapter
  }

  private fun onPurchaseVipClicked(model: VipPriceTierDisplayedModel) {
    lifecycleScope.launch {
      // UnspecifiedState starts a new billing flow, Pending only informs the user, and Purchased
      // hands the existing purchase to the claim worker.
      when (val status = topupStoreVipViewModel.getPurchaseStatus(model.bundledProduct)) {
        is PurchaseStatus.UnspecifiedState -> launchPurchaseFlow(model.bundledProduct)
        is PurchaseStatus.Pending -> {
          DetailBottomSheetDialogFragment.newInstance(
            getString(R.string.vip_payment_pending_title),
            getString(R.string.vip_payment_pending_message)
          ).show(childFragmentManager, "DetailBottomSheetDialogFragment")
        }
        is PurchaseStatus.Purchased -> {
          // The purchase is serialized with Gson because the worker receives it as a JSON string.
          val json = Gson().toJson(status.purchase)
          ClaimInAppWorker.enqueuePurchase(requireContext(), json)
        }
      }
    }
  }

  private fun launchPurchaseFlow(productId: String) {
    lifecycleScope.launch {
      topupStoreVipViewModel.launchPurchaseFlow(requireActivity(), productId)
    }
  }
}
