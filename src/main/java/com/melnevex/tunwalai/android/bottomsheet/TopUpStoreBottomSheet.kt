/*
 * Shows a full-height bottom sheet with a tabbed top-up store in a ViewPager2, opened on the tab
 * index given by its arguments. After the view is created it builds the tabs, then registers a
 * non-exported receiver for purchase broadcasts, which is unregistered in onDestroyView. Each
 * broadcast shows or hides a translucent loading dialog and may show an error toast or a success
 * dialog chosen from the product id. Confirming a success dialog, or a purchase-dialog-closed
 * broadcast, dismisses the sheet with state loss allowed.
 */
package com.melnevex.tunwalai.android.bottomsheet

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
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.fragment.app.viewModels
import com.android.billingclient.api.Purchase
import com.melnevex.tunwalai.android.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.melnevex.tunwalai.android.adapter.TopUpStorePagerAdapter
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.BottomSheetTopUpStoreBinding
import com.melnevex.tunwalai.android.dialog.DetailBottomSheetDialogFragment
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.in_app.InAppStatus
import com.melnevex.tunwalai.android.in_app.getProductId
import com.melnevex.tunwalai.android.kotlin.isNullOr
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.viewmodel.TopUpStoreViewModel

class TopUpStoreBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Callback raised on every successful purchase broadcast; the empty default body lets
     * implementers leave it out.
     */
    interface TopUpStoreListener {
        fun onPurchaseSuccess() {}
    }

    companion object {
        /**
         * Stores the tab index under "topup", which typeSelect reads back as both tab and pager
         * position.
         */
        fun newInstance(type: Int): TopUpStoreBottomSheet {
            val args = Bundle().apply {
                putInt("topup", type)
            }
            return TopUpStoreBottomSheet().apply {
                arguments = args
            }
        }

        /**
         * Also stores the dark-theme flag that useDarkTheme reads before the layout is inflated.
         */
        fun newInstance(
            type: Int,
            useDarkTheme: Boolean,
        ): TopUpStoreBottomSheet {
            val args = Bundle().apply {
                putInt("topup", type)
                putBoolean("arg_use_dark_theme", useDarkTheme)
            }
            return TopUpStoreBottomSheet().apply {
                arguments = args
            }
        }
    }


    lateinit var binding: BottomSheetTopUpStoreBinding
    var mListener: TopUpStoreListener? = null
    val viewModel: TopUpStoreViewModel by viewModels()
    override fun getTheme(): Int = R.style.BottomSheetDialog
    /**
     * Falls back to 0, the first page, when arguments are missing.
     */
    val typeSelect: Int by lazy { arguments?.getInt("topup") ?: 0 }
    /**
     * These two values fall back to false and 0 when the arguments lack the keys, and are passed
     * unchanged into the pager adapter.
     */
    val isAutoPurchase by lazy { arguments?.getBoolean("auto") ?: false }
    val chapterPrice by lazy { arguments?.getInt("price") ?: 0 }
    /**
     * Lazy, and first read in onGetLayoutInflater, which runs before onCreateView, so the inflated
     * views see the chosen theme.
     */
    val useDarkTheme by lazy { arguments?.getBoolean("arg_use_dark_theme", false) ?: false }

    /**
     * Shown and dismissed only by the purchase receiver, and only while the fragment is added.
     */
    private val translucentLoadingDialog by translucentLoadingDialog()

    // Forces night-mode resources when the dark theme is requested
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val baseInflater = super.onGetLayoutInflater(savedInstanceState)
        if (!useDarkTheme) return baseInflater

        val baseContext = baseInflater.context
        val nightConfig = Configuration(baseContext.resources.configuration).apply {
            // Clears only the night bits and then sets night-yes, so the other uiMode type bits in
            // the configuration are kept.
            uiMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_YES
        }
        val nightContext = baseContext.createConfigurationContext(nightConfig)
        // Reapplies the dialog style on top of the night configuration, so theme attributes
        // resolve with night-qualified resources.
        val themedContext = ContextThemeWrapper(nightContext, R.style.BottomSheetDialog)

        return baseInflater.cloneInContext(themedContext)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomSheetTopUpStoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Defers sizing until the dialog's sheet container exists and has been laid out once.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Remove listener to avoid being called multiple times
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Assumes the dialog is a BottomSheetDialog; the cast throws if getTheme or the
                // base class gives another dialog type.
                val dialog = dialog as BottomSheetDialog
                // If the container is not found, the sheet keeps its default height and state.
                val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
                val behavior = BottomSheetBehavior.from(bottomSheet)

                // Set full height explicitly
                setupFullHeight(bottomSheet)

                // Expand the bottom sheet fully
                behavior.state = BottomSheetBehavior.STATE_EXPANDED


            }
        })

        // initView runs first so the pager already has its adapter when the selectedTab observer
        // sets currentItem.
        initView()
        initValue()
        // Registered on each view creation and paired with the unregister in onDestroyView; not
        // exported, so only broadcasts from inside the app arrive.
        ContextCompat.registerReceiver(
            requireContext(),
            inappTopupReceiver,
            IntentFilter().apply {
                addAction("ACTION_PURCHASE_DIALOG_CLOSED")
                addAction("ACTION_PURCHASE_STATUS")
            }, ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    val inappTopupReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val gson = Gson()
            // Null when the intent or the extra is missing, which the loading check below treats
            // as "not loading".
            val status = intent?.let { IntentCompat.getSerializableExtra(it, "EXTRA_PURCHASE_STATUS", InAppStatus::class.java) }

            // Only the loading dialog is guarded; the success, failure and close handling below
            // run even when the fragment is not added.
            if (isAdded && !isRemoving && !isDetached) {
                if (status == InAppStatus.Loading) {
                    translucentLoadingDialog.show()
                } else {
                    translucentLoadingDialog.dismiss()
                }
            }

            val purchaseJson = intent?.getStringExtra("EXTRA_PURCHASE_JSON")
            // Gson returns null for a null JSON string, so a missing purchase yields an empty
            // product id and the coin success dialog.
            val purchase = gson.fromJson(purchaseJson, Purchase::class.java)

            if(status == InAppStatus.Success) {
                doOnPurchaseSuccess(
                    productId = (purchase?.getProductId()).orEmpty(),
                    receivedAmount = intent?.getDoubleExtra("EXTRA_RECEIVED_COIN", 0.0)
                )
            } else if (status == InAppStatus.Failed) {
                val error = intent?.getStringExtra("EXTRA_PURCHASE_EXCEPTION")
                // The toast text may be null when the broadcast carries no exception extra.
                Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
            }

            // Checked after the status handling, so one broadcast can both show a result and
            // dismiss the sheet.
            if(intent?.action == "ACTION_PURCHASE_DIALOG_CLOSED") {
                tryDismissTopupStore()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireContext().unregisterReceiver(inappTopupReceiver)
    }

    /**
     * The listener is notified before a dialog is chosen, and the checks run in order: an id
     * containing "vip" gets the VIP dialog even if it also contains "tickets"; any id containing
     * "tickets" gets the ticket dialog; everything else, including an empty id, gets the coin
     * dialog.
     */
    fun doOnPurchaseSuccess(productId: String?, receivedAmount: Double?) {
        mListener?.onPurchaseSuccess()
        when {
            productId?.contains("vip") == true -> {
                showPurchaseVipSuccessDialog()
            }
            productId?.contains("videotickets") == true || productId?.contains("tickets") == true -> {
                showPurchaseVideoTicketSuccessDialog(receivedAmount)
            }
            else -> {
                showPurchaseCoinSuccessDialog(receivedAmount)
            }
        }
    }

    fun showPurchaseVipSuccessDialog() {
        DetailBottomSheetDialogFragment.newInstance(
            title = getString(R.string.bs_purchase_vip_success_title),
            detail = getString(R.string.bs_purchase_vip_success),
        ).apply {
            this.setOnButtonConfirmClickListener(object : DetailBottomSheetDialogFragment.OnButtonConfirmClickListener {
                override fun onClick() {
                    tryDismissTopupStore()
                }
            })
            // Shown on this sheet's child fragment manager, so the success dialog belongs to this
            // sheet rather than to the host.
            show(this@TopUpStoreBottomSheet.childFragmentManager, "DetailBottomSheetDialogFragment")
        }
    }

    fun showPurchaseVideoTicketSuccessDialog(receivedAmount: Double?) {
        // Both null and 0.0 give the empty-amount text, and the received-coin extra defaults to
        // 0.0, so a broadcast without the extra also lands here.
        DetailBottomSheetDialogFragment.newInstance(
            title = getString(R.string.bs_purchase_video_ticket_success_title),
            detail =  if(receivedAmount.isNullOr(0.0)) getString(R.string.bs_purchase_video_ticket_success_empty_amount) else getString(R.string.bs_purchase_video_ticket_success, NumberUtils.getNumberFormat(receivedAmount!!)),
        ).apply {
            this.setOnButtonConfirmClickListener(object : DetailBottomSheetDialogFragment.OnButtonConfirmClickListener {
                override fun onClick() {
                    tryDismissTopupStore()
                }
            })
            show(this@TopUpStoreBottomSheet.childFragmentManager, "DetailBottomSheetDialogFragment")
        }
    }

    fun showPurchaseCoinSuccessDialog(receivedCoin: Double?) {
        // Unlike the ticket dialog, only null picks the empty-amount text; 0.0 is formatted and
        // shown as an amount.
        DetailBottomSheetDialogFragment.newInstance(
            title = getString(R.string.bs_purchase_coin_success_title),
            detail =  when (receivedCoin) {
                null -> getString(R.string.bs_purchase_coin_success_empty_amount)
                else -> getString(R.string.bs_purchase_coin_success, NumberUtils.getNumberFormat(receivedCoin))
            },
        ).apply {
            this.setOnButtonConfirmClickListener(object : DetailBottomSheetDialogFragment.OnButtonConfirmClickListener {
                override fun onClick() {
                    tryDismissTopupStore()
                }
            })
            show(this@TopUpStoreBottomSheet.childFragmentManager, "DetailBottomSheetDialogFragment")
        }
    }

    fun tryDismissTopupStore() {
        // Allows dismissal after the host has saved its state, since broadcasts and dialog clicks
        // can arrive at that point.
        dismissAllowingStateLoss()
    }

    fun initValue() {
        // Observes with the fragment itself as lifecycle owner rather than viewLifecycleOwner, and
        // sets the page without scrolling to it smoothly.
        viewModel.selectedTab.observe(this) { position ->
            binding.tabLayout.getTabAt(position)
            binding.viewPager.currentItem = position
        }
    }

    fun initView() {
        binding.imageViewClose.setOnClickListener { dismiss() }

        // Pages are child fragments tied to the view lifecycle, so they are recreated along with
        // the view.
        val adapter = TopUpStorePagerAdapter(
            isAutoPurchase,
            chapterPrice,
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            useDarkTheme
        )

        binding.viewPager.adapter = adapter

        // Titles go by position, and any position past 2 is labelled VIP.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> "เหรียญ"
                1 -> "ตั๋ววิดีโอ"
                2 -> "กุญแจ"
                else -> "VIP"
            }
        }.attach()

        // Keeps pages up to four positions away from the current one created, so pages are not
        // rebuilt when the user switches tabs.
        binding.viewPager.offscreenPageLimit = 4

        binding.tabLayout.getTabAt(typeSelect)
        // Passing false jumps to the requested tab without a scroll animation.
        binding.viewPager.setCurrentItem(typeSelect, false)
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        // Lets the expanded state fill the whole parent instead of stopping at the content height.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }


    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    fun setListener(listener: TopUpStoreListener) {
        this.mListener = listener
    }
}
