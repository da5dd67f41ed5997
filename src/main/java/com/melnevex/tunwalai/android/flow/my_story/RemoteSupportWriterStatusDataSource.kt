/*
 * Fetches the writer's support status for the stored user and unwraps the response's data field.
 */
package com.melnevex.tunwalai.android.flow.my_story

import com.melnevex.shared.models.SupportWriterStatusModel
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.utils.UserInfo
import io.reactivex.Single

class RemoteSupportWriterStatusDataSource(
    private val userInfo: UserInfo,
) : SupportWriterStatusDataSource {
    override fun getSupportWriterStatus(): Single<SupportWriterStatusModel> {
        // Without a stored numeric id, this returns a failed Single and makes no API call.
        val melnevexId = userInfo.get()?.authorizeModel?.melnevexNumericId ?: return Single.error(Exception("melnevexId == null"))
        return UserAPI.getApiService().inquiryWriterStatus(melnevexId).map { it.data }
    }
}
