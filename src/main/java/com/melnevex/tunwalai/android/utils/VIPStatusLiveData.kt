/*
 * Exposes the signed-in member's VIP tier as LiveData, derived from locally stored user info.
 * Construction and invalidate() fetch the VIP model from the member API, save it into storage and
 * VIPController, then emit. Becoming active re-emits from storage only, and becoming inactive
 * disposes any request still running.
 */
package com.melnevex.tunwalai.android.utils

import androidx.lifecycle.LiveData

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.VIPModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.controller.vip.VIPController
import com.melnevex.tunwalai.android.flow.profile.data.VIPType
import com.melnevex.tunwalai.android.flow.profile.data.VipInfo
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorageImpl

import io.reactivex.disposables.CompositeDisposable

import org.koin.java.KoinJavaComponent

class VIPStatusLiveData : LiveData<VipInfo>() {
    private val memberApi: MemberApiService by KoinJavaComponent.inject(MemberApiService::class.java)
    /**
     * Holds the running request so onInactive can dispose it; clear() rather than dispose() lets
     * later requests still be added.
     */
    private val compositeDisposable = CompositeDisposable()
    private val storage: UserInfoStorageImpl by lazy {
        UserInfoStorageImpl(Contextor.getInstance().context)
    }

    /**
     * Runs before any observer attaches, so the fetched result reaches observers through the
     * success handler or onActive.
     */
    init {
        checkVIPBalance()
    }

    public override fun onActive() {
        super.onActive()
        emitVIPResult()
    }

    public override fun onInactive() {
        compositeDisposable.clear()
        super.onInactive()
    }

    fun invalidate() {
        checkVIPBalance()
    }

    private fun checkVIPBalance() {
        // Missing user info or a missing numeric id skips the request and leaves the current value
        // unchanged.
        val userInfo = storage.load() ?: return
        val melnevexNumbericId = userInfo.authorizeModel?.melnevexNumericId ?: return

        memberApi
            .checkVIP(melnevexNumbericId)
            .map { it.data }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { disposable ->
                compositeDisposable.add(disposable)
            }
            .subscribe(object : TunwalaiSingleObserverExperiment<VIPModel>() {
                override fun onComplete(result: VIPModel) {
                    // Reloads storage rather than reusing userInfo, so the VIP model merges into
                    // the latest saved record.
                    val model = storage.load() ?: return
                    model.setVIPModel(result)
                    storage.save(model)

                    VIPController.setVIPModel(result)
                    emitVIPResult()
                }

                override fun onError(errorInfo: ErrorInfo) {

                }
            })
    }

    private fun emitVIPResult() {
        val model = storage.load() ?: return
        // Super VIP takes precedence over VIP mode, and only plain VIP carries the short
        // description: isSuperVIP and isVipMode both true gives VipInfo(null, SUPER_VIP).
        this.value = if (model.isSuperVIP) VipInfo(null, VIPType.SUPER_VIP) else if (model.isVipMode) VipInfo(
            model.vipShortDescription,
            VIPType.VIP
        ) else VipInfo(null, VIPType.NONE)
    }
}
