/*
 * Lists purchases that can still be claimed and lets the user claim one by tapping it. The list
 * arrives from ClaimPurchaseViewModel's LiveData and is copied into listPurchaseInfo, which the
 * adapter shows. A tap runs requestClaimVip in lifecycleScope: the view model claims the item, and
 * only if that succeeds does it consume a Billing Purchase rebuilt from the item's purchase data
 * and signature. After both steps succeed, the item leaves the list and the coin balance is
 * fetched again through UserAPI into KeyUIUpdater. The header balance comes from BalanceViewModel,
 * which is observed from onStart.
 */
package com.melnevex.tunwalai.android.flow.claim_purchase

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.Purchase
import com.melnevex.shared.models.ClaimPurchaseInfo
import com.melnevex.shared.models.UserCoinModel
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.adapter.ClaimPurchaseAdapter
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivityClaimPurchaseBinding
import com.melnevex.tunwalai.android.flow.balance.BalanceViewModel
import com.melnevex.tunwalai.android.flow.profile.data.UserBalanceInfo
import com.melnevex.tunwalai.android.kotlin.doOnMelnevexIdIsPresent
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.CustomProgressDialog
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ClaimPurchaseActivity : BaseActivity() {
    companion object {
    }

    /**
     * Shared by the observer, which replaces its whole contents, and by requestClaimVip, which
     * removes claimed items; each change is followed by an adapter notify.
     */
    val listPurchaseInfo = arrayListOf<ClaimPurchaseInfo>()
    var adapter: ClaimPurchaseAdapter? = null
    val balanceViewModel by viewModel<BalanceViewModel> { parametersOf(true) }
    val claimPurchaseViewModel by viewModel<ClaimPurchaseViewModel>()

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.RESTORE_PURCHASE.screenName

    /**
     * Created lazily on first use and then reused, so each claim shows and dismisses the same
     * dialog.
     */
    val loading: CustomProgressDialog by lazy {
        CustomProgressDialog(this).also {
            it.setMessage(getString(R.string.please_wait))
        }
    }

    val binding: ActivityClaimPurchaseBinding by lazy {
        ActivityClaimPurchaseBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Runs after setContentView, so the views that initView and initValue change are the ones
        // attached to the window.
        initView()
        initValue()
    }

    override fun initView() {
        binding.layoutKeyCoin.iconAddKey.visibility = View.GONE
        binding.layoutKeyCoin.iconAddCoin.visibility = View.GONE
    }

    override fun initValue() {
        binding.imageViewBack.setOnClickListener { finish() }
        binding.recyclerViewPurchase.layoutManager = LinearLayoutManager(
            this
        )
        adapter = ClaimPurchaseAdapter()
        binding.recyclerViewPurchase.adapter = adapter

        // Each emission replaces the list, registers the click listener again and sets the empty
        // state from the new size; for example, an emission with zero items shows
        // layoutNoTransaction.
        claimPurchaseViewModel.claimPurchaseListLiveData.observe(
            this
        ) {
            listPurchaseInfo.clear()
            listPurchaseInfo.addAll(it)
            adapter?.setListClaimPurchase(listPurchaseInfo)
            adapter?.setOnItemClickListener(object :
                ClaimPurchaseAdapter.OnClickedListener {
                override fun onClickClaimPurchase(claimPurchaseInfo: ClaimPurchaseInfo?) {
                    // A null item is ignored, and a missing purchaseData or signature is passed on
                    // as an empty string.
                    claimPurchaseInfo?.let {
                        requestClaimVip(
                            it.purchaseData ?: "",
                            it.signature ?: "",
                            it
                        )
                    }
                }
            })
            adapter?.notifyDataSetChanged()
            if (listPurchaseInfo.size == 0) {
                binding.layoutNoTransaction.visibility = View.VISIBLE
            } else {
                binding.layoutNoTransaction.visibility = View.GONE
            }
        }
    }

    fun refreshCoin() {
        // The request runs only inside doOnMelnevexIdIsPresent's callback, using the id it
        // supplies, and the subscription is added to compositeDisposable.
        doOnMelnevexIdIsPresent { melnevexId ->
            UserAPI.getApiService()
                .inquiryUserCoin(melnevexId)
                .doOnSubscribe {
                    compositeDisposable.add(
                        it
                    )
                }
                .subscribeWithResult { result ->
                    if (result.isSuccess) {
                        // On success, the response data is cast to UserCoinModel and
                        // currentBalance is converted with toInt before it is handed to
                        // KeyUIUpdater.
                        val coinModel = result.getOrNull()?.data as UserCoinModel
                        KeyUIUpdater.getINSTANCE().setMyCoin(
                            coinModel.currentBalance.toInt()
                        )
                    }
                    if (result.isFailure) {
                        toast(result.exceptionOrNull()?.localizedMessage.orEmpty())
                    }
                }
        }
    }

    fun requestClaimVip(
        purchaseData: String,
        signature: String,
        info: ClaimPurchaseInfo
    ) {
        loading.show()
        // Built before the coroutine starts, so the consume step uses the data and signature of
        // the item that was tapped.
        val purchase = Purchase(purchaseData, signature)
        lifecycleScope.launch {
            val claimPurchaseResult = claimPurchaseViewModel.claimPurchase(info)
            if (claimPurchaseResult is Result.Success) {
                // Consume is tried only after the claim returns Success; if consume does not
                // succeed, the item stays in the list and the coins are not refreshed.
                val consumePurchaseResult = claimPurchaseViewModel.consumePurchase(purchase)
                if (consumePurchaseResult is Result.Success) {
                    listPurchaseInfo.remove(info)
                    adapter?.notifyDataSetChanged()
                    if (listPurchaseInfo.isEmpty()) {
                        binding.txtNoResult.visibility = View.VISIBLE
                    } else {
                        binding.txtNoResult.visibility = View.GONE
                    }
                    // Fetches the coin balance again, since the successful claim changes it.
                    refreshCoin()
                }
            } else if (claimPurchaseResult is Result.Error) {
                toast(claimPurchaseResult.throwable.message ?: "Claim purchase failed.")
                // Even though the claim failed, a ConsumedException error also drops the item from
                // the list, after its message is shown.
                if (claimPurchaseResult.throwable is ConsumedException) {
                    listPurchaseInfo.remove(info)
                    adapter?.notifyDataSetChanged()
                }
            }
            // Short pause before hiding the progress dialog
            delay(100)
            // Reached after any claim outcome that does not throw, which closes the dialog opened
            // at the start.
            loading.dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the header is bound again each time the screen becomes
        // visible.
        refreshBalance()
    }

    private fun refreshBalance() {
        // The key layout shows only when canUseKey is true, and the remaining-time text is hidden
        // while keyRefreshRemaining is null.
        balanceViewModel.balance.observe(this) { balanceInfo: UserBalanceInfo ->
            binding.layoutKeyCoin.textViewMyCoin.text = balanceInfo.coinAmountText
            binding.layoutKeyCoin.textViewMyKey.text = balanceInfo.keyAmountText
            binding.layoutKeyCoin.layoutKey.visibility =
                if (balanceInfo.canUseKey) View.VISIBLE else View.GONE
            binding.layoutKeyCoin.textViewMyKeyTimeRemaining.visibility =
                if (balanceInfo.keyRefreshRemaining == null) View.GONE else View.VISIBLE
            binding.layoutKeyCoin.textViewMyKeyTimeRemaining.text =
                balanceInfo.keyRefreshRemaining
        }
    }
}
