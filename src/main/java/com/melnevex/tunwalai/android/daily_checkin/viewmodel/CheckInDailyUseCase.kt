/*
 * Runs the daily check-in as a FlowUseCase. The caller wraps a melnevexId in CheckInDailyParams,
 * and execute passes it to the repository's checkIn and returns its Boolean.
 */
package com.melnevex.tunwalai.android.daily_checkin.viewmodel

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckInDailyUseCase (
    private val dailyCheckInRepository: DailyCheckInRepository
) : FlowUseCase<CheckInDailyUseCase.CheckInDailyParams, Boolean>() {
    data class CheckInDailyParams(val melnevexId: String)

    override suspend fun execute(params: CheckInDailyParams): Boolean {
        /**
         * Runs the repository call on the IO dispatcher, off the caller's thread.
         */
        return withContext(Dispatchers.IO) {
            dailyCheckInRepository.checkIn(params.melnevexId)
        }
    }
}
