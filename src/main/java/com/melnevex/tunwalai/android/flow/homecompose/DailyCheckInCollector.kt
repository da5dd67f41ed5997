/*
 * Passes each successful, non-null daily check-in result from a flow to the feed view model.
 * Errors are only logged, and loading emissions are ignored.
 */
package com.melnevex.tunwalai.android.flow.homecompose

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.daily_checkin.model.DailyModel

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class DailyCheckInCollector(
    private val model: HomeComposeFeedViewModel,
) : FlowCollector<Result<DailyModel>> {
    override suspend fun emit(value: Result<DailyModel>) {
        when (value) {
            Result.Loading -> Unit
            is Result.Success -> value.data?.let { model.handleDailyCheckIn(it) }
            is Result.Error -> Timber.e(value.throwable, "Failed to load daily check-in")
        }
    }
}
