/*
 * Sealed parent: every implementing event must share this package and module.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.event

sealed interface AiCharacterDashboardEvent
