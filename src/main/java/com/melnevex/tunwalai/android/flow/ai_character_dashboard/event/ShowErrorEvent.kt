package com.melnevex.tunwalai.android.flow.ai_character_dashboard.event

/**
 * A failed request whose error the screen shows as a snackbar.
 */
internal data class ShowErrorEvent(val throwable: Throwable) : AiCharacterDashboardEvent
