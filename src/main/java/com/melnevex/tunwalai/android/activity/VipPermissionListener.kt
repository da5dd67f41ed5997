/*
 * Refreshes the user's VIP status when the top-up store sheet is dismissed. It runs only when
 * doOnMelnevexIdIsPresent supplies an id, calls checkVIP on the io scheduler and handles the
 * result on the main thread.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.VIPModel
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.kotlin.doOnMelnevexIdIsPresent
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.KeyUIUpdater

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VipPermissionListener(private val view: StoryDetailActivityV3) :
    TopUpStoreBottomSheet.TopUpStoreListener {

    override fun onDismissVip() {
        doOnMelnevexIdIsPresent { melnevexId ->
            view.showTranslucentLoading(true)
            // retry(3) resubscribes up to three more times on error before any result reaches the
            // subscriber.
            view.memberApi.checkVIP(melnevexId)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithResult { result ->
                    view.showTranslucentLoading(false)
                    // Loading is hidden for every result; only a success stores the VIPModel, and
                    // updateVipStatus runs even when userInfoModel is null.
                    result.onSuccess {
                        AppConfig.getInstance().userInfoModel?.apply {
                            vipModel = (it.data as VIPModel)
                        }
                        KeyUIUpdater.getINSTANCE().updateVipStatus()
                    }
                }
        }
    }
}
