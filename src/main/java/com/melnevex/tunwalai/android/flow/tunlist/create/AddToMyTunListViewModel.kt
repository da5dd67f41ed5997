/*
 * Forwards a request to add a story to a tun list: the three ids go into
 * AddStoryToTunListUseCase.Params, and the call returns the use case's Flow of Result<Boolean>.
 * The ViewModel keeps no state of its own.
 */
package com.melnevex.tunwalai.android.flow.tunlist.create

import androidx.lifecycle.ViewModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.tunlist.addstory.AddStoryToTunListUseCase
import kotlinx.coroutines.flow.Flow

class AddToMyTunListViewModel(
    private val addStoryToTunListUseCase: AddStoryToTunListUseCase
) : ViewModel() {
    fun addStoryToTunList(
        melnevexId: String,
        tunlistId: String,
        storyId: String
    ): Flow<Result<Boolean>> {
        return addStoryToTunListUseCase.invoke(
            AddStoryToTunListUseCase.Params(
                melnevexId,
                tunlistId,
                storyId
            )
        )
    }
}
