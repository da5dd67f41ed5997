/*
 * Converts the explore filter chosen on screen into the domain filter by translating each of its
 * three option values (end status, period and support status) into the matching domain value, one
 * for one. The mapper holds no state, so each call depends only on its argument.
 */
package com.melnevex.tunwalai.android.flow.explore.presentation.mapper

import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreEndStatusOption
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreFilterUiModel
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExplorePeriodOption
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreSupportStatusOption
import com.melnevex.tunwalai.android.usecase.explore.model.ExploreEndStatus
import com.melnevex.tunwalai.android.usecase.explore.model.ExploreFilterDomainModel
import com.melnevex.tunwalai.android.usecase.explore.model.ExplorePeriod
import com.melnevex.tunwalai.android.usecase.explore.model.ExploreSupportStatus

object ExploreFilterDomainMapper {
    fun map(filter: ExploreFilterUiModel): ExploreFilterDomainModel {
        // Each `when` is used as a value and has no `else` branch, so it must cover every option.
        // Adding an option value without a branch here stops the build instead of silently falling
        // through.
        return ExploreFilterDomainModel(
            endStatus = when (filter.endStatus) {
                ExploreEndStatusOption.All -> ExploreEndStatus.All
                ExploreEndStatusOption.Ended -> ExploreEndStatus.Ended
                ExploreEndStatusOption.Ongoing -> ExploreEndStatus.Ongoing
            },
            period = when (filter.period) {
                ExplorePeriodOption.Daily -> ExplorePeriod.Daily
                ExplorePeriodOption.Weekly -> ExplorePeriod.Weekly
                ExplorePeriodOption.Monthly -> ExplorePeriod.Monthly
                ExplorePeriodOption.AllTime -> ExplorePeriod.AllTime
            },
            supportStatus = when (filter.supportStatus) {
                ExploreSupportStatusOption.All -> ExploreSupportStatus.All
                ExploreSupportStatusOption.Supported -> ExploreSupportStatus.Supported
                ExploreSupportStatusOption.Free -> ExploreSupportStatus.Free
            },
        )
    }
}
