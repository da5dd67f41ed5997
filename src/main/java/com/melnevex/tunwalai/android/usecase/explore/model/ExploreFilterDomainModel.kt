/*
 * Holds the explore filter choices; the no-argument default is all end statuses, a weekly period
 * and all support statuses.
 */
package com.melnevex.tunwalai.android.usecase.explore.model

data class ExploreFilterDomainModel(
    val endStatus: ExploreEndStatus = ExploreEndStatus.All,
    val period: ExplorePeriod = ExplorePeriod.Weekly,
    val supportStatus: ExploreSupportStatus = ExploreSupportStatus.All,
)
