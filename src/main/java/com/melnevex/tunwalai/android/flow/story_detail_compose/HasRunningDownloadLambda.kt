package com.melnevex.tunwalai.android.flow.story_detail_compose

/** Checks for in-flight offline chapter downloads. */
class HasRunningDownloadLambda(
    private val viewModel: StoryDetailComposeViewModel,
) {
    /**
     * Delegates entirely to the view model; no state is held here.
     */
    operator fun invoke(): Boolean = viewModel.hasRunningOfflineDownload()
}
