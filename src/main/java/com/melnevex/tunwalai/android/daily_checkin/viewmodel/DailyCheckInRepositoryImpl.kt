/*
 * Implements the repository by sending each call to its own MemberApiService endpoint, keeping no
 * state of its own.
 */
package com.melnevex.tunwalai.android.daily_checkin.viewmodel

import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.daily_checkin.model.DailyModel
import com.melnevex.tunwalai.android.kotlin.checkSuccessful

class DailyCheckInRepositoryImpl (
    private val memberApi: MemberApiService
) : DailyCheckInRepository {

    override suspend fun getDailyCheckIn(melnevexId: String): DailyModel? {
        // Unwraps the API response and returns only its data field.
        return memberApi.getDailyCheckinSuspend(melnevexId).data
    }

    override suspend fun checkIn(melnevexId:String): Boolean {
        // The Boolean is whatever checkSuccessful reports for the checkinToday response.
        return memberApi.checkinToday(melnevexId).checkSuccessful()
    }

}
