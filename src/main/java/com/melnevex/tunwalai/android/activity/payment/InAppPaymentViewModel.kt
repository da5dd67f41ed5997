/*
 * Wraps the injected TunwalaiBilling for payment screens, mostly forwarding its price, purchase
 * and claim calls unchanged. Setup progress is exposed as a StateFlow that starts at Loading and
 * becomes Success once billing reports that setup has finished, through the callback registered at
 * construction. A fetched price list can be copied into a local database with
 * insertInAppPriceList, which runs on the IO dispatcher.
 */
package com.melnevex.tunwalai.android.activity.payment

import android.app.Activity
import android.app.Application
import android.content.Intent

import androidx.lifecycle.AndroidViewModel

import com.melnevex.shared.models.ClaimPurchaseInfo
import com.melnevex.shared.models.GooglePriceModel
import com.melnevex.shared.models.VideoTicketTopupModel
import com.melnevex.shared.models.inapp.InAppPriceModel
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.tunwalai.android.TunwalaiBilling
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.dao.InAppPriceListDao
import com.melnevex.tunwalai.android.database.InAppPriceListDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InAppPaymentViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    private val tunwalaiBilling by inject<TunwalaiBilling>()

    private val _inAppSetupState = MutableStateFlow<InAppSetupState>(InAppSetupState.Loading)
    val inAppSetupState: StateFlow<InAppSetupState> = _inAppSetupState

    /**
     * Opened lazily, so the database is first touched when a price list is inserted.
     */
    private val inappPriceListDao: InAppPriceListDao by lazy {
        val inAppPriceListDatabase = InAppPriceListDatabase.getDatabase(application)
        inAppPriceListDatabase.inappPriceListDao()
    }

    init {
        // Registered in init so the flow updates whichever screen creates this view model; nothing
        // here ever sets it back to Loading.
        tunwalaiBilling.setOnSetupFinished {
            _inAppSetupState.value = InAppSetupState.Success
        }
    }

    suspend fun getInAppPriceList(): Result<List<GooglePriceModel>> {
        return tunwalaiBilling.getInAppPriceList()
    }

    suspend fun insertInAppPriceList(list: List<GooglePriceModel>){
        withContext(Dispatchers.IO){
            // Entries with a null or blank productName are dropped before mapping, so the !! only
            // sees non-blank names; price and totalCoin are widened to Double, so a price of 35
            // becomes 35.0.
            inappPriceListDao.insertInAppPriceList(list.filter { !it.productName.isNullOrBlank() }.map { InAppPriceModel(it.productName!!, it.price.toDouble(), it.totalCoin.toDouble()) }.toMutableList())
        }
    }

    suspend fun launchPurchaseFlow(activity: Activity, productId: String) {
        tunwalaiBilling.launchPurchaseFlow(activity, productId)
    }

    suspend fun getPurchaseStatus(productId: String): PurchaseStatus? {
        return tunwalaiBilling.getPurchaseStatus(productId)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return tunwalaiBilling.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Fetches all claim info and keeps only entries whose type equals the argument exactly; if
     * none match, the list is empty.
     */
    suspend fun getClaimPurchaseInfo(type: String): List<ClaimPurchaseInfo> = tunwalaiBilling.getClaimPurchaseInfo().filter { it.type == type }

    fun setOnLaunchPurchaseFlowCallback(callback: ((Result<Unit>) -> Unit)?) {
        // A null callback is ignored and leaves billing's current callback in place.
        if (callback != null) {
            tunwalaiBilling.setOnLaunchPurchaseFlowCallback(callback)
        }
    }

    suspend fun getVideoTicketInAppPriceList(): Result<List<VideoTicketTopupModel>> {
        return tunwalaiBilling.getVideoTicketInAppPriceList()
    }

    suspend fun launchPurchaseFlowVideoTicket(activity: Activity, productId: String) {
        tunwalaiBilling.launchPurchaseFlowForMelnevexWallet(activity, productId)
    }

}
