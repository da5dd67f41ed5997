/*
 * Holds a date range as start and end dates, without time of day.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model

import java.time.LocalDate

data class ProgramPeriodDomain(
    val startDate: LocalDate,
    val endDate: LocalDate,
)
