/*
 * Exposes the sample date-cell composable as a top-level value.
 */
package com.melnevex.tunwalai.android.daily_checkin

import androidx.compose.runtime.Composable

internal val calendarCheckInViewLambda1: @Composable () -> Unit =
  CalendarCheckInViewLambda1.content
