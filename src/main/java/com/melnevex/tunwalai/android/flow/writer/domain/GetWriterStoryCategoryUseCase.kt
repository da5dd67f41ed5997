package com.melnevex.tunwalai.android.flow.writer.domain

import com.melnevex.shared.models.writer.WriterStoryCategoryModel
import com.melnevex.shared.models.writer.WriterStoryCategoryRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

/**
 * Forwards the request to the repository without any mapping.
 */
class GetWriterStoryCategoryUseCase(private val storyCategoryRepository: StoryCategoryRepository) :
    FlowUseCase<WriterStoryCategoryRequestModel, List<WriterStoryCategoryModel>>() {
    /**
     * Contract: execute writer story category query with request params.
     * Returns a list of writer story categories.
     */
     override suspend fun execute(params: WriterStoryCategoryRequestModel): List<WriterStoryCategoryModel> {
        // Only melnevexId and type are used; other fields of params are ignored.
        return storyCategoryRepository.getStoryCategory(params.melnevexId, params.type)
    }
}
