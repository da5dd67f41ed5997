package com.melnevex.tunwalai.android.daily_checkin

import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.daily_checkin.model.RewardModel

/**
 * The lambda lives in an object, so it is built once rather than on each recomposition.
 */
internal object CalendarCheckInViewLambda1 {
  // A single date cell filled with sample reward data
  val content: @Composable () -> Unit = {
    dateView(RewardModel(0, "Test", "16 วัน", null, "10", false, 1))
  }
}
