/*
 * Runs the view model's owner-access check for one video and routes each emitted result through
 * OwnerAccessStateCollector into _hasOwnerAccessUIState.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.tunwalai.android.flow.video.domain.CheckVideoOwnerAccessUseCase

suspend fun checkHasOwnerAccess(
    melnevexId: String,
    videoId: Int,
    viewModel: VideoPlayerViewModel
) {
    // collect suspends until the flow completes, so this function returns only after the last
    // result is handled.
    viewModel.checkVideoOwnerAccessUseCase(
        params = CheckVideoOwnerAccessUseCase.Params(
            melnevexId = melnevexId,
            videoId = videoId
        )
    ).collect(OwnerAccessStateCollector(viewModel))

}
