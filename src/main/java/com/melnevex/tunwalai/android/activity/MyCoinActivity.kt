/*
 * Shows the user's VIP status and coin balance in a dialog-style screen, with buttons to close it,
 * open transaction history or open payment. onCreate inflates the binding and wires the buttons.
 * Every onResume redraws the VIP text, shows the cached coin total from KeyUIUpdater at once, then
 * asks UserAPI for the current balance on the IO scheduler. On the main thread the answer is
 * written back to KeyUIUpdater and the label. History is started with request code 443, the same
 * code passed to onOpenPaymentActivity, and a result of 555 for that code closes this screen.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Intent
import android.os.Bundle
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.UserCoinModel
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.ActivityDialogMainMyCoinV2Binding
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import com.melnevex.tunwalai.android.utils.Util

class MyCoinActivity : BaseActivityDialog() {
    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.MY_COIN.getScreenName()
    }

    /**
     * Assigned in onCreate; refreshCoin runs from onResume, which Android calls after onCreate, so
     * it is set by then.
     */
    private lateinit var binding: ActivityDialogMainMyCoinV2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDialogMainMyCoinV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        binding.imgCloseThisPage?.setOnClickListener{finish()}
        binding.icHistory?.setOnClickListener{
            val intent = Intent(this, HistoryTransactionActivity::class.java)
            startActivityForResult(intent, 443)
        }
        binding.btnAddCoin?.setOnClickListener{
            val instance = ActivityNavigate.getInstance()
            instance.onOpenPaymentActivity(this, 443)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 443 with result 555 finishes; any other pair, including 443 with a cancel,
        // goes to the base class.
        if (requestCode == 443 && resultCode == 555) {
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on each resume updates the balance after returning from history or payment.
        refreshCoin()
    }

    private fun refreshCoin() {
        // With no user info or no authorize model, the method returns before touching any view or
        // calling the API.
        val userInfoModel = AppConfig.getInstance().getUserInfoModel() ?: return
        if(userInfoModel.authorizeModel == null) return
        // Show vip.
        if ( userInfoModel.isSuperVIP() )
            binding.txtVipTime?.text = userInfoModel.vipdescription
        else if( userInfoModel.isVipMode() )
            binding.txtVipTime?.text = "(+VIP ${userInfoModel.vipdescription} )"
        else
            binding.txtVipTime?.text =
                if ( userInfoModel.vipdescription == "-" )
                    "คุณไม่ได้รับสิทธิ์ VIP"
                else userInfoModel.vipdescription

        // Show coin.
        binding.txtCoin?.text = Util.getCommarFormat(KeyUIUpdater.getINSTANCE().getCurrentTotalCoin().toLong())
        // Call API
        UserAPI.getApiService()
            .inquiryUserCoin(userInfoModel.authorizeModel.melnevexNumericId!!)
            .doOnSubscribe { disposable ->
                compositeDisposable.add(disposable)
            }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<ApiResult<UserCoinModel>>() {

                override fun onComplete(result: ApiResult<UserCoinModel>) {
                    // The cache is saved as an Int so the next immediate display matches, while
                    // the label formats the full balance value.
                    KeyUIUpdater.getINSTANCE().setMyCoin(result.data.currentBalance.toInt())
                    binding.txtCoin?.text = Util.getCommarFormat(result.data.currentBalance)
                }

                // On failure the label keeps the cached total shown before the call.
                override fun onError(errorInfo: ErrorInfo) {
                    Util.showErrorMessage(errorInfo)
                }

            })
    }

    override fun initValue() {
        // do nothing
    }

    override fun initView() {
        // do nothing
    }
}
