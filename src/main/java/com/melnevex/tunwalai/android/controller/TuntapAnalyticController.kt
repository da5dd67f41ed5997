/*
 * Stores chapter tap counts in a per-user Room database and uploads every cached row to the
 * analytics API, deleting a row once the server answers 200. sendTapStatisticV2 works on an IO
 * coroutine scope: it inserts a row when the count is positive, then calls fectchCache to send all
 * pending rows, including rows left over from earlier uploads that failed. The shared INSTANCE
 * opens its database once, when it is created, and names it after the profile id at that moment,
 * or 0 when there is none.
 */
package com.melnevex.tunwalai.android.controller

import androidx.room.Room
import com.github.guepardoapps.kulid.ULID
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.TapStatisticModel
import com.melnevex.tunwalai.android.api.AnalyticApi
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.datacenter.TunwalaiAnalyticDatabase
import com.melnevex.tunwalai.android.datacenter.TunwalaiAnalyticTransactionInfo
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import okhttp3.ResponseBody
import retrofit2.Response

class TuntapAnalyticController {

    /**
     * With a SupervisorJob, one failing coroutine does not cancel the other coroutines in this
     * scope.
     */
    private val job: CompletableJob = SupervisorJob()
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + job)
    var db: TunwalaiAnalyticDatabase = Room.databaseBuilder(
        Contextor.getInstance().context,
        TunwalaiAnalyticDatabase::class.java,
        "analytic_${(AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: 0).toString()}"
    ).fallbackToDestructiveMigrationOnDowngrade()
        .build()
        private set

    companion object {
        val INSTANCE: TuntapAnalyticController = TuntapAnalyticController()
    }

    fun sendTapStatisticV2(storyId: String, chapterId: Int, tapCount: Int) {
        coroutineScope.async {
            // A count of zero or below inserts nothing but still flushes the rows already cached.
            if (tapCount > 0) {
                val analyticTransactionInfo = TunwalaiAnalyticTransactionInfo(
                    ULID.random(),
                    AppConfig.getInstance().melnevexNumbericIdOrDeviceId,
                    storyId,
                    chapterId.toString(),
                    tapCount
                )
                db.getAnalyticDao().insertOne(analyticTransactionInfo)
            }
            fectchCache()
        }
    }

    /**
     * Reads the DAO directly on the calling thread, so it must run off the main thread, as it does
     * when called from sendTapStatisticV2.
     */
    fun fectchCache() {
        val allCache: List<TunwalaiAnalyticTransactionInfo> = db.getAnalyticDao().getAllTransactionCache()
        allCache.forEach { cache ->
            val sendObject = TapStatisticModel().apply {
                view = cache.view
                uuid = cache.uuid
                // Sender ids with "deva/" are sent unchanged; all others get the "melnevex/" prefix.
                senderId = if (cache.senderId.contains("deva/")) {
                    cache.senderId
                } else {
                    "melnevex/${cache.senderId}"
                }
            }

            // Each row goes out in its own request; a non-200 answer or an error leaves the row
            // cached for the next flush.
            AnalyticApi.sendTabStatistic(cache.chapterId.toString(), sendObject, object : IRequestListener<Response<ResponseBody>> {
                override fun onComplete(result: Response<ResponseBody>) {
                    if (result.code() == 200) {
                        // The delete is launched on the IO scope rather than run inside the
                        // callback.
                        coroutineScope.async {
                            db.getAnalyticDao().delete(cache)
                        }
                        val ctx = Contextor.getInstance().context ?: return
                        // Without a context or numeric id the row is still deleted, but no saved
                        // tap count is cleared.
                        val melnevexNumericId = AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId ?: return
                        UserPref.saveTuntapCount(ctx, melnevexNumericId, cache.toString(), 0)
                    }
                }
                override fun onError(errorInfo: ErrorInfo) {}
            })
        }
    }
}
