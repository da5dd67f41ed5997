/*
 * Loads the user's payment channels from the API, keeps only those the user's lock status allows,
 * and publishes Loading, Success and Error states on paymentState. As a BehaviorSubject,
 * paymentState hands its latest state to each new observer. Each call to getPaymentChannelList
 * first clears the requests held in compositeDisposable and then starts a new one.
 */
package com.melnevex.tunwalai.android.controller

import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.enums.TopupType
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class PaymentChannelList {

    private val compositeDisposable = CompositeDisposable()

    var paymentState: BehaviorSubject<State<MutableList<PaymentListModel>>> = BehaviorSubject.create()
        private set

    public fun getPaymentChannelList() {
        // Clearing first disposes any request still in flight, so a slow earlier response cannot
        // overwrite the state of a newer call.
        compositeDisposable.clear()

        val melnevexId = UserStorage.getMelnevexId()
        // With a null id or the id "0" nothing is requested, no Loading is emitted and
        // paymentState keeps whatever state it last held.
        if (melnevexId == null || "0".equals(melnevexId)) {
            return
        }

        UserAPI.getApiService().getPaymentChannelList(melnevexId)
            .map { basePaymentListModel ->
                val paymentItemList = basePaymentListModel.data?.items ?: return@map mutableListOf<PaymentListModel>()
                mutableListOf<PaymentListModel>().apply {
                    paymentItemList.forEach {
                        // Locked or unknown users only get the store billing channels
                        if (AppConfig.getInstance().userInfoModel?.isLock == false || it.type == TopupType.PLAYSTORE || it.type == TopupType.HUAWEI) {
                            add(it)
                        }
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Registering the subscription here lets the next call's clear() cancel it.
                compositeDisposable.add(it)
                paymentState.onNext(State.Loading())
            }
            .subscribeWithResult {
                it.onSuccess {
                    // A null result is published as an empty list, so observers never receive a
                    // null list.
                    paymentState.onNext(State.Success(it?.toMutableList() ?: mutableListOf()))
                }
                it.onFailure {
                    paymentState.onNext(State.Error(it))
                }
            }
    }
}
