/*
 * Builds a profile's summary. execute fetches tunlist stats through profileStat on the IO
 * dispatcher, adds donation totals only when the viewer is the owner, and packs both into a
 * ProfileDataSummary. If the fetch fails, the call still succeeds: every stat entry gets a null
 * summary and tips is 0.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.model.tunlist.TunlistStatProfileModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetProfileSummaryUseCase(private val service: CatalogV2ApiRetro) :
    FlowUseCase<GetProfileSummaryParams, ProfileDataSummary>() {

    override suspend fun execute(params: GetProfileSummaryParams): ProfileDataSummary {
        val stat = try {
            // A null profileId is sent as an empty string; the request is still made.
            profileStat(params.profileId ?: "")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        // Donation totals come from params.profile, not from the fetched stats, and are built only
        // for the owner. Each missing total becomes 0L.
        val summary = if (params.isOwner)
            OwnedProfileSummary(
                coin = params.profile.donateStat?.totalCoin ?: 0L,
                key = params.profile.donateStat?.totalKey ?: 0L,
                star = params.profile.donateStat?.totalStar ?: 0L,
                tip = params.profile.donateStat?.totalTip ?: 0L,
            ) else null
        val tips: Int = stat?.tip?.total ?: 0
        val summaries = mutableListOf<ProfileSummary>()
        // View and download counts pass isClickable = false explicitly; the other entries keep
        // ProfileSummary's default.
        summaries.add(ProfileSummary(key = StatsKey.VIEW_COUNT, summary = stat?.view, isClickable = false))
        summaries.add(ProfileSummary(key = StatsKey.LIKE, summary = stat?.like))
        summaries.add(ProfileSummary(key = StatsKey.COMMENT, summary = stat?.comment))
        summaries.add(ProfileSummary(key = StatsKey.ADD_TO_LIB, summary = stat?.favorite))
        summaries.add(
            ProfileSummary(
                key = StatsKey.DOWNLOAD_COUNT,
                summary = stat?.download,
                isClickable = false
            )
        )
        return ProfileDataSummary(summary, tips, summaries)
    }

    private suspend fun profileStat(params: String): TunlistStatProfileModel? =
        withContext(Dispatchers.IO) { service.getProfileTunlistStat(params).blockingGet().data }
}
