/*
 * When the top-up sheet's VIP view is dismissed, the member's VIP status is checked again. This
 * runs only when a member id is present. It shows a loading overlay and calls checkVIP on the IO
 * scheduler, retrying up to three times, then handles the result on the main thread.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.kotlin.doOnMelnevexIdIsPresent
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.KeyUIUpdater

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VipDownloadTopUpListener (private val activity: ComicDetailActivity) :
    TopUpStoreBottomSheet.TopUpStoreListener {
    override fun onDismissVip() {
        doOnMelnevexIdIsPresent { melnevexId ->
            activity.showTranslucentLoading(true)
            activity.memberApi.checkVIP(melnevexId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithResult { result ->
                    activity.showTranslucentLoading(false)
                    // The overlay is hidden on any result, but only a success stores the new VIP
                    // data and refreshes the VIP UI.
                    result.onSuccess {
                        AppConfig.getInstance().userInfoModel?.VIPModel = it.data
                        KeyUIUpdater.getINSTANCE().updateVipStatus()
                    }
                }
        }
    }
}
