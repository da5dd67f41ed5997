package com.melnevex.tunwalai.android.flow.promote_template

import com.melnevex.shared.models.promote_template.PromoteTemplateBackgroundListRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class GetPromoteTemplateBackgroundListUseCase(
    private val promoteTemplateRepository: PromoteTemplateRepository,
) : FlowUseCase<PromoteTemplateBackgroundListRequestModel, List<PromoteTemplateBackgroundItemResponseModel?>?>() {
    /**
     * Only melnevexId is read from params, and the repository result is returned unchanged, so the
     * list and its items may be null.
     */
    override suspend fun execute(params: PromoteTemplateBackgroundListRequestModel): List<PromoteTemplateBackgroundItemResponseModel?>? {
        return promoteTemplateRepository.getPromoteTemplateBackgroundList(
            melnevexId = params.melnevexId,
        )
    }
}
