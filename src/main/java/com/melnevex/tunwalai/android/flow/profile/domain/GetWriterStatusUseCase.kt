/*
 * Fetches a writer's support status for the given id. The service call runs on the IO dispatcher,
 * and only the data field of its response is returned.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import com.melnevex.shared.models.SupportWriterStatusModel
import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetWriterStatusUseCase(
    private val service: UserApiService,
) : FlowUseCase<String, SupportWriterStatusModel>() {
    override suspend fun execute(params: String): SupportWriterStatusModel {
        return withContext(Dispatchers.IO) {
            // blockingGet blocks the thread until the response arrives.
            service.inquiryWriterStatus(params).blockingGet().data
        }
    }
}
