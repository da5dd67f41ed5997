/*
 * Refreshes the signed-in user's coin balance and VIP status from the server and pushes the
 * results into the shared AppConfig user model, KeyUIUpdater and VIPController. It also shows a
 * VIP promotion dialog that leads to payment. refreshBalance drives the sequence: it restarts the
 * key countdown from cached data, fetches the balance, saves it, restarts the countdown from the
 * fresh data and only then calls refreshVip. Both network calls deliver a Kotlin Result and show
 * the error message as a toast on failure.
 */
package com.melnevex.tunwalai.android.controller

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BalanceModel
import com.melnevex.shared.models.KeyInfoModel
import com.melnevex.shared.models.VIPModel
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.controller.vip.VIPController
import com.melnevex.tunwalai.android.kotlin.doOnMelnevexIdIsPresent
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import com.melnevex.tunwalai.android.utils.Util
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.koin.java.KoinJavaComponent

class MainController {
    /**
     * Resolved from Koin lazily on first access, which here happens in refreshVip.
     */
    val memberApi: MemberApiService by KoinJavaComponent.inject(MemberApiService::class.java)

    fun refreshBalance() {
        // Does nothing without a stored user, an authorize model or a numeric id. The return
        // inside let leaves refreshBalance itself, not just the lambda.
        val userInfoModel = AppConfig.getInstance().userInfoModel ?: return
        userInfoModel.authorizeModel?.let {
            val melnevexNumericId = it.melnevexNumericId ?: return
            // Starts the countdown from the cached balance before the request is made. A null
            // cached balance starts nothing.
            refreshBalanceCountDown(userInfoModel.balanceModel, false)
            UserAPI.getApiService().inquiryUserBalance(melnevexNumericId)
                .subscribeWithResult { result: Result<ApiResult<BalanceModel>> ->
                result.getOrNull()?.let { apiResult ->
                    val balanceModel: BalanceModel = apiResult.data
                    // keyInfo is prepared before the model is stored, saved and handed to the
                    // countdown source, so all three see the prepared object.
                    balanceModel.keyInfo?.setupEndTime()
                    KeyUIUpdater.getINSTANCE().setMyCoin(balanceModel.totalCoin)
                    userInfoModel.balanceModel = balanceModel
                    Util.saveUserInfo(
                        Contextor.getInstance().context,
                        userInfoModel
                    )
                    refreshBalanceCountDown(userInfoModel.balanceModel, true)
                    // VIP status is refreshed only after a successful balance fetch. A failed
                    // fetch shows a toast and leaves VIP untouched.
                    refreshVip()
                }
                result.exceptionOrNull()?.let { exception ->
                    Contextor.getInstance().context.toast(exception.localizedMessage)
                }
            }
        }
    }

    fun refreshVip() {
        // The block receives the id as it, which goes to checkVIP. On success, the VIP model is
        // written to three holders: the in-memory user model, KeyUIUpdater's status and
        // VIPController. Unlike the balance, it is not saved with Util.saveUserInfo here.
        doOnMelnevexIdIsPresent {
            memberApi.checkVIP(it).subscribeWithResult { result: Result<ApiResult<VIPModel>> ->
                result.getOrNull()?.let { apiResult ->
                    val vipModel = apiResult.data
                    AppConfig.getInstance().userInfoModel?.setVIPModel(vipModel)
                    KeyUIUpdater.getINSTANCE().updateVipStatus()
                    VIPController.setVIPModel(vipModel)
                }
                result.exceptionOrNull()?.let { exception ->
                    Contextor.getInstance().context.toast(exception.localizedMessage)
                }
            }
        }
    }

    fun refreshBalanceCountDown(balanceModel: BalanceModel?, isOnline: Boolean) {
        // A null model starts nothing. The anonymous source reads keyInfo, totalCoin and
        // totalVideoTickets from the captured model on every call, so later changes to that same
        // object show through, while a balanceModel replaced on the user does not.
        balanceModel?.run {
            KeyUIUpdater.getINSTANCE().start(object : KeyUIUpdater.KeyInfoSource {
                override fun getKeyInfoModel(): KeyInfoModel? {
                    return keyInfo
                }

                override fun getBalanceCoin(): Int {
                    return totalCoin
                }

                override fun getVideoTickets(): Long {
                    return totalVideoTickets
                }
            })
        }
    }

    fun showPayment(activity: Activity?) {
        ActivityNavigate.getInstance().onOpenPaymentActivity(
            activity, 443
        )
    }

    fun showVipPromotion(activity: Activity?) {
        val userInfoModel = AppConfig.getInstance().userInfoModel
        // The dialog appears only for a user who is neither super VIP nor in VIP mode, and only
        // with a non-null activity; otherwise nothing happens.
        if (userInfoModel != null
            && !userInfoModel.isSuperVIP
            && !userInfoModel.isVipMode
            && activity != null
        ) {
            val dialog = AlertDialog.Builder(activity)
                .setView(R.layout.layout_vip_promotion).create()
            val window = dialog.window
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The dialog is always built, but shown only while the activity is neither finishing
            // nor destroyed, because showing a dialog on a dead activity's window fails.
            if (!activity.isFinishing && !activity.isDestroyed) {
                // Views are looked up in the show listener because an AlertDialog installs its
                // content view only when it is first shown, so findViewById would return null
                // earlier.
                dialog.setOnShowListener {
                    val buttonClose = dialog.findViewById<View>(R.id.btnClose)
                    buttonClose?.setOnClickListener { dialog.dismiss() }
                    val imageView = dialog.findViewById<ImageView>(R.id.imageView)
                    imageView?.let {
                        // Rounds the image corners with radius 25 and margin 0.
                        val options = RequestOptions().transform(RoundedCornersTransformation(25, 0))
                        Glide
                            .with(dialog.context)
                            .load(R.drawable.vip_popup)
                            .apply(options)
                            .into(it)
                    }

                    // Tapping the image opens payment and then dismisses the dialog, while the
                    // close button only dismisses it.
                    imageView?.setOnClickListener {
                        showPayment(activity)
                        dialog.dismiss()
                    }
                }
                dialog.show()
            }

        }
    }
}
