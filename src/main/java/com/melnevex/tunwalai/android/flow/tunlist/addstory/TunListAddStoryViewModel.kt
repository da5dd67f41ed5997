/*
 * Exposes adding a story to a TunList as a flow of Result values from the use case.
 */
package com.melnevex.tunwalai.android.flow.tunlist.addstory

import androidx.lifecycle.ViewModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

class TunListAddStoryViewModel(
  private val addStoryToTunListUseCase: AddStoryToTunListUseCase
) : ViewModel() {
  fun addStoryToTunList(melnevexId: String, tunlistId: String, storyId: String): Flow<Result<Boolean>> {
    // The ids are wrapped into Params in the same order they are received.
    return addStoryToTunListUseCase(AddStoryToTunListUseCase.Params(melnevexId, tunlistId, storyId))
  }
}
