/*
 * Collects the result of a bookmark update and, on success only, logs it and invokes
 * delectVideoProgressUseCase with an entity built from this collector's ids and duration. Errors
 * and other results are silently ignored.
 */
package com.melnevex.tunwalai.android.viewmodel

import android.util.Log
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.database.model.VideoEntity
import kotlinx.coroutines.flow.FlowCollector

class UpdateVideoBookMarkCollector(
    private val viewModel: MainActivityViewModel,
    private val episodeId: Int,
    private val videoId: Int,
    private val duration: Long,
) : FlowCollector<Result<Boolean?>> {
    override suspend fun emit(result: Result<Boolean?>) {
        when (result) {
            is Result.Success -> {
                Log.d("save video main update", "true")
                // The ids are widened to Long for VideoEntity, and the duration is passed as its
                // position.
                viewModel.delectVideoProgressUseCase.invoke(
                    VideoEntity(
                        episodeId = episodeId.toLong(),
                        videoId = videoId.toLong(),
                        position = duration,
                    ),
                )
            }
            else -> Unit
        }
    }
}
