/*
 * Wraps a share event in a SharePromoteTemplateTrackingRequestModel and runs the tracking use case
 * on viewModelScope. The call is cancelled if the view model is cleared before it finishes.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.melnevex.shared.models.promote_template.SharePromoteTemplateTrackingRequestModel

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PromoteTemplateSummaryViewModel(private val trackSharingPromoteTemplateUseCase: TrackSharingPromoteTemplateUseCase) :
    ViewModel() {

    fun trackSharing(
        melnevexId: String,
        contentType: String,
        storyId: String
    ) {
        viewModelScope.launch {
            val data = SharePromoteTemplateTrackingRequestModel(
                melnevexId,
                contentType,
                storyId
            )
            // collect() only drives the flow to completion. Every emitted value is discarded, and
            // a failure is not caught here.
            trackSharingPromoteTemplateUseCase.invoke(data).collect()
        }
    }
}
