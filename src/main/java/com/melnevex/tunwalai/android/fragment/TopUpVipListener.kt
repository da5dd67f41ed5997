/*
 * Refreshes the user's VIP status when the top-up store is dismissed. If an id is present,
 * checkVIP runs on the IO scheduler and its result arrives on the main thread. On success, the
 * stored VIP model is replaced and VIP-dependent UI is told to update. The offline shelf list is
 * then cleared and reloaded from the database.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.VIPModel
import com.melnevex.tunwalai.android.kotlin.doOnMelnevexIdIsPresent
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TopUpVipListener(
    private val fragment: MyShelfComicOfflineFragment
) : TopUpStoreFragment.TopUpStoreListener {
    override fun onDismissVip() {
        doOnMelnevexIdIsPresent { melnevexId ->
            val single = fragment.memberApi.checkVIP(melnevexId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            single.subscribeWithResult {
                it.onSuccess {
                    val response = it as ApiResult
                    // A null data field clears the stored VIP model.
                    AppConfig.instance.userInfoModel?.vipModel = response.data as VIPModel?
                    KeyUIUpdater.getINSTANCE().updateVipStatus()

                    fragment.clearList()
                    fragment.fetchDatabase()
                }
            }
        }
    }
}
