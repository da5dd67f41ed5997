/*
 * Re-exports three dialog composables as top-level values, each pointing at the lambda instance
 * its object holds.
 */
package com.melnevex.tunwalai.android.daily_checkin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * This label and the next render identical content but come from separate objects.
 */
internal val checkInClaimItemDialogLambda1: @Composable RowScope.() -> Unit =
  CheckInClaimItemDialogGoToInboxLabel.content

internal val checkInClaimItemDialogLambda2: @Composable RowScope.() -> Unit =
  CheckInClaimItemDialog2GoToInboxLabel.content

internal val checkInClaimItemDialogLambda3: @Composable () -> Unit =
  CheckInClaimItemDialogLambda3.content
