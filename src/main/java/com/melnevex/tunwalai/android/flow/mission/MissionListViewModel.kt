/*
 * View model that only keeps the MissionListRepository it is constructed with.
 */
package com.melnevex.tunwalai.android.flow.mission

import androidx.lifecycle.ViewModel

class MissionListViewModel(private val missionListRepository: MissionListRepository):ViewModel() {
}
