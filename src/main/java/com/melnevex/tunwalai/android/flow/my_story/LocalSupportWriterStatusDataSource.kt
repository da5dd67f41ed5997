/*
 * Reads the support-writer status saved in UserPref for the signed-in user, keyed by the user's
 * melnevexNumericId, and returns it as a Single.
 */
package com.melnevex.tunwalai.android.flow.my_story

import com.melnevex.shared.models.SupportWriterStatusModel
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.UserInfo
import com.melnevex.tunwalai.android.utils.UserPref
import io.reactivex.Single

class LocalSupportWriterStatusDataSource(
    private val userInfo: UserInfo,
) : SupportWriterStatusDataSource {

    override fun getSupportWriterStatus(): Single<SupportWriterStatusModel> {
        // With no user or no authorizeModel, the Single fails with an exception. When no status is
        // stored, the result is a default SupportWriterStatusModel.
        return userInfo.get()?.authorizeModel?.let {
            // This return leaves the whole method from inside the let block.
            return Single.just(
                UserPref.getSupportWriterStatus(
                    Contextor.getInstance().context,
                    it.melnevexNumericId.orEmpty()
                ) ?: SupportWriterStatusModel()
            ).onErrorReturnItem(SupportWriterStatusModel())
        } ?: Single.error(Exception("Failed to get support writer status."))
    }

}
