package com.melnevex.tunwalai.android.flow.promote_template

import com.melnevex.shared.models.promote_template.SharePromoteTemplateTrackingRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class TrackSharingPromoteTemplateUseCase(private val promoteTemplateRepository: PromoteTemplateRepository) :
    FlowUseCase<SharePromoteTemplateTrackingRequestModel, Boolean>() {
    /**
     * Passes the request's melnevexId, contentType and storyId to the repository and returns its
     * Boolean result unchanged.
     */
    override suspend fun execute(params: SharePromoteTemplateTrackingRequestModel): Boolean {
        return promoteTemplateRepository.trackSharingPromoteTemplate(
            params.melnevexId,
            params.contentType,
            params.storyId
        )
    }
}
