/*
 * Looks up the bookmarked episode for a user and a video and exposes it as a flow. invoke emits
 * Loading first and then the single result of execute, running the upstream work on the IO
 * dispatcher. execute maps the repository's Result: an error keeps its throwable, Loading passes
 * through, and a success is reduced to the episode id and title.
 */
package com.melnevex.tunwalai.android.flow.video.domain

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.novel_home.AllStoryBookmarksRepository
import com.melnevex.tunwalai.android.flow.video.VideoBookmarkEpisodeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetVideoBookmarkEpisodeIdUseCase( private val allBookmarkRepository: AllStoryBookmarksRepository) {

    suspend operator fun invoke(params: Params): Flow<Result<VideoBookmarkEpisodeModel>> =
        flow {
            emit(Result.Loading)
            // The flow completes after this second emission and does not keep watching the
            // repository for later changes.
            emit(execute(params))
        }.flowOn(Dispatchers.IO)

    suspend fun execute(params: Params): Result<VideoBookmarkEpisodeModel> {
        return when (val result =
            allBookmarkRepository.executeVideoByVideoId(params.melnevexId, params.videoId)) {
            is Result.Error -> Result.Error(result.throwable)
            Result.Loading -> Result.Loading
            is Result.Success -> {
                val data = result.data
                Result.Success(
                    VideoBookmarkEpisodeModel(
                        episodeId = data.videoEpisodeId,
                        title = data.episodeTitle
                    )
                )
            }
        }
    }

    data class Params(
        val melnevexId: String,
        val videoId: Int
    )

}
