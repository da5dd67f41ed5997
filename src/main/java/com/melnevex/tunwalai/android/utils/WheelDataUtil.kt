/*
 * Keeps one shared copy of the wheel list from the member API and reports whether the wheel can be
 * used. checkWheelQuota fetches the list, stores it in listWheelInfo and pushes the outcome into
 * isWheelReady, while getQuota and hasQuota read the stored list.
 */
package com.melnevex.tunwalai.android.utils

import android.annotation.SuppressLint

import com.melnevex.shared.models.ListCircleWheelInfo
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler

import misatra.toInt

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WheelDataUtil private constructor(): KoinComponent {
    private var quota: Int = 0
    var listWheelInfo: ListCircleWheelInfo? = null
    private val memberApi: MemberApiService by inject()

    /**
     * -1 means no check has finished yet, and each new subscriber first receives the latest value.
     */
    val isWheelReady: BehaviorSubject<Int> = BehaviorSubject.createDefault(-1)

    companion object {
        private var instance: WheelDataUtil? = null

        fun getInstance(): WheelDataUtil {
            if (instance == null) {
                instance = WheelDataUtil()
            }
            return instance!!
        }
    }

    fun setQuota(quota: Int) {
        this.quota = quota
    }

    fun getQuota(): Int {
        return listWheelInfo?.quota ?: 0
    }

    @SuppressLint("CheckResult")
    fun checkWheelQuota(melnevexNubericId: String) {
        getListCircleWheel(melnevexNubericId)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe({
                isWheelReady.onNext(it.toInt())
            }, {

            })
    }

    /**
     * Quota 3 gives true, while quota 0 or a null list gives false. A failed request also gives
     * false and leaves listWheelInfo as it was.
     */
    private fun getListCircleWheel(melnevexNubericId: String): Single<Boolean> {
        return memberApi
            .getCircleItemList(melnevexNubericId)
            .flatMap { result ->
                listWheelInfo = result.data
                if (getQuota() > 0) {
                    return@flatMap Single.just(true)
                } else {
                    return@flatMap Single.just(false)
                }
            }
            .onErrorReturnItem(false)
    }

    /**
     * A promotion alone is enough, so quota 0 with a non-null promotion still gives true.
     */
    val hasQuota: Boolean
        get() = getQuota() > 0 || listWheelInfo?.promotion != null

}
