/*
 * Reports whether an offline download is currently running by delegating the check to the view
 * model.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

class RunningOfflineDownloadChecker(private val viewModel: StoryDetailComposeViewModel) {
    suspend operator fun invoke(): Boolean = viewModel.hasRunningOfflineDownload()
}
