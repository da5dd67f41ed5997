/*
 * Claims a special mission and reports only whether it succeeded.
 */
package com.melnevex.tunwalai.android.flow.mission

interface MissionListRepository {
	suspend fun claimSpecialMission(melnevexId: String, eventId: Long): Boolean
}
