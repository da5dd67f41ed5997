/*
 * Publishes the user's key, coin and video-ticket balance as LiveData, with values pushed in by
 * KeyUIUpdater callbacks. getBalance fetches the balance from MemberApiService on an IO coroutine,
 * saves it into the stored user info, then restarts the updater on the main thread. The updater
 * reads that stored data back through the KeyInfoSource getters. onActive and onInactive add and
 * remove this object as the updater's listener and start and stop it, so callbacks that change the
 * value arrive while the LiveData is observed.
 */
package com.melnevex.tunwalai.android.utils

import androidx.lifecycle.LiveData
import com.melnevex.shared.models.KeyInfoModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.flow.profile.data.UserBalanceInfo
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorageImpl
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserBalanceLiveData(
    refreshWhenInit: Boolean = true,
    private val memberApi: MemberApiService
) : LiveData<UserBalanceInfo>(), KeyUIUpdater.KeyInfoSource, KeyUIUpdater.OnTrickListener {

    private val compositeDisposable = CompositeDisposable()
    /**
     * A SupervisorJob keeps one failed fetch from cancelling the scope, so later invalidate calls
     * can still launch.
     */
    private val job = SupervisorJob()
    private val supervisorScope = CoroutineScope(Dispatchers.IO + job)
    private val keyUIUpdater by lazy { KeyUIUpdater.getINSTANCE() }
    private val storage by lazy { UserInfoStorageImpl(Contextor.getInstance().context) }

    /**
     * When refreshWhenInit is true, constructing the object starts a fetch at once.
     */
    init {
        if (refreshWhenInit) {
            getBalance()
        }
    }

    override fun onActive() {
        super.onActive()
        // The listener is added before start so the first tick already reaches this object, which
        // is also passed in as the data source.
        keyUIUpdater.addOnTrickListener(this)
        keyUIUpdater.start(this)
    }

    override fun onInactive() {
        super.onInactive()
        keyUIUpdater.stop()
        keyUIUpdater.removeOnTrickListener(this)
        compositeDisposable.clear()
    }

    fun invalidate() {
        getBalance()
    }

    /**
     * forceStop halts the updater while new data loads; with no id it returns and leaves the
     * updater stopped.
     */
    private fun getBalance() {
        keyUIUpdater.forceStop()
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        supervisorScope.launch {
            try {
                // Null data throws so nothing is saved and the catch below handles it.
                val balanceModel = memberApi.getUserBalance(melnevexId = melnevexId).data ?: throw NullPointerException()
                val userInfo = storage.load()!!
                balanceModel.keyInfo?.setupEndTime()
                userInfo.balanceModel = balanceModel
                storage.save(userInfo)
                withContext(Dispatchers.Main) {
                    keyUIUpdater.start(this@UserBalanceLiveData)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Each getter reloads storage and falls back to 0 or an empty KeyInfoModel when nothing is
     * stored.
     */
    override fun getBalanceCoin(): Int {
        return storage.load()?.balanceModel?.totalCoin ?: 0
    }

    override fun getKeyInfoModel(): KeyInfoModel {
        return storage.load()?.balanceModel?.keyInfo ?: KeyInfoModel()
    }

    override fun getVideoTickets(): Long {
        return storage.load()?.balanceModel?.totalVideoTickets ?: 0
    }

    /**
     * This keeps the other fields and swaps in the updater's coin total; with no value yet it
     * builds one, where non-numeric key text gives 0 keys.
     */
    override fun onRefreshCoin(mycoin: Int) {
        value = value?.copy(coinAmount = keyUIUpdater.currentTotalCoin.toLong()) ?: UserBalanceInfo(
            keyAmount = keyUIUpdater.refreshKeyText.toLongOrNull() ?: 0,
            coinAmount = keyUIUpdater.currentTotalCoin.toLong(),
            videoTicketAmount = keyUIUpdater.currentVideoTickets
        )
    }

    /**
     * This replaces the whole value; key text "3" gives 3 keys, while null or "abc" gives 0, and
     * coins come from storage.
     */
    override fun onRefreshDisPlayText(keyText: String?, displayTimerText: String?) {
        val newKeyText = keyText?.toLongOrNull() ?: 0
        value = UserBalanceInfo(
            keyAmount = newKeyText,
            coinAmount = getBalanceCoin().toLong(),
            keyRefreshRemaining = displayTimerText,
            videoTicketAmount = keyUIUpdater.currentVideoTickets
        )
    }

    override fun onRefreshVideoTickets(videoTickets: Long) {
        value = value?.copy(videoTicketAmount = videoTickets) ?: UserBalanceInfo(
            keyAmount = keyUIUpdater.refreshKeyText.toLongOrNull() ?: 0,
            coinAmount = getBalanceCoin().toLong(),
            videoTicketAmount = keyUIUpdater.currentVideoTickets
        )
    }

    override fun onStart(isOnline: Boolean) = Unit

    override fun onRefresh(durationInSec: Int) = Unit

    override fun onRecallCountDown() = Unit

    override fun onFinish() = Unit
}
