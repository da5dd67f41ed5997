/*
 * Declares suspend calls, each keyed by melnevexId: one fetches a nullable DailyModel and one
 * checks in.
 */
package com.melnevex.tunwalai.android.daily_checkin.viewmodel

import com.melnevex.tunwalai.android.daily_checkin.model.DailyModel

interface DailyCheckInRepository {
    suspend fun getDailyCheckIn(melnevexId:String): DailyModel?
    suspend fun checkIn(melnevexId:String): Boolean
}
