/*
 * Serializable holder for optional Amplitude tracking context: event source, recommendation,
 * story-detail section info and profile section type. It hand-writes equals, hashCode and toString
 * with data-class-like semantics over all four fields, but it has no copy or component functions.
 */
package com.melnevex.tunwalai.android.tracking.amplitude_bundle

import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import java.io.Serializable

class AmplitudeBundle(
    val source: AmplitudeTrackingController.EventSource? = null,
    val recommend: AmplitudeTrackingController.Recommend? = null,
    val viewStoryDetailBundle: AmplitudeViewStoryDetailBundle? = null,
    val profileSectionType: StoreFrontResponseModel.StoreFrontType? = null
) : Serializable {

    /**
     * Two bundles are equal only when all four fields match by their own equals. The nested
     * AmplitudeViewStoryDetailBundle is a data class, so it is compared by value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AmplitudeBundle) return false

        if (source != other.source) return false
        if (recommend != other.recommend) return false
        if (viewStoryDetailBundle != other.viewStoryDetailBundle) return false
        if (profileSectionType != other.profileSectionType) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0 before the multiply-by-31 step, so a bundle whose fields
        // are all null hashes to 0.
        var result = source?.hashCode() ?: 0
        result = 31 * result + (recommend?.hashCode() ?: 0)
        result = 31 * result + (viewStoryDetailBundle?.hashCode() ?: 0)
        result = 31 * result + (profileSectionType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AmplitudeBundle(source=$source, recommend=$recommend, viewStoryDetailBundle=$viewStoryDetailBundle, profileSectionType=$profileSectionType)"
    }
}
