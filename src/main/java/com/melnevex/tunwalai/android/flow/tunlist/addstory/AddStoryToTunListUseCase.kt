/*
 * Wraps the repository's addStoryToTunList call as a flow use case. The three ids are bundled into
 * Params, and the repository's Boolean is returned unchanged.
 */
package com.melnevex.tunwalai.android.flow.tunlist.addstory

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.tunlist.TunListRepository

/**
 * A use case to add a story to a TunList.
 */
class AddStoryToTunListUseCase(private val tunListRepository: TunListRepository) : FlowUseCase<AddStoryToTunListUseCase.Params, Boolean>() {
  data class Params(
    val melnevexId: String,
    val tunlistId: String,
    val storyId: String
  )

  override suspend fun execute(params: Params): Boolean {
    /**
     * Params fields are passed through in the same order the repository takes them.
     */
    return tunListRepository.addStoryToTunList(params.melnevexId, params.tunlistId, params.storyId)
  }
}
