/*
 * A dialog-style screen that loads a VIP price list from the API, shows it as a grid, and lets the
 * user buy one item with coins after a balance check and a confirmation. onCreate inflates the
 * binding, starts the price request, then wires the close and promotion buttons and observes the
 * balance. A tap on a grid item returns through onMethodCallback, then goes to checkCoinEnough, a
 * confirm dialog and submitPriceVIP. isLoading blocks further taps while a purchase is pending. A
 * successful purchase sets RESULT_OK and finishes, which CloseAdsContract turns into true; every
 * request subscription is added to compositeDisposable.
 */
package com.melnevex.tunwalai.android.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ItemPriceListInfo
import com.melnevex.shared.models.PriceListInfo
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.ListPriceAdapter
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.data.ProductCodeRequestBody
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.ActivityDialogCloseAdsBinding
import com.melnevex.tunwalai.android.flow.balance.BalanceViewModel
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.listener.AdapterCallbackListener
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CloseAdsActivityDialog : BaseActivityDialog(), AdapterCallbackListener {

    private lateinit var binding: ActivityDialogCloseAdsBinding
    private var mAdapter: ListPriceAdapter? = null
    /**
     * True from the moment the user confirms a purchase until submitPriceVIP gets its response;
     * while it is true, onMethodCallback ignores grid taps.
     */
    private var isLoading = false
    /**
     * Koin builds the view model with the parameter true; its balance LiveData keeps
     * textViewMyCoin current in initValue.
     */
    private val balanceViewModel by viewModel<BalanceViewModel> { parametersOf(true) }

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.COIN_EXCHANGE_VIP.getScreenName()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDialogCloseAdsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // The price request starts before initValue wires the listeners; if there is no authorize
        // model, getPriceList calls finish, but initValue still runs afterward.
        getPriceList()
        initValue()
    }

    override fun initValue() {
        isLoading = false
        // The close button finishes without calling setResult, so the caller's contract parses
        // this as false.
        binding.imageViewClose.setOnClickListener { finish() }
        binding.imgPromotionBottom.setOnClickListener {
            ActivityNavigate.getInstance().onOpenPaymentActivity(this)
            finish()
        }
        // Observing with the activity as owner stops updates once the screen is destroyed.
        balanceViewModel.balance.observe(this) {
            binding.textViewMyCoin.text = it.coinAmountText
        }
    }

    override fun initView() {
    }

    private fun setViewContent(itemPriceListInfo: ItemPriceListInfo) {
        setDataPriceList(itemPriceListInfo)
    }

    override fun onMethodCallback(info: PriceListInfo) {
        // This guard drops taps while a purchase is in flight, so no second confirm dialog can
        // open over a pending request.
        if (!isLoading)
            checkCoinEnough(info)
    }

    // ตรวจสอบ coin
    private fun checkCoinEnough(info: PriceListInfo) {
        // The comparison is strict, so a cost equal to the current total is allowed. For example,
        // cost 100 with balance 100 goes to the confirm dialog, while cost 101 shows the
        // not-enough alert.
        if (info.coinCost > KeyUIUpdater.getINSTANCE().currentTotalCoin) {
            showDialogNotCoinEnough()
        } else {
            showDialogConfirm(info)
        }
    }

    // เรียกใช้ api ดึงรายการราคาทั้งหมด
    private fun getPriceList() {
        // Progress Bar Management
        binding.progressBar?.visibility = View.VISIBLE
        // If the user info or its authorize model is null, the screen closes without a request,
        // and the progress bar shown above is never hidden.
        val authorizeModel = AppConfig.getInstance().userInfoModel?.authorizeModel ?: run {
            finish()
            return
        }

        // The request runs on the IO scheduler and delivers its result on the main scheduler, so
        // the binding can be touched in the callback.
        UserAPI.getApiService()
            .inquiryVipPriceList(authorizeModel.melnevexNumericId!!)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(ResultSingleObserver { result ->
                binding.progressBar?.visibility = View.GONE
                // On success the grid is rebuilt from the response data; on failure the
                // exception's localized message, or an empty string, is shown as a toast.
                result.onSuccess { setViewContent(it.data) }
                result.exceptionOrNull()?.run {
                    applicationContext.toast(localizedMessage ?: "")
                }
            })
    }


    private fun setDataPriceList(listPriceInfo: ItemPriceListInfo) {
        val pricelist = listPriceInfo.items
        // A new adapter is made on each load, which replaces any earlier one, and this activity is
        // registered as its item callback.
        mAdapter = ListPriceAdapter()
        mAdapter?.apply {
            setAdapterCallbackListener(this@CloseAdsActivityDialog)
            setList(pricelist)
        }
        // The grid has three columns and scrolls vertically.
        val mLayoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        binding.listViewPrice?.layoutManager = mLayoutManager
        binding.listViewPrice?.adapter = mAdapter
        mAdapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume. Non-VIP users see the promotion text in gray; VIP or
        // super-VIP users see their VIP description in brown and get a fresh coin total.
        AppConfig.getInstance().userInfoModel?.let { userInfoModel ->
            if (!userInfoModel.isSuperVIP && !userInfoModel.isVipMode) {
                binding.txtVipTime.text = getString(R.string.dialog_promotion_txt_p1)
                binding.txtVipTime.setTextColor(
                    ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorTextGray)
                )
            } else {
                binding.txtVipTime.text = userInfoModel.vipdescription
                // This assignment replaces the raw description set on the line above with the
                // formatted string.
                binding.txtVipTime.text =
                    getString(R.string.txt_vip_account, userInfoModel.vipdescription)
                binding.txtVipTime.setTextColor(
                    ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorTextBrown)
                )

                //Coin total
                UserStorage.melnevexId?.let { melnevexId ->
                    UserAPI.getApiService()
                        .inquiryUserCoin(melnevexId)
                        .doOnSubscribe { compositeDisposable.add(it) }
                        .subscribeWithResult { result ->
                            result.onSuccess { response ->
                                binding.textViewMyCoin?.text =
                                    Util.getCommarFormat(response.data.currentBalance)
                                // The balance is stored as an Int on KeyUIUpdater, which is where
                                // checkCoinEnough reads currentTotalCoin.
                                KeyUIUpdater.getINSTANCE().setMyCoin(response.data.currentBalance.toInt())
                            }
                            result.exceptionOrNull()?.run {
                                this@CloseAdsActivityDialog.toast(localizedMessage ?: "")
                            }
                        }
                }
            }
        }
    }

    /**
     * While a purchase is pending, the close and promotion buttons are disabled and the spinner is
     * shown, so the screen cannot be left or redirected mid-request.
     */
    private fun setShowProgressBar(isShow: Boolean) {
        if (isShow) {
            // disable dialog
            binding.imgPromotionBottom?.run {
                isEnabled = false
                isClickable = false
            }
            binding.imageViewClose?.run {
                isEnabled = false
                isClickable = false
            }

            // show progress bar
            binding.progressBar?.visibility = View.VISIBLE
        } else {
            // enable dialog
            binding.imgPromotionBottom?.run {
                isEnabled = true
                isClickable = true
            }
            binding.imageViewClose?.run {
                isClickable = true
                isEnabled = true
            }
            // hide progress bar
            binding.progressBar?.visibility = View.GONE
        }
    }

    private fun showDialogNotCoinEnough() {
        AlertDialog.Builder(this).apply {
            // The dialog cannot be cancelled, so only its button dismisses it.
            setCancelable(false)
            setTitle("")
            setMessage(getString(R.string.alert_message_cointnotenough))
            setPositiveButton(getString(com.tapjoy.sdk.R.string.ok)) { dialog, _ -> dialog.dismiss() }
        }.create().show()
    }

    private fun showDialogConfirm(info: PriceListInfo) {
        AlertDialog.Builder(this).apply {
            setCancelable(false)
            setTitle("")
            setMessage(getString(R.string.text_confirm_payad, info.title, info.coinCost))
            // The confirm button sets isLoading and locks the screen before the request goes out.
            setPositiveButton(getString(R.string.bt_chephone)) { _, _ ->
                isLoading = true
                setShowProgressBar(true)
                submitPriceVIP(info.productCode!!)
            }
            // Cancel clears the loading state and re-enables the buttons, so the user can pick
            // again.
            setNegativeButton(getString(com.tapjoy.sdk.R.string.cancel)) { dialog, _ ->
                isLoading = false
                setShowProgressBar(false)
                dialog.dismiss()
            }
        }.create().show()
    }

    private fun submitPriceVIP(productCode: String) {
        UserStorage.melnevexId?.let { melnevexId ->
            UserAPI.getApiService()
                .submitVip(melnevexId, ProductCodeRequestBody(productCode))
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribeWithResult { result ->
                    isLoading = false
                    // The loading state is cleared before the result is examined, so the buttons
                    // come back after success, a refusal, or an error.
                    setShowProgressBar(false)
                    result.onSuccess {
                        // A response whose data says not successful keeps the screen open and
                        // shows the server's user message as a toast.
                        if (it.data.isSuccess) {
                            setResult(RESULT_OK)
                            finish()
                        } else this@CloseAdsActivityDialog.toast(it.data.userMessage.orEmpty())
                    }
                    result.exceptionOrNull()?.run {
                        this@CloseAdsActivityDialog.toast(localizedMessage ?: "")
                    }
                }
        }
    }

    /**
     * Lets a caller launch this screen with no input and receive a Boolean that is true only when
     * a purchase succeeded.
     */
    class CloseAdsContract : ActivityResultContract<Unit, Boolean>() {
        override fun createIntent(context: Context, input: Unit): Intent = Intent(context, CloseAdsActivityDialog::class.java)
        /**
         * Any code other than RESULT_OK, such as the cancel code returned after a plain finish,
         * gives false.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
    }
}
