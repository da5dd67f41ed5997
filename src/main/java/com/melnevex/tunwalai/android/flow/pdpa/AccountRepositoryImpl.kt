/*
 * Turns the RxJava cross-authentication call into a suspend function. The request runs on the IO
 * scheduler and its outcome is delivered on the main scheduler. That outcome resumes the suspended
 * caller as Result.Success or Result.Error. Cancelling the coroutine disposes the subscription.
 */
package com.melnevex.tunwalai.android.flow.pdpa

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.melnevex.shared.models.cross_authen.CrossAuthenInfo
import com.melnevex.shared.models.cross_authen.CrossAuthenReq
import com.melnevex.tunwalai.android.api.OBAccountAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.Result

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

@StabilityInferred(parameters = 0)
class AccountRepositoryImpl(private val context: Context) : AccountRepository {
    override suspend fun getCrossPlatformAuthentication(crossPlatformAuthenticationRequest: CrossAuthenReq): Result<CrossAuthenInfo> =
        suspendCancellableCoroutine { cont ->

            val disposable = OBAccountAPI.getInstance()
                .apiService.crossAuthen(crossPlatformAuthenticationRequest)
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    // Only the data field of the response reaches the caller.
                    cont.resume(Result.Success(it.data))
                }, {
                    cont.resume(Result.Error(it))
                })
            // Without this, the request would keep running after the caller has been cancelled.
            cont.invokeOnCancellation {
                disposable.dispose()
            }
        }
}
