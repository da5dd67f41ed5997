/*
 * Data-free singleton, so each dispatch of this event is the same instance.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.event

internal object OpenCharacterCriteriaInfoEvent : AiCharacterDashboardEvent
