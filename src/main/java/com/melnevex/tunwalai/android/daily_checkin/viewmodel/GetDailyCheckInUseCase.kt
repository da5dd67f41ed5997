/*
 * Fetches one daily check-in model for a string parameter, with the repository call running on the
 * IO dispatcher.
 */
package com.melnevex.tunwalai.android.daily_checkin.viewmodel

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.daily_checkin.model.DailyModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetDailyCheckInUseCase(
    private val dailyCheckInRepository: DailyCheckInRepository
) : FlowUseCase<String, DailyModel>() {
    override suspend fun execute(params: String): DailyModel {
        return withContext(Dispatchers.IO) {
            // The !! makes a null result from the repository throw a NullPointerException out of
            // execute.
            dailyCheckInRepository.getDailyCheckIn(params)!!
        }
    }
}
