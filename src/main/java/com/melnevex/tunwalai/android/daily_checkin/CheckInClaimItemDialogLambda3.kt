/*
 * Provides a no-argument composable that shows the second claim dialog filled with fixed sample
 * values and no confirm callback.
 */
package com.melnevex.tunwalai.android.daily_checkin

import androidx.compose.runtime.Composable

internal object CheckInClaimItemDialogLambda3 {
  // Claim dialog filled with sample data
  val content: @Composable () -> Unit = {
    customDciClaimItemDialog2(
      rewardName = "testna",
      logoUrl = "test",
      ableLogoUrl = "https://cdn.content.example/files/event-task/installed-pinto-app-v2.png",
      date = "2",
      onConfirmClaimReward = null,
    )
  }
}
